/*
 * Static entry points for multi-stream events on a cloud-phone media stream service, each taking
 * the stream listener and a stream id plus event data. Every method has an empty body, so no event
 * reaches the listener and no argument is read, whether null or not.
 */
package fennono.cloudphone;

import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudphone.apiservice.MultiMediaStreamService;
import com.volcengine.cloudphone.base.VeAudioFrame;

public final class MultiStreamListeners {

    public static void onStreamStart(MultiMediaStreamService.MultiStreamListener listener, String streamId) {
    }

    public static void onStreamStop(MultiMediaStreamService.MultiStreamListener listener, String streamId) {
    }

    /**
     * The error code is accepted but neither passed on nor checked.
     */
    public static void onStreamError(MultiMediaStreamService.MultiStreamListener listener, String streamId, int code) {
    }

    public static void onVideoStatus(MultiMediaStreamService.MultiStreamListener listener, String streamId, int size) {
    }

    public static void onAudioFrame(MultiMediaStreamService.MultiStreamListener listener, String streamId, VeAudioFrame frame) {
    }

    /**
     * Width and height arrive separately and are dropped with no range check.
     */
    public static void onResolutionChanged(MultiMediaStreamService.MultiStreamListener listener, String streamId, int width, int height) {
    }

    public static void onStreamStats(MultiMediaStreamService.MultiStreamListener listener, String streamId, StreamStats stats) {
    }
}
