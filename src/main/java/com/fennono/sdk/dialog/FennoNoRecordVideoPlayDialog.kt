/*
 * Plays a recorded video file full screen, taking it from the companion's videoModel and loading
 * it into a VideoView through a FileProvider content URI. Two main-looper handlers drive the
 * controls: one posts itself again every second to move the seek bar and current-time label, and
 * the other hides the control bar three seconds after the last tap, seek or start. Play/pause,
 * replay, seek-drag and lifecycle callbacks all go through startPlayback and pausePlayback, which
 * keep the ticker and the status icon in step with the player. onPause saves the position and each
 * later onResume restarts and seeks back, while onDestroyView stops the player and clears both
 * handlers.
 */
package com.fennono.sdk.dialog

import android.app.FragmentManager
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.core.content.FileProvider

import com.fennono.sdk.ext.Ext
import com.fennono.sdk.log.FennoNoLog
import com.fennono.sdk.model.VideoModel
import com.calvitia.sdk.context.HostContext
import com.zalvono.sdk.R

import java.io.File
import java.util.Formatter
import java.util.Locale

/**
 * Uses the base dialog's fluent setters, so show() can chain animation and full-screen settings
 * before display.
 */
class FennoNoRecordVideoPlayDialog : FennoNoBaseDialogFragment<FennoNoRecordVideoPlayDialog>() {

    private var videoView: VideoView? = null

    private var seekBar: SeekBar? = null

    private var currentTimeView: TextView? = null

    private var totalTimeView: TextView? = null

    private var statusImage: ImageView? = null

    /**
     * Created in bindViews; a progressMsg updates the seek bar and time label and then queues the
     * next one 1000 ms later.
     */
    private lateinit var progressHandler: Handler

    /**
     * Created in bindViews; its only job is to hide the control bar when a delayed hideControlsMsg
     * arrives.
     */
    private lateinit var stateHandler: Handler

    /**
     * Position in milliseconds taken in onPause and sought back to in onResume.
     */
    private var savedPosition = 0

    /**
     * The first onResume comes before the video is prepared, and the prepared listener starts
     * playback itself, so only later resumes restart it here.
     */
    private var firstResume = true

    private val progressMsg = 0x01

    private val hideControlsMsg = 0x02

    val formatBuilder: StringBuilder = StringBuilder()

    /**
     * Writes into formatBuilder, so the String it returns is a snapshot of that shared buffer.
     */
    val formatter: Formatter = Formatter(formatBuilder, Locale.getDefault())

    companion object {

        // Video to be played by the next dialog that is shown.
        var videoModel: VideoModel? = null

        // The model is stored statically before the dialog is created, because bindViews reads
        // videoModel rather than taking an argument.
        fun show(fragmentManager: FragmentManager, model: VideoModel): FennoNoRecordVideoPlayDialog {
            videoModel = model
            val dialog = FennoNoRecordVideoPlayDialog()
                .setAnimationStyle(0).setFullScreen(true)
            dialog.show(fragmentManager)
            return dialog
        }
    }

