/*
 * Single callback fired when video playback is chosen.
 */
package com.quavizo.app.core.inner;

public interface WifiPlayVideoActionListener {
    void onPlayVideoClick();
}
