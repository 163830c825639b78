/*
 * Provides a bottom-anchored dialog that offers exiting the host app, opening automation, forcing
 * picture-in-picture and screen recording at one of three quality levels. initView shows each
 * feature row only when GmObject reports the matching authorization, wires the click handlers and
 * restores the saved quality from FennoNoRecordManager.qualityLevel. The quality buttons are
 * stored in optionViews in the order normal, clarity, HD, so selectedIndex serves both as a list
 * index and as the stored level. Starting a recording dismisses the dialog and opens a floating
 * window, which the companion helpers drive through its menu, recording and once-per-second timer
 * states.
 */
package com.fennono.sdk.dialog

import android.app.FragmentManager
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fennono.easyfloat.EasyFloat
import com.fennono.easyfloat.enums.ShowPattern
import com.fennono.sdk.GmObject
import com.fennono.sdk.FennoNoConfigContextBuilder
import com.fennono.sdk.FennoNoObject
import com.fennono.sdk.ext.Ext
import com.fennono.sdk.ext.showToast
import com.fennono.sdk.log.FennoNoLog
import com.fennono.sdk.net.FennoNoHttpRequest
import com.fennono.sdk.permission.FennoNoRecordManager
import com.fennono.sdk.recorder.HBRecorderListener
import com.fennono.sdk.utils.FennoNoLifecycleUtils
import com.calvitia.sdk.context.HostContext
import com.zalvono.sdk.R
import java.util.Locale
import kotlin.jvm.internal.Ref

class FennoNoBottomMenuDialog : FennoNoBaseDialogFragment<FennoNoBottomMenuDialog>() {
    /**
     * Index into optionViews of the highlighted quality button, and always the same number written
     * to FennoNoRecordManager.qualityLevel; the default 1 is replaced in initView.
     */
    @JvmField
    var selectedIndex = 1
    /**
     * Filled in initView; the add order (normal, clarity, HD) must match levels 0, 1, 2 or the
     * wrong button is painted.
     */
    @JvmField
    var optionViews = mutableListOf<TextView>()

    override fun getLayoutId(): Int = R.layout.operate_func_window

