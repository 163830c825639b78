package com.volcengine.cloudphone.apiservice;

/** Stand-in for the Volcengine cloud SDK's clarity-change listener (the SDK is not rebuilt). */
public interface StreamProfileChangeCallBack {
    void onError(int code, String message);

    void onVideoStreamProfileChange(boolean success, int from, int to);
}
