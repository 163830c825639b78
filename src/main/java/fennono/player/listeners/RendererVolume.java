/*
 * Static volume hook for an ExoPlayer Renderer; it declares ExoPlaybackException, but its empty
 * body neither sets the volume nor throws.
 */
package fennono.player.listeners;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

/** 音量回调桥接。 */
public final class RendererVolume {

    public static void applyVolume(Renderer renderer, float volume) throws ExoPlaybackException {
    }
}
