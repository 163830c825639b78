package com.fennono.sdk.utils

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import com.calvitia.sdk.context.HostContext
import com.fennono.easyfloat.EasyFloat
import com.fennono.sdk.FennoNoLinkViewManager
import com.fennono.sdk.callback.FennoNoLinkerRuleSaveListener
import com.fennono.sdk.dialog.FennoNoLinkerRuleSaveDialog
import com.fennono.sdk.ext.FennoNoLinkerConfig
import com.fennono.sdk.ext.activityScopedKey
import com.fennono.sdk.model.RecordBean
import com.fennono.sdk.model.RecordList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvono.sdk.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FennoNoRuleSaveRestoreUtilsTest {

    @Test
    fun clickScriptIsSavedListedAndRestoredAsFloatPoints() {
        HostContext.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.setupActivity(Activity::class.java)
        val config = FennoNoLinkerConfig(recordBeanList = arrayListOf(RecordBean("1", 1, 10, 20), RecordBean("2", 4, 50, 60, 150, 160)))
        // point 1 is shown, then dragged by a touch (+100, +200) before the rules are saved
        FennoNoRuleSaveRestoreUtils.restoreRuleFloatWindowsFromConfig(activity, config)
        shadowOf(Looper.getMainLooper()).idle()
        val point = WindowManagerGlobal.getInstance().windowViews.last { it.findViewById<TextView>(R.id.num)?.text == "1" }
        val time = SystemClock.uptimeMillis()
        for ((action, moved) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f)) {
            point.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100 * moved, 200 * moved, 0))
        }
        config.tagList.forEach { EasyFloat.r(it, true) }
        var saved: ArrayList<RecordList>? = null
        val dialog = FennoNoLinkerRuleSaveDialog.show(activity.fragmentManager, config, object : FennoNoLinkerRuleSaveListener {
            override fun onRulesSaved(ruleList: ArrayList<RecordList>) {
                saved = ruleList
            }
        })
        activity.fragmentManager.executePendingTransactions()
        dialog.view.findViewById<EditText>(R.id.et_input).setText("jump")
        dialog.view.findViewById<View>(R.id.save_ok).performClick()
        assertEquals("jump", saved!!.single().name)

        val listed: List<RecordList> = Gson().fromJson(FennoNoRuleSpUtils.getRecordListJson(), object : TypeToken<List<RecordList>>() {}.type)
        assertEquals(listOf("1" to 110, "2" to 50), listed.single().records.map { it.title to it.status })

        val restored = FennoNoLinkerConfig()
        FennoNoRuleSaveRestoreUtils.restoreRuleFloatWindows(activity, restored, listed.single().records)
        shadowOf(Looper.getMainLooper()).idle()
        val tags = listOf("linker1", "linker2", "linkert2").map { it.activityScopedKey(activity) }
        assertEquals(tags, restored.tagList)
        assertEquals(2, restored.ruleNumber)
        assertTrue(tags.all { EasyFloat.S(it) })
        assertArrayEquals(intArrayOf(110, 220), EasyFloat.O(tags[0]))
        assertArrayEquals(intArrayOf(150, 160), EasyFloat.O(tags[2]))
        assertNotNull(FennoNoLinkViewManager.getView(tags[1]))

        FennoNoRuleSpUtils.removeRecordList(listed.single().summary)
        assertEquals("[]", FennoNoRuleSpUtils.getRecordListJson())
    }
}
