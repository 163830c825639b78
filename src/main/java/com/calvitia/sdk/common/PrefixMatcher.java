package com.calvitia.sdk.common;

/**
 * Host-side names of a virtual app's notification channels and groups carry the prefix "__lite__"
 * followed by the app's package name (internal.LiteNotificationManager.applyLitePrefix).
 */
public final class PrefixMatcher {

    private PrefixMatcher() {
    }

    public static boolean hasPrefix(String packageName, String name) {
        return name != null && packageName != null && name.startsWith("__lite__" + packageName);
    }
}
