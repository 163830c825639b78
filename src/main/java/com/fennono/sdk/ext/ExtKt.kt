/*
 * Kotlin extension helpers for dp and pixel conversion, activity-scoped keys, debug logging,
 * toasts and floating windows. The conversions read the display density from HostContext's
 * application context on every call.
 */
@file:JvmName("ExtKt")

package com.fennono.sdk.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast

import com.fennono.easyfloat.EasyFloat
import com.fennono.sdk.log.FennoNoLog
import com.calvitia.sdk.context.HostContext

import kotlin.math.roundToInt

/**
 * Divides by density and rounds to the nearest int, so 30f at density 3.0 gives 10.
 */
fun Float.pxToDp() = (this / HostContext.getApplicationContext().resources.displayMetrics.density).roundToInt()

fun Float.dpToPx() = (this * HostContext.getApplicationContext().resources.displayMetrics.density).roundToInt()

/**
 * Same format as Ext.activityScopedTag: the activity's full class name, a hyphen, then this
 * string.
 */
fun String.activityScopedKey(context: Activity) = context::class.java.name + "-" + this

fun String.logDebug() {
    FennoNoLog.logDebug(">>>>>>>>>>>>>>>>>>>>> $this")
}

fun String.showToast(context: Context) {
    Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
}

fun String.showEasyFloat() {
    EasyFloat.k(this)
}

fun String.showFloatWindow() {
    EasyFloat.k(this)
}

fun String.showFloatView() {
    EasyFloat.k(this)
}

fun View.whenGlobalLayout(onGlobalLayout: () -> Unit) {
    // The listener is never removed here, so the callback runs on every later layout pass as well.
    this.viewTreeObserver.addOnGlobalLayoutListener { onGlobalLayout() }
}
