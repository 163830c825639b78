package com.fennono.sdk.dialog

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import com.calvitia.sdk.context.HostContext
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService
import com.fennono.easyfloat.EasyFloat
import com.fennono.sdk.GmObject
import com.fennono.sdk.ext.Ext
import com.fennono.sdk.ext.RuleConfigManager
import com.fennono.sdk.model.RecordBean
import com.fennono.sdk.permission.FennoNoRecordManager
import com.fennono.sdk.utils.FennoNoLifecycleUtils
import com.fennono.sdk.utils.FennoNoVideoFilesService
import com.zalvono.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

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

    /** Runs a row's action that the licence gate hides (no licence is ever granted here). */
    private fun callBehindTheGate(action: String) {
        FennoNoBottomMenuDialog::class.java.getDeclaredMethod(action).apply { isAccessible = true }.invoke(menu)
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
    fun splitSendsTheForcePipCommandAndTurnsPictureInPictureOn() {
        val received = CountDownLatch(1)
        var command: Intent? = null
        GmObject.registerBinderForPackages(object : IBroadcastReceiver.Stub() {
            override fun onReceive(intent: Intent) {
                command = intent
                received.countDown()
            }
        }, "command_com.game")
        callBehindTheGate("enableForcePip")
        assertTrue(received.await(5, TimeUnit.SECONDS))
        assertEquals("command_com.game", command!!.action)
        assertEquals("force_pip", command!!.getStringExtra("command_id"))
        assertTrue(GmObject.getConfigContext().isFennoNoForcePictureInPicture)
        assertFalse(menu.isAdded)
    }

    @Test
    fun qualityPickerStoresTheChosenLevel() {
        menu.view.findViewById<View>(R.id.operate_func_window_record_hd).performClick()
        assertEquals(2, FennoNoRecordManager.qualityLevel)
        menu.view.findViewById<View>(R.id.operate_func_window_record_normal).performClick()
        assertEquals(0, FennoNoRecordManager.qualityLevel)
        assertEquals(0, menu.selectedIndex)
    }

    @Test
    fun recordFloatAsksForScreenCaptureAndClosesWithTheDefaultQuality() {
        callBehindTheGate("showFloatRecord")
        assertTrue(EasyFloat.S("float_video_record"))
        val float = WindowManagerGlobal.getInstance().windowViews.last { it.findViewById<View>(R.id.float_video_record_enter) != null }
        float.findViewById<View>(R.id.float_video_record_enter).performClick()
        float.findViewById<View>(R.id.float_video_record_menu_start).performClick()
        activity.fragmentManager.executePendingTransactions()
        assertEquals(FennoNoRecordManager.SCREEN_CAPTURE_REQUEST_CODE, shadowOf(activity).nextStartedActivityForResult.requestCode)
        FennoNoRecordManager.qualityLevel = 2
        float.findViewById<View>(R.id.float_video_record_menu_close).performClick()
        assertFalse(EasyFloat.S("float_video_record"))
        assertEquals(1, FennoNoRecordManager.qualityLevel)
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

    @Test
    fun automateOpensTheLinkerWhoseMenuAddsHidesRemovesSavesAndCloses() {
        RuleConfigManager.getOrCreateConfig(activity).recordBeanList = arrayListOf(RecordBean("1", 1, 10, 20))
        callBehindTheGate("openAutomation")
        val menuTag = Ext.activityScopedTag(activity, Ext.menuTag)
        val pointTag = activity.javaClass.name + "-linker1"
        assertTrue(EasyFloat.S(menuTag) && EasyFloat.S(pointTag))
        assertFalse(menu.isAdded)

        val linkerMenu = WindowManagerGlobal.getInstance().windowViews.last { it.findViewById<View>(R.id.back) != null }
        // add: the operate menu's single click makes rule 2, a point of type 1
        linkerMenu.findViewById<View>(R.id.add).performClick()
        activity.fragmentManager.executePendingTransactions()
        (activity.fragmentManager.findFragmentByTag("FennoNoOperateMenuDialog") as FennoNoOperateMenuDialog)
            .view.findViewById<View>(R.id.single).performClick()
        val addedTag = activity.javaClass.name + "-linker2"
        assertTrue(EasyFloat.S(addedTag))
        linkerMenu.findViewById<View>(R.id.eye).performClick()
        assertFalse(EasyFloat.S(pointTag) || EasyFloat.S(addedTag))
        linkerMenu.findViewById<View>(R.id.eye).performClick()
        assertTrue(EasyFloat.S(pointTag) && EasyFloat.S(addedTag))
        linkerMenu.findViewById<View>(R.id.subtract).performClick()
        assertFalse(EasyFloat.S(addedTag))
        assertEquals(listOf("1"), RuleConfigManager.getOrCreateConfig(activity).recordBeanList.map { it.title })

        linkerMenu.findViewById<View>(R.id.record).performClick()
        activity.fragmentManager.executePendingTransactions()
        assertNotNull(activity.fragmentManager.findFragmentByTag("FennoNoLinkerRuleSaveDialog"))
        linkerMenu.findViewById<View>(R.id.back).performClick()
        assertFalse(EasyFloat.S(menuTag) || EasyFloat.S(pointTag))
    }
}
