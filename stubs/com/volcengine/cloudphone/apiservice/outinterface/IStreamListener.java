package com.volcengine.cloudphone.apiservice.outinterface;

import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudcore.common.mode.LocalStreamStats;

/** Stand-in for the Volcengine cloud SDK's stream listener (the SDK is not rebuilt). */
public interface IStreamListener {
    void onFirstAudioFrame(String audioStreamId);

    void onFirstRemoteVideoFrame(String videoStreamId);

    void onStreamStarted();

    void onStreamPaused();

    void onStreamResumed();

    void onStreamStats(StreamStats streamStats);

    void onLocalStreamStats(LocalStreamStats localStreamStats);

    void onStreamConnectionStateChanged(int connectionState);

    void onDetectDelay(long detectDelay);

    void onRotation(int rotation);

    void onPodExit(int reasonCode, String reasonMessage);

    void onNetworkQuality(int quality);
}
