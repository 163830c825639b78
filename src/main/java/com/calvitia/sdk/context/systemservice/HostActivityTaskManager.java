/*
 * Wraps the system activity task manager binder, named "activity_task", to finish an activity or
 * its affinity group. Both calls go by reflection, log failures and return false. getInstance
 * creates the shared instance on first use, and HostActivityManager calls it on the releases where
 * these activity calls live here.
 */
package com.calvitia.sdk.context.systemservice;

import android.app.IActivityTaskManager;
import android.content.Intent;
import android.os.IBinder;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;

public class HostActivityTaskManager extends HostSystemService<IActivityTaskManager> {
    private static HostActivityTaskManager sInstance;

    protected HostActivityTaskManager() {
        super("activity_task");
    }

    static void createInstance() {
        sInstance = new HostActivityTaskManager();
    }

    public static HostActivityTaskManager getInstance() {
        if (sInstance == null) {
            createInstance();
        }
        return sInstance;
    }

    /**
     * Same arguments as HostActivityManager.finishActivity. A null reply fails on unboxing and,
     * like any exception, gives false.
     */
    public boolean finishActivity3(IBinder token, int resultCode, Intent resultData, int finishTask) {
        try {
            return (Boolean) RefHelper.callMethod(this.getService(), "finishActivity", token, resultCode, resultData, finishTask);
        } catch (Exception ex) {
            AppLogger.warnThrowable(ex);
        }
        return false;
    }

    /**
     * Reflective finishActivityAffinity on the task manager; any exception is logged and gives
     * false.
     */
    public boolean finishActivityAffinity3(IBinder token) {
        try {
            return (Boolean) RefHelper.callMethod(this.getService(), "finishActivityAffinity", token);
        } catch (Exception ex) {
            AppLogger.warnThrowable(ex);
        }
        return false;
    }

    @Override
    public IActivityTaskManager asInterface(IBinder binder) {
        return IActivityTaskManager.Stub.asInterface(binder);
    }
}
