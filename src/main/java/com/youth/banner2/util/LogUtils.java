/*
 * Static helpers that send messages to Logcat under one shared tag, all switched on or off by a
 * single constant.
 */
package com.youth.banner2.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    /**
     * Because this constant is false, the body of every log method is skipped and none of them
     * produces output.
     */
    private static final boolean DEBUG = false;

    /**
     * One tag for every level, so all banner messages can be filtered together in Logcat.
     */
    public static final String TAG = "banner_log";

    public static void logVerbose(String message) {
        if (DEBUG) {
            Log.v(TAG, message);
        }
    }

    public static void logDebug(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }


    public static void logInfo(String message) {
        if (DEBUG) {
            Log.i(TAG, message);
        }
    }

    public static void logWarn(String message) {
        if (DEBUG) {
            Log.w(TAG, message);
        }
    }

    public static void logError(String message) {
        if (DEBUG) {
            Log.e(TAG, message);
        }
    }

}
