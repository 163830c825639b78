package com.calvitia.sdk.server.virtualservice.pm.installer;

/**
 * The parameters of an install session.
 */
public class SessionParams {
    public int mode;
    public int flags;

    public SessionParams(int mode) {
        this.mode = mode;
    }
}
