/*
 * Tells whether an app is a system app from its ApplicationInfo flags, looking it up by package
 * name when needed; an unknown package gives false.
 */
package com.calvitia.sdk.utils;

import android.content.pm.ApplicationInfo;

import com.calvitia.sdk.manager.PackageManagerClient;

public class PackageUtils {
    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        int i = applicationInfo.flags;
        // Flag value 1 is FLAG_SYSTEM and 128 is FLAG_UPDATED_SYSTEM_APP; either one is enough.
        return ((i & 1) != 0) || ((i & 128) != 0);
    }

    public static boolean isSystemPackage(String str) {
        ApplicationInfo applicationInfo4 = PackageManagerClient.getInstance().getApplicationInfo4(str, 0);
        if (applicationInfo4 == null) {
            return false;
        }
        return isSystemApp(applicationInfo4);
    }
}
