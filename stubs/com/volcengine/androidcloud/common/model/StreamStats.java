package com.volcengine.androidcloud.common.model;

/** Stand-in for the Volcengine cloud SDK's stream statistics (the SDK is not rebuilt): no figures. */
public class StreamStats {
}
