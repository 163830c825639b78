/*
 * Shows a list of recorded videos that a background service fills in. initView builds an adapter
 * over an empty list and then starts FennoNoVideoFilesService with a ResultReceiver in its intent.
 * When the service replies, the receiver either puts the returned VideoModel list into the adapter
 * or hides the list and shows the empty-state view. The adapter can also switch to the empty-state
 * view through onListEmptyChanged. show opens the dialog at the bottom, at full width, with a
 * slide animation.
 */
package com.fennono.sdk.dialog

import android.annotation.SuppressLint
import android.app.FragmentManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fennono.easyfloat.utils.DisplayUtils
import com.fennono.sdk.adapter.FennoNoVideoAdapter
import com.fennono.sdk.adapter.OnItemClickListener
import com.fennono.sdk.model.VideoModel
import com.fennono.sdk.utils.FennoNoVideoFilesService
import com.calvitia.sdk.context.HostContext
import com.zalvono.sdk.R

internal class FennoNoRecordVideoDialog : FennoNoBaseDialogFragment<FennoNoRecordVideoDialog>() {

    override fun getLayoutId(): Int = R.layout.float_video_record_list


    override fun initView(view: View) {
        view.findViewById<LinearLayout>(R.id.float_video_record_list_back).setOnClickListener { v -> onBackClick(this, v) }
        val recordListEmpty = view.findViewById<LinearLayout>(R.id.float_video_record_list_empty)
        val recordListRv = view.findViewById<RecyclerView>(R.id.float_video_record_list_recyclerview)
        //适配刘海屏
        var topMargins: FrameLayout
        topMargins = view.findViewById<FrameLayout>(R.id.float_video_record_list_bar_fl)
        val params = topMargins.getLayoutParams() as LinearLayout.LayoutParams
        // Pushes the title bar down by the status bar height so its content sits below the status
        // bar and any screen cutout.
        params.topMargin = DisplayUtils.getStatusBarHeight(topMargins.getContext())
        topMargins.setLayoutParams(params)
        val adapter: FennoNoVideoAdapter
        // The adapter starts with no items; rows appear only after the service's result arrives.
        adapter = FennoNoVideoAdapter(activity, ArrayList<VideoModel>(),
            object : OnItemClickListener {
                // Only a true value is acted on; a false value leaves both views as they are.
                override fun onListEmptyChanged(isEmpty: Boolean) {
                    if (isEmpty) {
                        recordListEmpty.setVisibility(View.VISIBLE)
                        recordListRv.setVisibility(View.GONE)
                    }
                }
            })
        recordListRv.setAdapter(adapter)
        //开启service
        var context: Context?
        context = HostContext.getApplicationContext()
        // The intent is built from the application context, not the dialog's activity, and the
        // service is started through that context too.
        val intent = Intent(context, FennoNoVideoFilesService::class.java)
        //service传来的数据
        val resultReceiver: ResultReceiver = object : ResultReceiver(Handler()) {
            @SuppressLint("NotifyDataSetChanged")
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                // The list is updated only when the result code is -1 and the bundle is non-null;
                // any other reply is ignored and the list stays empty.
                super.onReceiveResult(resultCode, resultData)
                // 检查结果代码
                if (resultCode == -1 && resultData != null) {
                    val mRecordListEmpty = recordListEmpty
                    val mRecordListRv = recordListRv
                    val mAdapter: FennoNoVideoAdapter = adapter

                    // 从 resultData 中获取视频信息
                    resultData.setClassLoader(VideoModel::class.java.getClassLoader())
                    val items = ArrayList<VideoModel>()
                    val items2: ArrayList<VideoModel>
                    // The bundle's class loader is set first so it can rebuild VideoModel objects.
                    // From API 33 the typed getParcelableArrayList overload is used. In both
                    // branches a missing list becomes an empty one, which shows the empty-state
                    // view.
                    if (Build.VERSION.SDK_INT >= 33) { // API 33 是 Android 13
                        items2 = resultData.getParcelableArrayList<VideoModel>(
                            "VideoModelList", VideoModel::class.java)
                            ?: ArrayList<VideoModel>()
                    } else {
                        // API 33 之前的版本
                        items2 = resultData.getParcelableArrayList<VideoModel>(
                            "VideoModelList")
                            ?: ArrayList<VideoModel>()
                    }
                    if (items2.isEmpty()) {
                        mRecordListEmpty.setVisibility(View.VISIBLE)
                        mRecordListRv.setVisibility(View.GONE)
                    } else {
                        // Replaces the adapter's whole data list, so a second reply would replace
                        // the items rather than append to them.
                        mAdapter.datas = items2
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // The receiver is sent under the key "FennoNoVideoFilesService". Replies are posted
        // through the Handler() created above, so onReceiveResult runs on the looper of the thread
        // that ran initView.
        intent.putExtra("FennoNoVideoFilesService", resultReceiver)
        // Each run of initView sends a new start request with a new receiver.
        HostContext.getApplicationContext().startService(intent)
    }
    companion object {
        /**
         * 返回按钮
         * @param dialog
         */
        private fun onBackClick(dialog: FennoNoRecordVideoDialog, v: View?) {
            dialog.dismissAllowingStateLoss()
        }

        /**
         * 创建
         * @param fragmentManager
         * @return
         */
        fun show(fragmentManager: FragmentManager): FennoNoRecordVideoDialog {
            // Gravity, full width and the animation style are set before show, so they are in
            // place when the dialog is displayed.
            val dialog: FennoNoRecordVideoDialog = FennoNoRecordVideoDialog().setGravity(Gravity.BOTTOM).setFullWidth(true)
                .setAnimationStyle(R.style.DialogSlideAnimation)
            dialog.show(fragmentManager)
            return dialog
        }
    }


}
