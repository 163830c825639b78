package com.volcengine.cloudphone.apiservice.outinterface;

/** Stand-in for the Volcengine cloud SDK's engine status listener (the SDK is not rebuilt). */
public interface ICloudCoreManagerStatusListener {
    void onPrepared();

    void onInitialed();
}
