package com.fennono.sdk.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvitia.sdk.context.HostContext
import com.fennono.sdk.adapter.FennoNoVideoAdapter
import com.fennono.sdk.adapter.OnItemClickListener
import com.fennono.sdk.dialog.FennoNoTipDialog
import com.fennono.sdk.model.VideoModel
import com.fennono.sdk.permission.FennoNoRecordManager
import com.fennono.sdk.recorder.HBRecorderListener
import com.zalvono.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Its own sandbox (a distinct instrumentation config): the record folder is read once per class loader. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.fennono.sdk.permission"])
class FennoNoVideoFilesServiceTest {

    /** One test: the record folder is read once per process, and Robolectric gives each test its own cache folder. */
    @Test
    fun recordingAsksConsentAndTheRecordedVideosAreListedNewestFirstAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        HostContext.init(app)
        FennoNoLifecycleUtils.register(app)
        val activity = Robolectric.setupActivity(Activity::class.java)
        val events = ArrayList<String>()
        FennoNoRecordManager.startRecording(activity, object : HBRecorderListener {
            override fun b() { events.add("started") }
            override fun d() { events.add("written") }
            override fun a(errorCode: Int, reason: String?) { events.add("error $errorCode $reason") }
            override fun a() {}
            override fun c() {}
        })
        activity.fragmentManager.executePendingTransactions()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FennoNoRecordManager.SCREEN_CAPTURE_REQUEST_CODE, request.requestCode)
        // A refusal reaches the recorder, which reports it, and the request is then over.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("error 100 screen capture not granted"), events)
        // A later result for the same request is not delivered again.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        assertEquals(listOf("error 100 screen capture not granted"), events)

        val folder = File(FennoNoRecordManager.outputPath).apply { mkdirs() }
        File(folder, "video_old.mp4").apply { writeText("old"); setLastModified(1_000_000_000_000) }
        File(folder, "video_new.mp4").apply { writeText("new"); setLastModified(1_700_000_000_000) }
        File(folder, "notes.txt").writeText("not a video")

        var videos = ArrayList<VideoModel>()
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                videos = resultData!!.getParcelableArrayList(FennoNoVideoFilesService.SOURCE_KEY)!!
            }
        }
        Robolectric.buildIntentService(FennoNoVideoFilesService::class.java, Intent().putExtra("FennoNoVideoFilesService", receiver))
            .create().handleIntent()
        assertEquals(listOf("video_new.mp4", "video_old.mp4"), videos.map { it.fileName })

        var emptyReported = false
        val adapter = FennoNoVideoAdapter(activity, arrayListOf(videos[0]), object : OnItemClickListener {
            override fun onListEmptyChanged(isEmpty: Boolean) {
                emptyReported = isEmpty
            }
        })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.fragmentManager.executePendingTransactions()
        assertNotNull(activity.fragmentManager.findFragmentByTag("FennoNoRecordVideoPlayDialog"))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        activity.fragmentManager.executePendingTransactions()
        val tip = activity.fragmentManager.findFragmentByTag("FennoNoTipDialog") as FennoNoTipDialog
        tip.view.findViewById<View>(R.id.confirm).performClick()

        assertFalse(File(folder, "video_new.mp4").exists())
        assertTrue(File(folder, "video_old.mp4").exists())
        assertEquals(0, adapter.itemCount)
        assertTrue(emptyReported)
    }
}
