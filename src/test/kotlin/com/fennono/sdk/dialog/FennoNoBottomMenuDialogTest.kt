package com.fennono.sdk.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import com.calvitia.sdk.context.HostContext
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService
import com.fennono.sdk.ext.Ext
import com.fennono.sdk.utils.FennoNoLifecycleUtils
import com.fennono.sdk.utils.FennoNoVideoFilesService
import com.zalvono.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FennoNoBottomMenuDialogTest {
    private lateinit var activity: Activity
    private lateinit var menu: FennoNoBottomMenuDialog

    @Before
    fun showMenu() {
        HostContext.init(RuntimeEnvironment.getApplication())
        FennoNoLifecycleUtils.register(RuntimeEnvironment.getApplication())
        Ext.sourceTag = "com.game"
        activity = Robolectric.setupActivity(Activity::class.java)
        menu = FennoNoBottomMenuDialog.showBottomMenu(activity.fragmentManager)
        activity.fragmentManager.executePendingTransactions()
    }

    @Test
    fun gatedRowsStayHiddenAndExitKillsTheGameInTheEngine() {
        for (row in listOf(R.id.operate_func_window_automate_ll, R.id.operate_func_window_split_ll, R.id.operate_func_window_record_ll)) {
            assertEquals(View.GONE, menu.view.findViewById<View>(row).visibility)
        }
        menu.view.findViewById<View>(R.id.operate_func_window_exit_ll).performClick()
        activity.fragmentManager.executePendingTransactions()
        val tip = activity.fragmentManager.findFragmentByTag("FennoNoTipDialog") as FennoNoTipDialog
        // The kill reaches the engine's activity service, which can't be created here (README)
        val failure = runCatching { tip.view.findViewById<View>(R.id.confirm).performClick() }.exceptionOrNull()
        assertTrue(failure!!.stackTrace.any { it.className == VirtualActivityManagerService::class.java.name && it.methodName == "getDefault" })
    }

    @Test
    fun videoRowListsTheRecordedVideos() {
        menu.view.findViewById<View>(R.id.operate_func_window_video).performClick()
        activity.fragmentManager.executePendingTransactions()
        val list = activity.fragmentManager.findFragmentByTag("FennoNoRecordVideoDialog") as FennoNoRecordVideoDialog
        val listing = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildIntentService(FennoNoVideoFilesService::class.java, listing).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()
        // nothing is recorded yet
        assertEquals(View.VISIBLE, list.view.findViewById<View>(R.id.float_video_record_list_empty).visibility)
    }
}
