package com.calvitia.sdk.compat;

import android.os.Build;

/**
 * Android version and vendor checks. "Above" a release is any later API level; "at least" includes
 * the release itself.
 */
public class AndroidVersionCompat {

    private static final int SDK = Build.VERSION.SDK_INT;

    public static String getSdkVersionString() {
        return String.valueOf(SDK);
    }

    public static boolean isAtLeastN() { return SDK >= 24; }

    public static boolean isAtLeastO() { return SDK >= 26; }

    public static boolean isAtLeastOreo() { return SDK >= 26; }

    public static boolean isOreoOrLater() { return SDK >= 26; }

    public static boolean isAboveOreo() { return SDK > 26; }

    public static boolean isAboveOreoMr1() { return SDK > 27; }

    public static boolean isAtLeastP() { return SDK >= 28; }

    public static boolean isAboveAndroid9() { return SDK > 28; }

    public static boolean isAtLeastQ() { return SDK >= 29; }

    public static boolean q() { return isAtLeastQ(); }

    public static boolean isAboveAndroid10() { return SDK > 29; }

    public static boolean isAtLeastR() { return SDK >= 30; }

    public static boolean r() { return isAtLeastR(); }

    public static boolean isAboveAndroid11() { return SDK > 30; }

    public static boolean isAtLeastS() { return SDK >= 31; }

    public static boolean s() { return isAtLeastS(); }

    public static boolean isHighVersion() { return SDK >= 31; }

    public static boolean isAboveAndroid12L() { return SDK > 32; }

    public static boolean isAtLeastT() { return SDK >= 33; }

    public static boolean isSamsung() { return "samsung".equalsIgnoreCase(Build.MANUFACTURER); }

    public static boolean isEmui() { return "huawei".equalsIgnoreCase(Build.MANUFACTURER); }
}
