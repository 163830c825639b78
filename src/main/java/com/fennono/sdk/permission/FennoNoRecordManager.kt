/*
 * Starts a screen recording: startRecording picks a bitrate and frame rate from qualityLevel,
 * builds and configures a new HBRecorder, and then adds a PermissionFragment that asks the system
 * for screen-capture consent. The consent reply comes back through an OnPermissionResult callback.
 * That callback sets the output path and passes the result to the recorder. The object holds the
 * recorder, listener and fragment that these steps share.
 */
package com.fennono.sdk.permission

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.fennono.sdk.recorder.HBRecorder
import com.fennono.sdk.recorder.HBRecorderListener
import com.calvitia.sdk.context.HostContext
import java.io.File

object FennoNoRecordManager {
    @JvmStatic
    fun startRecording(activity: Activity, listener: HBRecorderListener) {
        // Quality level selects bitrate and frame rate; unknown levels fall back to the defaults
        var bitrate: Int = 5000000
        var frameRate: Int = 30
        // For example, the default level 1 gives 8,000,000 and 50, level 0 gives 4,000,000 and
        // keeps 30, and level 3 matches no branch and keeps 5,000,000 and 30.
        when (qualityLevel) {
            0 -> bitrate = 4000000
            1 -> {
                bitrate = 8000000
                frameRate = 50
            }

            2 -> {
                bitrate = 12000000
                frameRate = 60
            }
        }

        this.listener = listener
        // Each call replaces any earlier recorder with a new one built on this listener.
        recorder = HBRecorder(this.listener)
        recorder!!.F(bitrate)
        recorder!!.p(true)
        recorder!!.j(false)
        recorder!!.m()
        recorder!!.J("H264")
        recorder!!.I(frameRate)

        val callback = object : OnPermissionResult {
            override fun onResult(resultCode: Int, resultData: Intent?) {
                // The output path is set once the consent result arrives, before the result is
                // handed to the recorder, which reports a refusal to the listener.
                applyOutputPath()
                recorder?.f(resultData, resultCode)
            }
        }
        PermissionFragment.launch(activity, callback)
    }


    var qualityLevel: Int = 1
    /**
     * Computed once, when the object is first used, as a "record" path under the application's
     * external cache directory.
     */
    val outputPath: String =
        File(HostContext.getApplicationContext().getExternalCacheDir(), "record").absolutePath

    private var recorder: HBRecorder? = null
    var permissionFragment: PermissionFragment? = null


    lateinit var listener: HBRecorderListener
    /**
     * PermissionFragment checks for this code in onActivityResult to pick out the consent reply.
     */
    const val SCREEN_CAPTURE_REQUEST_CODE: Int = 0x309

    @SuppressLint("ObsoleteSdkInt")
    fun requestScreenCapture(fragment: PermissionFragment) {
        permissionFragment = fragment

        val mediaProjectionManager =
            HostContext.getApplicationContext()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
        val permissionIntent = mediaProjectionManager?.createScreenCaptureIntent()
        fragment.startActivityForResult(permissionIntent, SCREEN_CAPTURE_REQUEST_CODE)

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun applyOutputPath() {
        recorder?.G(outputPath)
    }

    fun prepareRecorder() {
        // Does nothing until startRecording has created a recorder.
        recorder?.Q()
    }
}
