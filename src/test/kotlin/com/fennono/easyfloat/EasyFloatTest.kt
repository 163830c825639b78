package com.fennono.easyfloat

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EasyFloatTest {

    @Test
    fun floatWindowIsShownMovedAndDismissedByTag() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val content = TextView(activity)
        var invoked: View? = null
        var dragEnded = false
        EasyFloat.with(activity).g(content) { invoked = it }.A("float").F(30, 40).I(true)
            .registerCallback { c { dragEnded = true } }.J()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(content, invoked)
        assertTrue(EasyFloat.S("float") && content.isAttachedToWindow)

        val window = content.parent as View
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 0f, 0))
        }
        assertTrue(dragEnded)
        assertArrayEquals(intArrayOf(130, 40), EasyFloat.O("float"))

        EasyFloat.r("float", true)
        assertFalse(EasyFloat.S("float") || content.isAttachedToWindow)
    }
}