    /**
     * Example: 3,725,000 ms gives 3725 s, so hours 1, minutes 62 % 60 = 2, seconds 5, giving
     * "1:02:05"; 65,000 ms has zero hours and gives "01:05".
     */
    private fun formatTime(timeMs: Int): String {
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600
        // Without clearing, the formatter would append to the previous result and the label would
        // grow on each tick.
        formatBuilder.setLength(0)
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Pending ticks are removed first so the seek bar and time label stop while paused.
     */
    private fun pausePlayback() {
        progressHandler.removeCallbacksAndMessages(null)
        videoView?.pause()
        statusImage?.setImageDrawable(HostContext.getApplicationContext().getDrawable(R.drawable.icon_start))
    }

    private fun startPlayback() {
        videoView?.start()
        progressHandler.sendEmptyMessage(progressMsg)
        statusImage?.setImageDrawable(HostContext.getApplicationContext().getDrawable(R.drawable.icon_stop))
    }

    override fun bindViews(view: View) {
        // Positions are in milliseconds, which matches the seek bar because its max is set to the
        // duration in milliseconds.
        progressHandler = Handler(Looper.getMainLooper()) {
            if (it.what == progressMsg) {
                val position = videoView?.currentPosition ?: 0
                seekBar?.progress = position
                currentTimeView?.text = formatTime(position)
                progressHandler.sendEmptyMessageDelayed(progressMsg, 1000)
            }
            true
        }
        val progressLlControler =
            view.findViewById<FrameLayout>(R.id.float_video_record_play_progress_fl)
        stateHandler = Handler(Looper.getMainLooper()) {
            if (it.what == hideControlsMsg) {
                progressLlControler.visibility = View.INVISIBLE
            }
            true
        }
        val llReplay = view.findViewById<LinearLayout>(R.id.float_video_record_play_replay)
        val llReplayController =
            view.findViewById<FrameLayout>(R.id.float_video_record_play_replay_fl)
        statusImage = view.findViewById<ImageView?>(R.id.float_video_record_play_progress_status)
        // One button toggles play and pause, chosen from the player's live isPlaying state.
        statusImage?.setOnClickListener {
            if (videoView?.isPlaying == true) {
                pausePlayback()
            } else {
                startPlayback()
            }
        }
        llReplay.setOnClickListener {
            // Hides the replay overlay shown after completion or error before playing again.
            llReplayController.visibility = View.GONE
            startPlayback()
        }
        currentTimeView = view.findViewById(R.id.float_video_record_play_progress_curTime)
        totalTimeView = view.findViewById(R.id.float_video_record_play_progress_totalTime)
        seekBar = view.findViewById(R.id.float_video_record_play_progress_seekbar)
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            // Pausing and cancelling the pending hide keep the bar visible and stop the ticker
            // from moving the thumb during the drag.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pausePlayback()
                stateHandler.removeCallbacksAndMessages(null)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The thumb's progress is a millisecond position, so it can go straight to seekTo.
                videoView?.seekTo(seekBar?.progress ?: 0)
                startPlayback()
                stateHandler.sendEmptyMessageDelayed(hideControlsMsg, 3000)
            }

        })
        view.findViewById<LinearLayout>(R.id.float_video_record_play_replay_back).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<LinearLayout>(R.id.float_video_record_play_replay_back_).setOnClickListener {
            dismissAllowingStateLoss()
        }
        videoView = view.findViewById<VideoView>(R.id.float_video_record_play_videoview).apply {
            setOnClickListener {
                // Clearing first stops an earlier hide message from closing the bar before the new
                // three seconds have passed.
                stateHandler.removeCallbacksAndMessages(null)
                progressLlControler.visibility = View.VISIBLE
                stateHandler.sendEmptyMessageDelayed(hideControlsMsg, 3000)
            }
            // With no model, no URI or listeners are set and the view stays empty.
            videoModel?.let {
                val videoUri = FileProvider.getUriForFile(
                    HostContext.getApplicationContext(),
                    Ext.fileProviderAuthority,
                    File(it.filePath)
                )
                setOnCompletionListener {
                    // Pins the bar and label to the full duration, since the last one-second tick
                    // may have landed short of the end.
                    seekBar?.progress = duration
                    currentTimeView?.text = formatTime(duration)
                    pausePlayback()
                    llReplayController.visibility = View.VISIBLE
                    progressLlControler.visibility = View.INVISIBLE
                    FennoNoLog.logDebug(">>>>>>>>>>>>>>>>>播放完成")
                }
                // Returning true marks the error as handled, so the player does not go on to call
                // the completion listener.
                setOnErrorListener { mp, what, extra ->
                    pausePlayback()
                    progressLlControler.visibility = View.INVISIBLE
                    llReplayController.visibility = View.VISIBLE
                    FennoNoLog.logDebug(">>>>>>>>>>>>>>>>>播放错误")
                    true
                }
                setOnInfoListener { mp, what, extra ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        setBackgroundColor(Color.TRANSPARENT)
                        progressHandler.sendEmptyMessage(progressMsg)
                    }
                    true
                }
                setVideoURI(videoUri)
                // The seek bar max and the total label come from the prepared duration; playback
                // then starts and the first hide is scheduled.
                setOnPreparedListener { mp ->
                    seekBar?.max = mp.duration
                    totalTimeView?.text = formatTime(mp.duration)
                    requestFocus()
                    start()
                    stateHandler.sendEmptyMessageDelayed(hideControlsMsg, 3000)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.float_video_record_play
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping playback and clearing both handlers keeps delayed messages from touching views
        // after they are gone.
        videoView?.stopPlayback()
        progressHandler.removeCallbacksAndMessages(null)
        stateHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
        // The position is read after pausing, so it matches the frame left on screen.
        savedPosition = videoView?.currentPosition ?: 0
    }

    override fun onResume() {
        super.onResume()
        if (firstResume.not()) {
            startPlayback()
            // Runs the start first and then seeks, so playback resumes at the saved millisecond.
            videoView?.seekTo(savedPosition)
        }
        firstResume = false
    }
}
