package com.calvitia.sdk.utils;

import android.os.Bundle;

import java.util.Map;

public class BundleUtils {

    private BundleUtils() {
    }

    /** The map's entries as String extras; null for a null or empty map. */
    public static Bundle toBundle(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
