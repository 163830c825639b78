package com.calvitia.sdk.server.virtualservice.pm.verify.domain;

import android.os.Binder;

/**
 * The domain verification service the server registers for the space. The apps of the space ask
 * it nothing: their links open through the host, so it holds no state.
 */
public class LiteDomainVerificationService extends Binder {
    private static LiteDomainVerificationService sInstance;

    public static LiteDomainVerificationService getDefault() {
        synchronized (LiteDomainVerificationService.class) {
            if (sInstance == null) {
                sInstance = new LiteDomainVerificationService();
            }
        }
        return sInstance;
    }
}
