package fennono.trackselection;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.List;

public final class TrackSelectionUtils {

    /**
     * Always throws UnsupportedOperationException, whatever the arguments.
     */
    @Deprecated
    public static void updateTrackSelectionDeprecated(TrackSelection trackSelection, long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
        throw new UnsupportedOperationException();
    }

    /**
     * queue and mediaChunkIterators are not read; only the three durations reach the selection.
     */
    public static void updateTrack(TrackSelection trackSelection, long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] mediaChunkIterators) {
        trackSelection.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs);
    }
}
