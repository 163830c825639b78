/*
 * Single callback fired when a download is chosen.
 */
package com.quavizo.app.core.inner;

public interface WifiDownloadActionListener {
    void onDownloadClick();
}
