package com.volcengine.androidcloud.common.log;

import android.util.Log;

/** Stand-in for the Volcengine cloud SDK's log (the SDK is not rebuilt): Android's log. */
public class AcLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
