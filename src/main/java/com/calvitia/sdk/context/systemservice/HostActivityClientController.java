/*
 * Singleton wrapper over the activity client controller, which this class obtains through
 * ActivityClient rather than from the service manager by name. For that reason it overrides the
 * binder lookup, and the empty service name given to the base constructor goes unused.
 * finishAffinity returns false when the call fails.
 */
package com.calvitia.sdk.context.systemservice;

import android.app.IActivityClientController;
import android.os.IBinder;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityClient;

public class HostActivityClientController extends HostSystemService<IActivityClientController> {

    private static HostActivityClientController instance;

    static void init() {
        instance = new HostActivityClientController();
    }

    public static HostActivityClientController getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    protected HostActivityClientController() {
        super("");
    }

    @Override
    protected Object lookupBinder(String serviceName) {
        Object activityClientController = Ref_ActivityClient.getActivityClientController.invoke();
        return ((IActivityClientController) (activityClientController)).asBinder();
    }

    @Override
    public IActivityClientController asInterface(IBinder b) {
        return IActivityClientController.Stub.asInterface(b);
    }

    /**
     * Any failure is logged as a warning and reported as false.
     */
    public boolean finishAffinity(IBinder token) {
        try {
            return getService().finishActivityAffinity(token);
        } catch (Exception exc) {
            AppLogger.warnThrowable(exc);
        }
        return false;
    }
}
