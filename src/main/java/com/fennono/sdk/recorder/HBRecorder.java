package com.fennono.sdk.recorder;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.calvitia.sdk.context.HostContext;

import java.io.File;

/**
 * Records the screen into an MP4 (video_<time>.mp4 in the output folder) through the consent
 * MediaProjection gives, a MediaRecorder and a virtual display. The settings apply to the next
 * start; FileObserver reports the finished file. Member names are the ones its callers use.
 */
public class HBRecorder implements MyListener {
    private final HBRecorderListener listener;
    private int videoBitrate = 5000000;
    private int videoFrameRate = 30;
    private boolean audioEnabled = true;
    private boolean hdVideo = true;
    private boolean customSettings = false;
    private String videoEncoder = "DEFAULT";
    private String outputPath;
    private MediaProjection projection;
    private MediaRecorder recorder;
    private VirtualDisplay display;
    private FileObserver observer;

    public HBRecorder(HBRecorderListener listener) {
        this.listener = listener;
    }

    /** Video bitrate in bits per second (custom settings). */
    public void F(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    /** Whether the microphone is recorded too. */
    public void p(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    /** HD video: the screen's full size at a high bitrate (without custom settings). */
    public void j(boolean hdVideo) {
        this.hdVideo = hdVideo;
    }

    /** Turns on the custom settings: bitrate, frame rate and encoder as set. */
    public void m() {
        customSettings = true;
    }

    /** "H264", "H263", "HEVC", "MPEG_4_SP", "VP8" or "DEFAULT" (custom settings). */
    public void J(String videoEncoder) {
        this.videoEncoder = videoEncoder;
    }

    /** Frames per second (custom settings). */
    public void I(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    /** The folder the video goes into. */
    public void G(String outputPath) {
        this.outputPath = outputPath;
    }

    /** Starts recording with the screen-capture consent (the result of createScreenCaptureIntent). */
    public void f(Intent data, int resultCode) {
        Context context = HostContext.getApplicationContext();
        try {
            File folder = new File(outputPath);
            folder.mkdirs();
            File file = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
            MediaProjectionManager manager =
                    (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            projection = manager.getMediaProjection(resultCode, data);
            if (projection == null) {
                listener.a(Constants.CODE_100, "screen capture not granted");
                return;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Full screen size for HD or custom settings, else half; encoders take even sizes.
            int scale = hdVideo || customSettings ? 1 : 2;
            int width = metrics.widthPixels / scale / 2 * 2;
            int height = metrics.heightPixels / scale / 2 * 2;
            recorder = new MediaRecorder();
            if (audioEnabled) {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setVideoSize(width, height);
            recorder.setVideoEncoder(customSettings ? encoder(videoEncoder) : MediaRecorder.VideoEncoder.H264);
            if (audioEnabled) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setVideoEncodingBitRate(customSettings ? videoBitrate : hdVideo ? 12000000 : 5000000);
            recorder.setVideoFrameRate(customSettings ? videoFrameRate : 30);
            recorder.prepare();
            display = projection.createVirtualDisplay("HBRecorder", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
            observer = new FileObserver(folder.getAbsolutePath(), this);
            observer.startWatching();
            recorder.start();
            listener.b();
        } catch (Exception e) {
            release();
            listener.a(Constants.CODE_100, e.getMessage());
        }
    }

    /** Stops recording; d() follows once the file is written. */
    public void Q() {
        try {
            if (recorder != null) {
                recorder.stop();
            }
        } catch (RuntimeException e) {
            listener.a(Constants.CODE_111, e.getMessage());
        }
        release();
    }

    @Override
    public void onFileWritten() {
        if (observer != null) {
            observer.stopWatching();
            observer = null;
        }
        listener.d();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (display != null) {
            display.release();
            display = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    private static int encoder(String name) {
        switch (name) {
            case "H264": return MediaRecorder.VideoEncoder.H264;
            case "H263": return MediaRecorder.VideoEncoder.H263;
            case "HEVC": return MediaRecorder.VideoEncoder.HEVC;
            case "MPEG_4_SP": return MediaRecorder.VideoEncoder.MPEG_4_SP;
            case "VP8": return MediaRecorder.VideoEncoder.VP8;
            default: return MediaRecorder.VideoEncoder.DEFAULT;
        }
    }
}
