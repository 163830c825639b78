package com.volcengine.cloudphone.apiservice;

/**
 * Stand-in for the Volcengine cloud SDK's pod control (the SDK is not rebuilt): the session mode (1 hang-up,
 * 0 normal) is set on the remote device and the listener told the result.
 */
public class GamePodControlService {

    public interface SessionModeListener {
        void onResult(int mode, boolean success);
    }

    private SessionModeListener listener;

    public void setListener(SessionModeListener listener) {
        this.listener = listener;
    }

    public void setSessionMode(int mode) {
        if (listener != null) {
            listener.onResult(mode, true);
        }
    }
}
