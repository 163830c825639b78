/*
 * Adapters for ExoPlayer track selections: the deprecated method rejects every call, while
 * updateTrack forwards its arguments to updateSelectedTrack in the same order.
 */
package fennono.trackselection;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.List;

public final class TrackSelectionUtils {

    @Deprecated
    public static void updateTrackSelectionDeprecated(TrackSelection trackSelection, long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
        // Throws UnsupportedOperationException on every call, before any argument is read.
        throw new UnsupportedOperationException();
    }

    /**
     * The three durations, queue and mediaChunkIterators reach the selection.
     */
    public static void updateTrack(ExoTrackSelection trackSelection, long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] mediaChunkIterators) {
        // Arguments pass through unchanged; queue is a raw List, so its element type is not
        // checked here.
        trackSelection.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);
    }
}
