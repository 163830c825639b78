package com.calvitia.sdk.utils;

import android.os.Build;

/**
 * Platform checks that name the framework feature they stand for.
 */
public class SystemVersionUtils {

    private SystemVersionUtils() {
    }

    public static boolean isAndroidOOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /** IntentFilter keeps its actions in an ArraySet (not an ArrayList) from Android 12 on. */
    public static boolean hasArraySetActions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** Installer sessions carry app metadata (PackageInstaller.Session.setAppMetadata). */
    public static boolean supportsAppMetadata() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }
}
