package com.volcengine.cloudphone.apiservice;

/** Stand-in for the Volcengine cloud SDK's extra media streams (the SDK is not rebuilt): only the listener type. */
public interface MultiMediaStreamService {
    interface MultiStreamListener {
    }
}
