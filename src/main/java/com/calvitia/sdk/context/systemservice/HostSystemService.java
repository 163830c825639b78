/*
 * Base for typed system service wrappers. The constructor resolves the binder once through
 * lookupBinder, which by default calls ServiceManager.checkService by reflection. It then wraps
 * the binder with the subclass's asInterface and keeps the result for getService.
 */
package com.calvitia.sdk.context.systemservice;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.os.Ref_ServiceManager;

public abstract class HostSystemService<S extends IInterface> {

    private final S service;

    protected HostSystemService(String serviceName) {
        // Both calls can be overridden and run before any subclass field is initialised, so
        // overrides must not depend on subclass state.
        service = asInterface((IBinder) lookupBinder(serviceName));
    }

    protected Object lookupBinder(String serviceName) {
        return RefHelper.callMethod((IInterface) Ref_ServiceManager.getIServiceManager.invoke(), "checkService", serviceName);
    }

    public S getService() {
        return service;
    }

    public abstract S asInterface(IBinder service);
}
