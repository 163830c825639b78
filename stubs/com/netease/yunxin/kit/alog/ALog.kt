// Stand-in for the kit's log library alog (not served): writes to Android's log.
package com.netease.yunxin.kit.alog

import android.util.Log

object ALog {
    @JvmStatic
    fun d(moduleTag: String, tag: String, msg: String) {
        Log.d(tag, "[$moduleTag] $msg")
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
