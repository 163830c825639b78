package com.fennono.sdk.dialog

import android.app.Activity
import com.fennono.sdk.callback.FennoNoLinkerOperateListener
import com.zalvono.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FennoNoOperateMenuDialogTest {

    @Test
    fun eachButtonTellsTheLinkerAndCloses() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val calls = ArrayList<String>()
        val listener = object : FennoNoLinkerOperateListener {
            override fun onShow() { calls.add("show") }
            override fun onDismiss() { calls.add("dismiss") }
            override fun onReset() { calls.add("reset") }
            override fun onHide() { calls.add("hide") }
        }
        for (button in listOf(R.id.single, R.id.double_click, R.id.long_click, R.id.slide_click, R.id.cancel)) {
            val dialog = FennoNoOperateMenuDialog.show(activity.fragmentManager, listener)
            activity.fragmentManager.executePendingTransactions()
            dialog.view.findViewById<android.view.View>(button).performClick()
            activity.fragmentManager.executePendingTransactions()
            assertEquals(null, activity.fragmentManager.findFragmentByTag("FennoNoOperateMenuDialog"))
        }
        assertEquals(listOf("show", "dismiss", "reset", "hide"), calls)
    }
}
