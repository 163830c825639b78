package com.calvitia.sdk.servicehook;

import android.os.IBinder;

/**
 * Builds the handler for a service from the binder found in ServiceManager, which may be null.
 */
public interface ServiceHookFactory {
    ServiceHook create(IBinder baseBinder);
}
