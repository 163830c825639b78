package com.mvvm.util;

import android.util.Log;

/** Debug log of the framework module. */
public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
