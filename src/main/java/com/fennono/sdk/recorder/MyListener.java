package com.fennono.sdk.recorder;

/**
 * Told by FileObserver that a file under the watched folder was written and closed.
 */
public interface MyListener {
    void onFileWritten();
}
