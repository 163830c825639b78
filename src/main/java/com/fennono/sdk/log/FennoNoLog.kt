package com.fennono.sdk.log

import android.util.Log

object FennoNoLog {
    private const val TAG = "FennoNo"

    @JvmStatic
    fun logDebug(message: String) {
        Log.d(TAG, message)
    }
}
