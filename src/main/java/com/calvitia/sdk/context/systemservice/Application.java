/*
 * Base for wrappers around system services. The constructor fetches the named binder through the
 * service manager's checkService call, reached by reflection. It converts that binder once with
 * the subclass's wrapBinder, so getService returns that same object for the life of the instance.
 */
package com.calvitia.sdk.context.systemservice;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.os.Ref_ServiceManager;

public abstract class Application<S extends IInterface> {
    private final S service;

    protected Application(String name) {
        Object ibinder = lookupService(name);
        service = wrapBinder((IBinder) ibinder);
    }

    protected Object lookupService(String name) {
        Object iServiceManager = Ref_ServiceManager.getIServiceManager.invoke();
        return RefHelper.callMethod((IInterface) iServiceManager, "checkService", name);
    }

    public S getService() {
        return service;
    }

    public abstract S wrapBinder(IBinder binder);

}
