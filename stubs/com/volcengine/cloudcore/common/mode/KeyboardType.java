package com.volcengine.cloudcore.common.mode;

/** Stand-in for the Volcengine cloud SDK's keyboard-type marker (the SDK is not rebuilt). */
public @interface KeyboardType {
}
