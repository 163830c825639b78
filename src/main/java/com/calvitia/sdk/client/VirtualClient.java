package com.calvitia.sdk.client;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.app.LoadedApk;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.res.CompatibilityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;

import com.calvitia.sdk.client.hook.service.app.InstrumentationLiteApp;
import com.calvitia.sdk.client.hook.unittest.InstrumentationLoader;
import com.calvitia.sdk.compat.LiteCompatibility;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityThread;
import com.calvitia.sdk.server.virtualservice.am.RunningServiceInfoEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The runtime of the one virtual app a stub process hosts. The server starts the process through
 * the stub provider, whose "_stub_init_process_" call hands the app's identity to
 * {@link #initClient}; the process's hooks then read it from here. Its binder goes back to the
 * server in the same reply.
 */
public final class VirtualClient extends IVirtualClient.Stub {
    private static final VirtualClient INSTANCE = new VirtualClient();

    private volatile ActionBar virtualContext;
    private PackageInfo packageInfo;
    private Application application;
    private final Map<String, ClassLoader> classLoaders = new HashMap<>();
    private final Map<IBinder, Activity> activities = new HashMap<>();
    private final Map<String, ContentProvider> providers = new HashMap<>();

    private VirtualClient() {
    }

    public static VirtualClient getInst() {
        return INSTANCE;
    }

    /**
     * Takes the keys the server's process start puts in: package_name, process_name, uid,
     * referrer, package_info, version_code, version_name. A later call replaces the app.
     */
    public void initClient(Bundle bundle) {
        bundle.setClassLoader(PackageInfo.class.getClassLoader());
        packageInfo = bundle.getParcelable("package_info");
        virtualContext = new ActionBar(bundle.getInt("uid"), bundle.getString("package_name"),
                bundle.getString("process_name"), bundle.getString("referrer"),
                bundle.getLong("version_code"), bundle.getString("version_name"));
        installLaunchCallback();
    }

    /**
     * Puts the client's ActivityThread.mH callback (am.ActionBar) in front of the one there, once:
     * it turns a stub activity's launch back into the app's activity. Its class loads its strings
     * from a hidden table whose payload is blank, so it fails to initialise: that is logged and
     * launches stay as the platform delivers them.
     */
    private static void installLaunchCallback() {
        try {
            Handler mH = (Handler) Ref_ActivityThread.mH.get(HostContext.getActivityThread());
            Handler.Callback callback = (Handler.Callback) RefHelper.getObjectField(mH, "mCallback");
            if (!(callback instanceof com.calvitia.sdk.client.hook.service.am.ActionBar)) {
                RefHelper.setObjectField(mH, "mCallback", new com.calvitia.sdk.client.hook.service.am.ActionBar(callback));
            }
        } catch (Throwable e) {
            AppLogger.warnThrowable(e);
        }
    }

    public boolean hasInit() {
        return virtualContext != null;
    }

    public ActionBar getVirtualContext() {
        return virtualContext;
    }

    /** Null before initClient. */
    public String getVirtualClientPkgName() {
        ActionBar context = virtualContext;
        return context == null ? null : context.d();
    }

    /** The host's uid before initClient. */
    public int getVirtualClientUid() {
        ActionBar context = virtualContext;
        return context == null ? HostContext.getUid() : context.a();
    }

    /** Null before initClient. */
    public String getVirtualClientProcessName() {
        ActionBar context = virtualContext;
        return context == null ? null : context.f();
    }

    /** The app's target SDK; the host's while the server handed no package info. */
    public int getCurrentTargetSdkVersion() {
        PackageInfo info = packageInfo;
        if (info != null && info.applicationInfo != null) {
            return info.applicationInfo.targetSdkVersion;
        }
        return HostContext.getTargetSdkVersion();
    }

    /** True when the host targets {@code sdk} or later and the app targets an earlier release. */
    public boolean hostSdkBigApp(int sdk) {
        return HostContext.getTargetSdkVersion() >= sdk && getCurrentTargetSdkVersion() < sdk;
    }

    /** The bound app's class loader; the host's until an app is bound. */
    public ClassLoader getClassLoader() {
        Application app = application;
        return app != null ? app.getClassLoader() : VirtualClient.class.getClassLoader();
    }

    /**
     * The class loader of the app's code, made once per package through the host's ActivityThread;
     * the host's when the app's code cannot be loaded.
     */
    public synchronized ClassLoader getClassLoader(ApplicationInfo info) {
        ClassLoader loader = classLoaders.get(info.packageName);
        if (loader == null) {
            LoadedApk apk = loadedApk(info);
            loader = apk != null ? apk.getClassLoader() : VirtualClient.class.getClassLoader();
            classLoaders.put(info.packageName, loader);
        }
        return loader;
    }

    private static LoadedApk loadedApk(ApplicationInfo info) {
        try {
            return HostContext.getActivityThread().getPackageInfoNoCheck(info, CompatibilityInfo.DEFAULT_COMPATIBILITY_INFO);
        } catch (Throwable e) {
            AppLogger.warnThrowable(e);
            return null;
        }
    }

    /**
     * Makes the app's Application once, when the first component of this process starts, and
     * runs its onCreate through the client's Instrumentation (InstrumentationLiteApp, put in the
     * host's ActivityThread here, around the host's). The platform's behaviour changes the app's
     * target SDK predates are turned off first (LiteCompatibility).
     */
    public synchronized void bindApplication(String packageName, String processName) {
        if (application != null || packageInfo == null || !packageName.equals(getVirtualClientPkgName())) {
            return;
        }
        LiteCompatibility.applyCompatibilityChanges(getCurrentTargetSdkVersion(), processName);
        Ref_ActivityThread.mInstrumentation.set(HostContext.getActivityThread(), InstrumentationLiteApp.getDefault());
        LoadedApk apk = loadedApk(packageInfo.applicationInfo);
        if (apk == null) {
            return;
        }
        Application app = apk.makeApplication(false, null);
        application = app;
        classLoaders.put(packageName, app.getClassLoader());
        HostContext.getActivityThread().getInstrumentation().callApplicationOnCreate(app);
    }

    /** The bound app's context; the host's until an app is bound. */
    public Context getContext() {
        Application app = application;
        return app != null ? app : HostContext.getApplicationContext();
    }

    public void beforeActivityOnCreate(Activity activity) {
        synchronized (activities) {
            activities.put(activity.getActivityToken(), activity);
        }
    }

    public void callActivityOnDestroy(Activity activity) {
        synchronized (activities) {
            activities.remove(activity.getActivityToken());
        }
    }

    public Activity findActivityByToken(IBinder token) {
        synchronized (activities) {
            return activities.get(token);
        }
    }

    // --- IVirtualClient: what the activity service asks of this process ---

    @Override
    public IBinder getAppThread() {
        android.app.IApplicationThread thread = HostContext.getActivityThread().getApplicationThread();
        return thread.asBinder();
    }

    /** Creates the app's provider in this process once per authority and hands out its binder. */
    @Override
    public synchronized IBinder acquireProviderClient(ProviderInfo info) {
        ContentProvider provider = providers.get(info.authority);
        if (provider == null) {
            try {
                // A provider may be the first component of the process: the app is bound first,
                // so the provider gets the app's context.
                bindApplication(info.packageName, info.processName);
                provider = (ContentProvider) getClassLoader(info.applicationInfo).loadClass(info.name).newInstance();
                provider.attachInfo(getContext(), info);
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
                return null;
            }
            providers.put(info.authority, provider);
        }
        return provider.getIContentProvider().asBinder();
    }

    @Override
    public boolean isAppRunning() {
        return application != null;
    }

    /** The services the host's ActivityThread runs in this process. */
    @Override
    public List<RunningServiceInfoEx> getServices() {
        List<RunningServiceInfoEx> result = new ArrayList<>();
        Map<IBinder, Service> services = (Map<IBinder, Service>) RefHelper.getObjectField(HostContext.getActivityThread(), "mServices");
        for (Service service : services.values()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(service, service.getClass());
            info.pid = Process.myPid();
            info.uid = getVirtualClientUid();
            info.process = getVirtualClientProcessName();
            info.clientPackage = getVirtualClientPkgName();
            info.started = true;
            result.add(new RunningServiceInfoEx(info));
        }
        return result;
    }

    /** This client holds no pending broadcast of its own, so no token is its to finish. */
    @Override
    public boolean finishReceiver(IBinder token) {
        return false;
    }

    @Override
    public void finishActivity(IBinder token) {
        Activity activity = findActivityByToken(token);
        if (activity != null) {
            HostContext.getMainHandler().post(activity::finish);
        }
    }

    @Override
    public void handleNewIntent(String callingPackage, IBinder token, Intent intent) {
        Activity activity = findActivityByToken(token);
        if (activity != null) {
            HostContext.getMainHandler().post(() ->
                    HostContext.getActivityThread().getInstrumentation().callActivityOnNewIntent(activity, intent));
        }
    }

    /**
     * The process of an app an instrumentation ({@code am instrument}) runs in: the app is bound,
     * then the instrumentation is loaded from its package into the host's thread in place of the
     * client's and created (InstrumentationLoader), which starts its tests.
     */
    @Override
    public void bindApplicationFromInstrumentation(String packageName, ApplicationInfo appInfo, ComponentName instrumentation,
                                                   Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection) {
        bindApplication(packageName, appInfo.processName);
        InstrumentationLoader loader = new InstrumentationLoader(instrumentation, arguments, connection, watcher, HostContext.getMainHandler());
        try {
            loader.redirectPackagePaths(packageName);
            loader.createInstrumentation(getContext());
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
    }
}
