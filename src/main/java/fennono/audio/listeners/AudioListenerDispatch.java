/*
 * Static hooks for ExoPlayer AudioListener events that take the listener first; each body is
 * empty, so attribute, session id and volume changes reach no one.
 */
package fennono.audio.listeners;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;

/** 音频回调桥接。 */
public final class AudioListenerDispatch {

    public static void onAudioAttributesChanged(AudioListener listener, AudioAttributes audioAttributes) {

    }

    public static void onAudioSessionIdChanged(AudioListener listener, int sessionId) {

    }

    public static void onVolumeChanged(AudioListener listener, float volume) {

    }
}
