/*
 * Build constants for this module: debug off, its application id and a release build type.
 */
package com.calvitia.sdk.extension.vpn;

public final class StateListAnimator {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.calvitia.sdk.extension.vpn";
    public static final String BUILD_TYPE = "release";
}
