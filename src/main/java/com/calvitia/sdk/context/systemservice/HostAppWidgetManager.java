/*
 * Wraps the system app-widget service binder to push one RemoteViews to a set of widget ids for
 * the package from HostContext.getPackageName. updateAppWidget lets RemoteException reach the
 * caller, while updateAppWidgetIdsSafe catches any throwable and logs it as an error. getInstance
 * creates the shared instance on first use.
 */
package com.calvitia.sdk.context.systemservice;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.android.internal.appwidget.IAppWidgetService;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;

public class HostAppWidgetManager extends HostSystemService<IAppWidgetService> {
    private static HostAppWidgetManager sInstance;

    protected HostAppWidgetManager() {
        super(Context.APPWIDGET_SERVICE);
    }

    static void createInstance() {
        sInstance = new HostAppWidgetManager();
    }

    public static HostAppWidgetManager getInstance() {
        if (sInstance == null) {
            createInstance();
        }
        return sInstance;
    }

    @Override
    public IAppWidgetService asInterface(IBinder binder) {
        return IAppWidgetService.Stub.asInterface(binder);
    }

    /**
     * Every listed widget id gets the same views object.
     */
    public void updateAppWidget(int[] appWidgetIds, RemoteViews views) throws RemoteException {
        this.getService().updateAppWidgetIds(HostContext.getPackageName(), appWidgetIds, views);
    }

    public void updateAppWidgetIdsSafe(int[] appWidgetIds, RemoteViews views) {
        try {
            this.getService().updateAppWidgetIds(HostContext.getPackageName(), appWidgetIds, views);
        } catch (Throwable ex) {
            AppLogger.errorThrowable(ex);
        }
    }
}