    override fun initView(view: View) {
        view.findViewById<LinearLayout>(R.id.operate_func_window_exit_ll).setOnClickListener { showExitConfirm() }
        val automateLayout = view.findViewById<LinearLayout>(R.id.operate_func_window_automate_ll)
        if (GmObject.isPointAuthorized()) {
            automateLayout.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.operate_func_window_automate).setOnClickListener { openAutomation() }
        } else {
            automateLayout.visibility = View.GONE
        }
        val splitLayout = view.findViewById<LinearLayout>(R.id.operate_func_window_split_ll)
        if (GmObject.isPictureAuthorized()) {
            splitLayout.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.operate_func_window_split).setOnClickListener { enableForcePip() }
        } else {
            splitLayout.visibility = View.GONE
        }
        val recordLayout = view.findViewById<LinearLayout>(R.id.operate_func_window_record_ll)
        if (GmObject.isScreenRecordingAuthorized()) {
            recordLayout.visibility = View.VISIBLE
        } else {
            recordLayout.visibility = View.GONE
        }
        view.findViewById<ImageView>(R.id.operate_func_window_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<TextView>(R.id.operate_func_window_record).setOnClickListener { showFloatRecord() }
        // Each add is followed by last() so the listener attaches to the view just appended,
        // keeping list position and handler in step.
        optionViews.add(view.findViewById(R.id.operate_func_window_record_normal))
        optionViews.last().setOnClickListener { selectNormalMode() }
        optionViews.add(view.findViewById(R.id.operate_func_window_record_clarity))
        optionViews.last().setOnClickListener { selectClearMode() }
        optionViews.add(view.findViewById(R.id.operate_func_window_record_hd))
        optionViews.last().setOnClickListener { selectHdMode() }
        view.findViewById<LinearLayout>(R.id.operate_func_window_video).setOnClickListener { openVideoList() }
        // Restores the previously chosen level before painting; a stored value of 3 or more leaves
        // no button highlighted because of the guard in highlightSelected.
        selectedIndex = FennoNoRecordManager.qualityLevel
        highlightSelected()
    }

    fun highlightSelected() {
        // Guards against painting before the views are bound or with an index past the list, e.g.
        // selectedIndex 3 with three views paints nothing.
        if (optionViews.isNotEmpty() && selectedIndex < optionViews.size) {
            val view = optionViews[selectedIndex]
            view.setBackgroundColor(Color.parseColor("#FF00BCC6"))
            view.setTextColor(Color.WHITE)
        }
    }

    /**
     * Reverses highlightSelected's colours and reads selectedIndex, so callers must run it before
     * changing the index.
     */
    fun unhighlightSelected() {
        if (optionViews.isNotEmpty() && selectedIndex < optionViews.size) {
            val view = optionViews[selectedIndex]
            view.setBackgroundColor(Color.WHITE)
            view.setTextColor(Color.parseColor("#FF00BCC6"))
        }
    }

    private fun showExitConfirm() {
        // Confirming ends the host app through FennoNoObject.killApp with the current source tag;
        // cancelling only closes the tip dialog.
        FennoNoTipDialog.create(fragmentManager)
            .setContent("确认是否退出游戏")
            .setCancelText("取消")
            .setConfirmText("确认")
            .setCancelTextColor(Color.parseColor("#8193A1"))
            .setConfirmTextColor(Color.parseColor("#00BCC6"))
            .setOnConfirmCallback { FennoNoObject.killApp(Ext.sourceTag) }
            .show()
    }

    private fun showFloatRecord() {
        // Floating recorder window; the EasyFloat builder keeps its shrunk member names
        EasyFloat.a(activity)
            .g(Ext.inflateLayout(R.layout.float_video_record)) { floatView ->
                dismissAllowingStateLoss()
                // Bound to the main looper so the timer task can update the TextView from its
                // posts.
                val handler = Handler(HostContext.getApplicationContext().mainLooper)
                // Mutable holder shared between the timer task and startRecording, which resets it
                // once the recorder really starts.
                val startTime = Ref.LongRef()
                startTime.element = System.currentTimeMillis()
                val videoTime = floatView.findViewById<TextView>(R.id.float_video_record_play_time)
                // Updates the elapsed recording time once per second
                val task = object : Runnable {
                    override fun run() {
                        // Elapsed whole seconds, e.g. 125000 ms gives 125 s and shows "02:05";
                        // minutes are not capped, so 3725 s shows "62:05".
                        val second = ((System.currentTimeMillis() - startTime.element) / 1000).toInt()
                        videoTime.text = String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60)
                        // Reposts itself every second until stopRecording or closeFloatRecord
                        // clears the handler's queue.
                        handler.postDelayed(this, 1000)
                    }
                }
                val playIcon = floatView.findViewById<LinearLayout>(R.id.float_video_record_play_ll)
                val iconMenu = floatView.findViewById<LinearLayout>(R.id.float_video_record_menu_ll)
                val menuIcon = floatView.findViewById<ImageView>(R.id.float_video_record_enter)
                menuIcon.setOnClickListener { showMenu(menuIcon, iconMenu, it) }
                floatView.findViewById<ImageView>(R.id.float_video_record_menu_back).setOnClickListener { hideMenu(iconMenu, menuIcon, it) }
                // The task is only handed over here; startRecording posts it when the recorder
                // reports that recording has begun.
                floatView.findViewById<ImageView>(R.id.float_video_record_menu_start).setOnClickListener { startRecording(playIcon, iconMenu, startTime, handler, task, it) }
                floatView.findViewById<ImageView>(R.id.float_video_record_menu_close).setOnClickListener { closeFloatRecord(handler, it) }
                val stopRecord = floatView.findViewById<ImageView>(R.id.float_video_record_play_iv)
                stopRecord.setOnClickListener { stopRecording(playIcon, iconMenu, stopRecord, handler, it) }
            }
            .m(ShowPattern.ALL_TIME)
            .A("float_video_record")
            .I(true)
            .F(100, 380)
            .J()
        // Sends report code 3 once the floating recorder window has been requested.
        FennoNoHttpRequest.doReport(3, "")
    }

    private fun selectNormalMode() {
        // Tapping the already-selected option is ignored, so no repaint or store write happens.
        if (selectedIndex != 0) {
            unhighlightSelected()
            selectedIndex = 0
            FennoNoRecordManager.qualityLevel = 0
            highlightSelected()
        }
    }

    private fun selectClearMode() {
        if (selectedIndex != 1) {
            unhighlightSelected()
            selectedIndex = 1
            FennoNoRecordManager.qualityLevel = 1
            highlightSelected()
        }
    }

    private fun selectHdMode() {
        if (selectedIndex != 2) {
            unhighlightSelected()
            selectedIndex = 2
            FennoNoRecordManager.qualityLevel = 2
            highlightSelected()
        }
    }

    private fun openVideoList() {
        FennoNoRecordVideoDialog.show(fragmentManager)
    }

    /**
     * Sends report code 2, opens the linker only while an activity is attached, then closes the
     * menu either way.
     */
    private fun openAutomation() {
        FennoNoHttpRequest.doReport(2, "")
        activity?.let { FennoNoObject.openLinker(it) }
        dismissAllowingStateLoss()
    }

    private fun enableForcePip() {
        FennoNoHttpRequest.doReport(4, "")
        // The broadcast action is derived from the source tag, and the extra names the force_pip
        // command for the receiver.
        val intent = Intent("command_${Ext.sourceTag}")
        intent.putExtra("command_id", "force_pip")
        FennoNoObject.sendFennoNoBinderBroadcast(intent)
        // Besides the broadcast, forced picture-in-picture is also set in the configuration
        // context built here.
        val builder = FennoNoConfigContextBuilder()
        builder.setFennoNoForcePictureInPicture(true)
        FennoNoObject.setFennoNoConfigurationContext(builder)
        dismissAllowingStateLoss()
    }

    companion object {
        fun showBottomMenu(fragmentManager: FragmentManager): FennoNoBottomMenuDialog {
            // setGravity returns the dialog typed by the base class's parameter, so the result is
            // this class and can be shown and returned.
            val dialog = FennoNoBottomMenuDialog().setGravity(Gravity.BOTTOM)
            dialog.show(fragmentManager)
            return dialog
        }

        /**
         * Swaps the collapsed menu icon for the expanded menu row; hideMenu performs the reverse
         * swap.
         */
        private fun showMenu(menuIcon: ImageView, iconMenu: LinearLayout, v: View) {
            menuIcon.visibility = View.GONE
            iconMenu.visibility = View.VISIBLE
        }

        private fun hideMenu(iconMenu: LinearLayout, menuIcon: ImageView, v: View) {
            iconMenu.visibility = View.GONE
            menuIcon.visibility = View.VISIBLE
        }

        /**
         * Hides the elapsed-time row, shows the menu again, calls prepareRecorder, and clears
         * every pending handler post, which stops the timer.
         */
        private fun stopRecording(playIcon: LinearLayout, iconMenu: LinearLayout, stopIcon: ImageView, handler: Handler, v: View) {
            playIcon.visibility = View.GONE
            iconMenu.visibility = View.VISIBLE
            FennoNoRecordManager.prepareRecorder()
            "录屏完成".showToast(stopIcon.context)
            handler.removeCallbacksAndMessages(null)
        }

        private fun startRecording(playIcon: LinearLayout, iconMenu: LinearLayout, startTime: Ref.LongRef, handler: Handler, task: Runnable, v: View) {
            // Recording needs the current top activity; when there is none, nothing starts and the
            // menu stays visible.
            val activity = FennoNoLifecycleUtils.getTopActivity()
            if (activity != null) {
                FennoNoRecordManager.startRecording(activity, object : HBRecorderListener {
                    // Recording started
                    override fun b() {
                        iconMenu.visibility = View.GONE
                        playIcon.visibility = View.VISIBLE
                        // Resets the start time so the timer counts from the recorder's start
                        // rather than from when the window opened.
                        startTime.element = System.currentTimeMillis()
                        handler.post(task)
                        "开始录屏".showToast(activity)
                    }

                    // Recording finished
                    override fun d() {
                        "录屏完成".showToast(activity)
                    }

                    // Recording failed
                    override fun a(errorCode: Int, reason: String?) {
                        // On failure the error code and reason are logged, and the view is
                        // returned to the menu state so the user can retry.
                        FennoNoLog.logDebug(">>>>>>>>>>>>>>>录屏异常 $errorCode $reason")
                        "录屏发生错误，请稍后重试！".showToast(activity)
                        playIcon.visibility = View.GONE
                        iconMenu.visibility = View.VISIBLE
                    }

                    override fun a() {}

                    override fun c() {}
                })
            }
        }

        private fun closeFloatRecord(handler: Handler, v: View) {
            // Closing resets the quality level to 1, stops the timer and removes the float
            // registered under the string passed to the builder's A call.
            FennoNoRecordManager.qualityLevel = 1
            handler.removeCallbacksAndMessages(null)
            EasyFloat.r("float_video_record", true)
        }
    }
}
