/*
 * Static hooks for ExoPlayer VideoListener size, first-frame and surface-size events; each body is
 * empty, so the listener is never called and sizes are not checked.
 */
package fennono.video.listeners;

import com.google.android.exoplayer2.video.VideoListener;

/** 视频回调桥接。 */
public final class VideoListenerDispatch {

    public static void onVideoSizeChanged(VideoListener listener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    public static void onRenderedFirstFrame(VideoListener listener) {
    }

    public static void onSurfaceSizeChanged(VideoListener listener, int width, int height) {

    }
}
