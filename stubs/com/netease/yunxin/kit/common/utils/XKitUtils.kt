// Stand-in for the kit's common library (not served): the application context the kit works in.
package com.netease.yunxin.kit.common.utils

import android.app.ActivityThread
import android.content.Context

object XKitUtils {
    @JvmStatic
    fun getApplicationContext(): Context = ActivityThread.currentApplication()
}
