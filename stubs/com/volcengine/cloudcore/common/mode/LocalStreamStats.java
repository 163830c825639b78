package com.volcengine.cloudcore.common.mode;

/** Stand-in for the Volcengine cloud SDK's local stream statistics (the SDK is not rebuilt): no figures. */
public class LocalStreamStats {
}
