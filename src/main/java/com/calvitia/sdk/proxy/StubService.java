package com.calvitia.sdk.proxy;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.IBinderProxyService;
import com.calvitia.sdk.server.customservice.broadcast.BinderBroadcastManagerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the stub services ComponentProxyStubs$Service* and ForegroundService* that the manifest
 * declares in each ":vlapp" slot. A virtual app's start or bind of one of its services reaches the
 * stub of the app's slot with a proxy.Dialog record (the app's component, its info and intent);
 * the stub makes the app's service in this process and passes the call on. A stop comes as a
 * broadcast through the broadcast hub whose action is the stub's class name.
 */
public class StubService extends android.app.Service {
    private final Map<ComponentName, android.app.Service> services = new HashMap<>();
    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Dialog.Application stop = Dialog.Application.readFrom(intent);
            if (stop != null) {
                HostContext.getMainHandler().post(() -> stopTarget(stop.component));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        BinderBroadcastManagerService.getDefault().registerReceiver(stopReceiver, getClass().getName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Dialog.Activity start = intent != null ? Dialog.Activity.readFrom(intent) : null;
        android.app.Service target = start != null ? obtainTarget(start) : null;
        if (target == null) {
            return START_NOT_STICKY;
        }
        return target.onStartCommand(start.intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Dialog.TaskDescription bind = Dialog.TaskDescription.readFrom(intent);
        android.app.Service target = bind != null ? obtainTarget(bind) : null;
        if (target == null) {
            return null;
        }
        return Application.obtainProxy(bind.component, target.onBind(bind.intent));
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Dialog.TaskDescription bind = Dialog.TaskDescription.readFrom(intent);
        android.app.Service target = bind != null ? services.get(bind.component) : null;
        if (target != null) {
            target.onUnbind(bind.intent);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        BinderBroadcastManagerService.getDefault().unregisterReceiver(stopReceiver);
        List<android.app.Service> targets = new ArrayList<>(services.values());
        services.clear();
        for (android.app.Service target : targets) {
            target.onDestroy();
        }
        super.onDestroy();
    }

    private void stopTarget(ComponentName component) {
        android.app.Service target = services.remove(component);
        if (target != null) {
            target.onDestroy();
        }
        if (services.isEmpty()) {
            stopSelf();
        }
    }

    /** The app's service for the record, made and created once; null when it cannot be made. */
    private android.app.Service obtainTarget(Dialog.Activity record) {
        android.app.Service target = services.get(record.component);
        if (target != null) {
            return target;
        }
        ServiceInfo info = record.info;
        try {
            VirtualClient client = VirtualClient.getInst();
            client.bindApplication(info.packageName, info.processName);
            target = (android.app.Service) client.getClassLoader(info.applicationInfo).loadClass(info.name)
                    .getDeclaredConstructor().newInstance();
            Context context = client.getContext();
            target.attach(context, HostContext.getActivityThread(), info.name, new Binder(),
                    (android.app.Application) context.getApplicationContext(), ActivityManager.getService());
            target.onCreate();
            services.put(record.component, target);
            return target;
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /** The binder a bind of an app's service returns: the app's component and its service's binder. */
    public static class BinderProxy extends IBinderProxyService.Stub {
        private ComponentName component;
        private IBinder binder;

        public BinderProxy(ComponentName component, IBinder binder) {
            this.component = component;
            this.binder = binder;
        }

        public void setComponent(ComponentName component) {
            this.component = component;
        }

        public void setBinder(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public ComponentName getComponent() {
            return component;
        }

        @Override
        public IBinder getService() {
            return binder;
        }
    }
}
