package com.calvitia.sdk.gms.proxy;

import android.os.Binder;
import android.os.IBinder;

/**
 * A binder that stands in for another one; proxy.Application keys its service proxies by the
 * binder it stands for.
 */
public class BaseProxyBinder extends Binder {
    private final IBinder base;

    public BaseProxyBinder(IBinder base) {
        this.base = base;
    }

    public IBinder getBase() {
        return base;
    }
}
