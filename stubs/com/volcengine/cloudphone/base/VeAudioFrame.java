package com.volcengine.cloudphone.base;

/** Stand-in for the Volcengine cloud SDK's audio frame (the SDK is not rebuilt): no samples. */
public class VeAudioFrame {
}
