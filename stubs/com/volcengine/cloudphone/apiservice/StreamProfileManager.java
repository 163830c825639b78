package com.volcengine.cloudphone.apiservice;

/**
 * Stand-in for the Volcengine cloud SDK's clarity service (the SDK is not rebuilt): switches the stream's
 * profile id and tells the listener (known ids 2, 6, 14, 16; another id is an error).
 */
public class StreamProfileManager {

    private StreamProfileChangeCallBack listener;
    private int profileId;

    public StreamProfileManager(int profileId) {
        this.profileId = profileId;
    }

    public void setStreamProfileChangeListener(StreamProfileChangeCallBack listener) {
        this.listener = listener;
    }

    public void switchVideoStreamProfileId(int id) {
        int from = profileId;
        boolean known = id == 2 || id == 6 || id == 14 || id == 16;
        if (known) {
            profileId = id;
        }
        if (listener != null) {
            if (known) {
                listener.onVideoStreamProfileChange(true, from, id);
            } else {
                listener.onError(-1, "unknown profile " + id);
            }
        }
    }
}
