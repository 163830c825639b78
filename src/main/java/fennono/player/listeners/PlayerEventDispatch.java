/*
 * Static hooks named after ExoPlayer Player.EventListener callbacks, each taking the listener
 * first and then the event values. All bodies are empty: no listener call, no stored state and no
 * exception, so callers may invoke them in any order.
 */
package fennono.player.listeners;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** 播放器回调桥接。 */
public final class PlayerEventDispatch {

    /**
     * The manifest is nullable and reason is not checked against any constant set; every
     * combination simply returns.
     */
    public static void onTimelineChanged(Player.EventListener listener, Timeline timeline, @Nullable Object manifest, int reason) {

    }

    public static void onTracksChanged(Player.EventListener listener, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    public static void onLoadingChanged(Player.EventListener listener, boolean isLoading) {

    }

    public static void onPlayerStateChanged(Player.EventListener listener, boolean playWhenReady, int playbackState) {

    }

    public static void onRepeatModeChanged(Player.EventListener listener, int repeatMode) {

    }

    public static void onShuffleModeEnabledChanged(Player.EventListener listener, boolean shuffleModeEnabled) {

    }

    /**
     * The playback error is not rethrown, so failures routed here end silently.
     */
    public static void onPlayerError(Player.EventListener listener, ExoPlaybackException error) {

    }

    /**
     * Any reason value, known or not, returns the same way.
     */
    public static void onPositionDiscontinuity(Player.EventListener listener, int reason) {

    }

    public static void onPlaybackParametersChanged(Player.EventListener listener, PlaybackParameters playbackParameters) {

    }

    public static void onSeekProcessed(Player.EventListener listener) {
    }
}
