/*
 * Client-side facade over an IActivityManager service, shared as one lazily built instance. Most
 * methods cast getService() to IActivityManager, make one remote call and turn any Exception into
 * a logged error plus a fallback value such as null, false, -1 or an empty list. Activity starts
 * and result delivery go through an ActivityManagerImpl router that is attached to the current
 * service on every use. Activities are looked up by token in the host ActivityThread first and
 * through VirtualClient second. Service binding wraps each caller ServiceConnection in a proxy
 * kept in a static map until unbinding removes it.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.app.Activity;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.ActivityThread;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.content.ComponentName;
import android.content.Context;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.impl.ActivityManagerImpl;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.android.app.Ref_Activity;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityThread;
import com.calvitia.sdk.reflect.android.content.Ref_ContentProviderNative;
import com.calvitia.sdk.server.IBinderProxyService;
import com.calvitia.sdk.server.virtualservice.am.AppTaskInfo;
import com.calvitia.sdk.server.virtualservice.am.IActivityManager;
import com.calvitia.sdk.server.virtualservice.am.IntentSenderData;
import com.calvitia.sdk.server.virtualservice.am.RunningServiceInfoEx;
import com.calvitia.sdk.servicehook.utils.ServiceConnectionProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WindowInsets extends com.calvitia.sdk.client.virtualservice.TaskDescription {
    /**
     * Built once, on the first getInstance call.
     */
    private static WindowInsets instance;
    /**
     * Maps each caller connection to the wrapper actually passed to bindService;
     * getConnectionProxy adds entries and unwrapConnection removes them.
     */
    private static final Map<ServiceConnection, TaskDescription> connectionProxies = new HashMap<>();
    /**
     * One router reused for every call; getRouter re-attaches the service before each use.
     */
    private final ActivityManagerImpl router = new ActivityManagerImpl();

    public static WindowInsets getInstance() {
        // Creation is guarded by the class lock, so two threads calling first at once still get
        // the same object.
        synchronized (WindowInsets.class) {
            if (null == instance) {
                instance = new WindowInsets();
            }
        }
        return instance;
    }

    private WindowInsets() {
        // The superclass receives the name "activity"; toInterface below gives it the typed view
        // of a binder.
        super("activity");
    }

    public IActivityManager toActivityManager(IBinder binder) {
        return IActivityManager.Stub.asInterface(binder);
    }

    @Override
    public IInterface toInterface(IBinder binder) {
        // A generated Stub.asInterface returns null for a null binder, so callers of the typed
        // view must allow for null.
        return toActivityManager(binder);
    }

    public ActivityInfo resolveActivityInfo2(Intent intent, int resolveMode) {
        // Like most wrappers below, any Exception, including a ClassCastException from the cast or
        // a RemoteException, is logged and replaced by a fallback, here null; the current virtual
        // user id is passed along.
        try {
            return ((IActivityManager) getService()).resolveActivityInfo(intent, resolveMode, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public int startActivityWithConfig(Intent intent, StartActivityConfig startActivityConfig) {
        // The router wrappers here have no try block, so failures from the router reach the
        // caller.
        return getRouter().startActivity(intent, startActivityConfig);
    }

    public int startActivityProxied(Intent who, ActivityInfo activity, IBinder token, Bundle options,
                                    String resolvedType, int requestCode, String resultWho) {
        return getRouter().startActivity(who, activity, token, options, resolvedType,
                requestCode, resultWho);
    }

    public String getCallingPackage2(IBinder token) {
        try {
            return ((IActivityManager) getService()).getCallingPackage(token);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }


    public int routeIntent(Intent intent) {
        return getRouter().startActivity(intent);
    }

    public List<String> getRunningProcessNames3() {
        try {
            return ((IActivityManager) getService()).getRunningProcessNames();
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            // Failure gives a fresh empty list rather than null, so callers can iterate without a
            // null check.
            return new ArrayList<>();
        }
    }

    public boolean startActivityIntentSender2(IBinder caller, Intent intent, IBinder resultTo,
                                              String resolvedType, int requestCode, Bundle options,
                                              int flagsMask, int flagsValues) {
        try {
            return ((IActivityManager) getService()).startActivityIntentSender(caller, intent, resultTo,
                    resolvedType, requestCode, options, flagsMask, flagsValues);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    public int checkPermission(String pkg, int uid, int pid, String permission) {
        // The answer comes from PermissionServiceClient using only the package and the permission
        // name.
        int authResult = PermissionServiceClient.getInstance().queryPermission(pkg, permission);
        return authResult;
    }

    @Deprecated
    public void sendBroadcast5(Intent intent) {
        try {
            ((IActivityManager) getService()).sendBroadcast(intent);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public boolean finishBroadcast(IBinder token) {
        try {
            return ((IActivityManager) getService()).broadcastFinish(token);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return false;
    }

    /**
     * The returned binder is turned into the provider interface through the reflected
     * ContentProviderNative.asInterface; a null binder or any failure yields null.
     */
    public IInterface acquireProviderClient2(int userId, ProviderInfo info) {
        try {
            IBinder providerBinder = ((IActivityManager) getService()).acquireProviderClient(userId, info);
            if (providerBinder != null) {
                return Ref_ContentProviderNative.asInterface.invoke(providerBinder);
            }
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    public void killProcess2(String name) {
        try {
            ((IActivityManager) getService()).killProcess(name);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public IntentSenderData getIntentSender2(IBinder token) {

        try {
            return ((IActivityManager) getService()).getIntentSender(token);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    public int getUidByPid2(int pid) {
        try {
            return ((IActivityManager) getService()).getUidByPid(pid);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        // -1 is not a valid uid, so callers can tell failure from a real result.
        return -1;
    }

    public void bringToFront(String packageName) {
        try {
            ((IActivityManager) getService()).frontActivity(packageName);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public Activity getActivityByToken(IBinder token) {
        // Reads the host main thread's mActivities map and, for a record under this token, its
        // activity field; a token with no record there is handed to VirtualClient, which may also
        // return null.
        Object activityClient = Ref_ActivityThread.mActivities.get(HostContext.getMainThread()).get(token);
        if (activityClient != null) {
            return Ref_ActivityThread.ActivityClientRecord.activity.get(activityClient);
        } else {
            return VirtualClient.getInst().findActivityByToken(token);
        }
    }

    public String getPackageForToken2(IBinder token) {
        try {
            return ((IActivityManager) getService()).getPackageForToken(token);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    @Deprecated
    public void sendResult(IBinder token, String resultWho, int requestCode) {
        // Sends no data and a result code of 0.
        sendActivityResult(token, resultWho, requestCode, null, 0);
    }

    @Deprecated
    public void sendActivityResult(IBinder token, String resultWho,
                                   int requestCode, Intent data, int resultCode) {
        Activity activity = getActivityByToken(token);
        // The result is posted only when the token maps to a live Activity; an unknown token does
        // nothing. ActivityThread.sendActivityResult is invoked with resultCode before data, the
        // reverse of this method's parameters.
        if (activity != null) {
            ActivityThread mainThread = HostContext.getMainThread();
            Ref_ActivityThread.sendActivityResult.invoke(mainThread, token, resultWho, requestCode, resultCode, data);
        }
    }

    public void dispatchResult(IBinder token, String resultWho,
                               int requestCode, int result, Intent data) {
        // Unlike sendActivityResult, this goes to the remote side through the router and does not
        // require the activity to be local.
        getRouter().sendActivityResult(token, resultWho, requestCode, result, data);
    }

    // Bridge for Activity finish
    public boolean finishActivityLocal(IBinder token) {
        // Fails with false when the token maps to no Activity, local or virtual.
        Activity activity = getActivityByToken(token);
        if (activity == null) {
            AppLogger.error("finishActivity fail, activity = null");
            return false;
        }
        // Climbs the mParent chain to the top-level activity; for a child activity C embedded in
        // P, the result code and data are read from P, while the token passed on is still C's.
        while (true) {
            Activity parent = Ref_Activity.mParent.get(activity);
            if (parent != null) {
                activity = parent;
            } else {
                boolean result = com.calvitia.sdk.compat.Activity.finishActivity(token,
                        Ref_Activity.mResultCode.get(activity), Ref_Activity.mResultData.get(activity), 0);
                // The top-level activity is marked finished whether or not the finish call reports
                // success.
                Ref_Activity.mFinished.set(activity, Boolean.TRUE);
                return result;
            }
        }
    }

    public boolean finishActivityWithResult(IBinder token, int resultCode, Intent resultData, int finishTask) {
        // For a token with no Activity the caller's resultCode and resultData are passed straight
        // through.
        Activity activity = getActivityByToken(token);
        if (activity == null) {
            return com.calvitia.sdk.compat.Activity.finishActivity(
                    token, resultCode, resultData, finishTask);
        } else {
            Activity current = activity;
            while (true) {
                Activity parent = Ref_Activity.mParent.get(current);
                if (parent != null) {
                    current = parent;
                } else {
                    // Here the result code and data come from the top-level activity's stored
                    // fields, not from this method's resultCode and resultData arguments.
                    boolean ret = com.calvitia.sdk.compat.Activity.finishActivity(
                            token, Ref_Activity.mResultCode.get(current), Ref_Activity.mResultData.get(current),
                            finishTask);
                    Ref_Activity.mFinished.set(current, Boolean.TRUE);
                    return ret;
                }
            }
        }
    }


    public boolean finishActivityWithIntent(IBinder token, int resultCode, Intent resultData) {
        // finishTask 0 means only the activity, as in finishActivityLocal.
        return finishActivityWithResult(token, resultCode, resultData, 0);
    }

    public ActivityInfo getActivityInfo(IBinder token) {
        try {
            return ((IActivityManager) getService()).getActivityInfoForToken(token);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    public ActivityManagerImpl getRouter() {
        // Attaching on every call means the router always works against the service returned by
        // getService() at that moment.
        router.attach((IActivityManager) getService());
        return router;
    }

    public int resolveIntentForResult(Intent intent, int requestCode, IBinder token) {
        return getRouter().startActivityForResult(intent, requestCode, token);
    }

    public List<RunningAppProcessInfo> getRunningAppProcesses3() {
        try {
            return ((IActivityManager) getService()).getRunningAppProcesses();
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return new ArrayList<>();
    }

    public void activityCreated2(IBinder token, IBinder savedInstanceState, int configChange) {
        try {
            ((IActivityManager) getService()).activityCreated(token, savedInstanceState, configChange);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }


    public void startActivityFromHistory2(Intent intent) {
        try {
            ((IActivityManager) getService()).startActivityFromHistory(intent);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public void removeIntentSender2(IBinder token) {
        try {
            ((IActivityManager) getService()).removeIntentSender(token);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public boolean startInstrumentation2(ComponentName className, String profileFile, int flags, Bundle arguments,
                                         IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId, String callingPackage) {
        try {
            return ((IActivityManager) getService()).startInstrumentation(className, profileFile, flags, arguments, watcher, connection, userId, callingPackage);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return false;
    }

    public boolean finishActivityAffinity4(IBinder token) {
        try {
            return ((IActivityManager) getService()).finishActivityAffinity(token);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return false;
    }

    public boolean clearUserData(String packageName, boolean keepState, IPackageDataObserver observer, int userId) {
        try {
            return ((IActivityManager) getService()).clearApplicationUserData(packageName, keepState, observer, userId);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return false;
    }


    public void activityDestroyed2(IBinder token) {
        try {
            ((IActivityManager) getService()).activityDestroyed(token);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public String getProcessName(int pid) {
        try {
            return ((IActivityManager) getService()).getAppProcessName(pid);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }


    public void finishActivity(IBinder token) {
        try {
            ((IActivityManager) getService()).activityFinish(token);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public int startActivities2(Intent[] intents, String[] resolvedTypes, IBinder resultTo,
                                Bundle options, String callingPackage, int userId) {
        try {
            return ((IActivityManager) getService()).startActivities(intents, resolvedTypes, resultTo,
                    options, callingPackage, userId);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }

        // A failed remote call is reported as START_INTENT_NOT_RESOLVED rather than by an
        // exception.
        return com.calvitia.sdk.compat.Activity.START_INTENT_NOT_RESOLVED;
    }

    public void setAppInactive2(String pkg, boolean inactive) {
        try {
            ((IActivityManager) getService()).setAppInactive(pkg, inactive, FragmentManager.getUserId());
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public void activityResumed2(IBinder token) {
        try {
            ((IActivityManager) getService()).activityResumed(token);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public AppTaskInfo getTaskInfo3(int taskId) {
        try {
            return ((IActivityManager) getService()).getTaskInfo(taskId);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    public void registerReceiver3(String who, String callerPackage, IIntentReceiver resultTo,
                                  IntentFilter filter, int flags, int userId) {
        try {
            ((IActivityManager) getService()).registerReceiver(who, callerPackage, resultTo, filter, flags, userId);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public boolean isActivityRunning3(String packageName) {
        try {
            return ((IActivityManager) getService()).isActivityRunning(packageName);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return false;
    }

    public boolean bindProcess2(String pkgName, String processName) {
        try {
            // The calling process's own name from HostContext is sent first, ahead of the target
            // package and process.
            return ((IActivityManager) getService()).bindProcess(HostContext.getProcessName(), pkgName, processName);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return false;
    }

    public void onApplicationBound(String pkgName) {
        try {
            ((IActivityManager) getService()).onApplicationBinded(pkgName);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public boolean isApplicationRunning2(String packageName, boolean onlyService) {
        try {
            return ((IActivityManager) getService()).isApplicationRunning(packageName, onlyService);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }

        return false;
    }

    public boolean isAppPid2(int pid) {
        try {
            return ((IActivityManager) getService()).isAppPid(pid);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return false;
    }

    public boolean isAppInactive2(String packageName) {
        try {
            return ((IActivityManager) getService()).isAppInactive(packageName, FragmentManager.getUserId());
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return false;
    }

    public ComponentName getActivityComponent(IBinder token) {
        try {
            return ((IActivityManager) getService()).getActivityClassForToken(token);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    public ComponentName getCallingActivity2(IBinder token, String resultWho) {
        try {
            return ((IActivityManager) getService()).getCallingActivity(token, resultWho);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    public void forceStopPackage2(String pkg) {
        try {
            ((IActivityManager) getService()).forceStopPackage(pkg, FragmentManager.getUserId());
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public int initProcess2(String pkgName, String processName) {
        try {
            return ((IActivityManager) getService()).initProcess(pkgName, processName);
        } catch (Exception ex) {
            // The log records isConnected() to help tell a dead service from other errors; -1 is
            // returned and the start and bind methods below pass it on unchanged to their intent
            // builders.
            AppLogger.error("initProcess isAlive = " + isConnected(), ex);
        }
        return -1;
    }

    public int queryStubId(String pkgName, String processName) {
        try {
            return ((IActivityManager) getService()).queryStubIdByPkgNameAndProcessName(pkgName, processName);
        } catch (Exception ex) {
            AppLogger.error("initProcess isAlive = " + isConnected(), ex);
        }
        return -1;
    }


    public List<AppTaskInfo> getTaskInfos(String packageName) {
        try {
            return ((IActivityManager) getService()).getTaskInfoList(packageName);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        // Failure gives null here, unlike getTasks2 and the other list methods, which give an
        // empty list.
        return null;
    }

    public List<RunningTaskInfo> getTasks2(int numTasks) {
        try {
            return ((IActivityManager) getService()).getTasks(numTasks);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return new ArrayList<>();
    }

    public RunningAppProcessInfo getRunningAppProcessInfo2(int pid) {
        try {
            return ((IActivityManager) getService()).getRunningAppProcessInfo(pid);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return null;
    }

    public void addOrUpdateIntentSender2(IntentSenderData ist) {
        try {
            ((IActivityManager) getService()).addOrUpdateIntentSender(ist, FragmentManager.getUserId());
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public List<String> listRunningPackages() {
        try {
            return ((IActivityManager) getService()).getRunningPackageNames();
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return new ArrayList<>();
    }

    public List<RunningServiceInfo> listServices(String processName, int userId, int flags) {
        try {
            // Each RunningServiceInfoEx is converted in order, so three remote entries give three
            // RunningServiceInfo objects; a null remote list and a failure both give an empty
            // list.
            List<RunningServiceInfoEx> exList = ((IActivityManager) getService()).getServices(processName, userId, flags);
            if (exList != null) {
                List<RunningServiceInfo> result = new ArrayList<>();
                for (RunningServiceInfoEx info : exList) {
                    RunningServiceInfo resultInfo = info.toRunningServiceInfo();
                    result.add(resultInfo);
                }
                return result;
            }
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);

        }
        return new ArrayList<>();
    }

    public List<RunningServiceInfo> getRunningServices2(int maxNum) {
        try {
            List<RunningServiceInfoEx> exList = ((IActivityManager) getService()).getRunningServices(maxNum);
            if (exList != null) {
                List<RunningServiceInfo> result = new ArrayList<>();
                for (RunningServiceInfoEx info : exList) {
                    RunningServiceInfo resultInfo = info.toRunningServiceInfo();
                    result.add(resultInfo);
                }
                return result;
            }
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);

        }
        return new ArrayList<>();
    }

    public List<String> getProcessPackageList(int pid) {
        try {
            List<String> processList = ((IActivityManager) getService()).getProcessPkgList(pid);
            // A null remote list is turned into an empty one.
            if (processList != null) {
                return processList;
            }
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
        return new ArrayList<>();
    }

    public void startServiceProxied(Context context, Intent intent) {
        try {
            int userId = FragmentManager.getUserId();
            // The target service is resolved for the current virtual user; an intent that resolves
            // to nothing starts nothing and raises no error.
            ServiceInfo serviceInfo = PackageManagerClient.getInstance().getServiceInfoForIntent(intent, userId);
            if (serviceInfo != null) {
                // The remote process is prepared first, and its result, -1 on failure, is passed
                // with the resolved info and the original intent to build the intent that is
                // really started.
                Intent newIntent = com.calvitia.sdk.proxy.TaskDescription.createActivityIntent(initProcess2(serviceInfo.packageName,
                        serviceInfo.processName), serviceInfo, intent, userId);
                context.startService(newIntent);
            }
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public TaskDescription getConnectionProxy(ServiceConnection conn) {
        // One wrapper per connection, found through the connection's equals and hashCode, so
        // binding the same connection again reuses its wrapper and one unbind finds it.
        TaskDescription proxy = connectionProxies.get(conn);
        if (proxy == null) {
            proxy = new TaskDescription(conn);
            connectionProxies.put(conn, proxy);
        }
        return proxy;
    }

    public boolean bindServiceProxied(Context context, Intent service, ServiceConnection conn, int flag) {
        // The server-process path passes conn unwrapped, so it never enters connectionProxies and
        // unwrapConnection later returns it unchanged.
        int userId = FragmentManager.getUserId();
        if (HostContext.isServerProcess()) {
            // Direct bind service in Server process!
            service.putExtra("_calvitia_user_id_", userId);
            return context.bindService(service, conn, flag);
        } else {
            // The proxy is stored only after resolution, so an intent that fails to resolve
            // leaves no map entry behind.
            ServiceInfo serviceInfo = PackageManagerClient.getInstance().getServiceInfoForIntent(service, userId);
            if (serviceInfo != null) {
                TaskDescription proxy = getConnectionProxy(conn);
                // The bind intent carries the prepared process, the resolved info, the original
                // intent, flags, user id and a dispatcher built from the wrapper; the platform
                // binds the wrapper, not conn.
                Intent newIntent = com.calvitia.sdk.proxy.TaskDescription.createBindIntent(initProcess2(serviceInfo.packageName,
                        serviceInfo.processName), serviceInfo, service, flag, userId,
                        ServiceConnectionProxy.getDispatcher(context, proxy, flag));
                return context.bindService(newIntent, proxy, flag);
            }
        }
        return false;
    }

    public void unbindServiceProxied(Context context, ServiceConnection conn) {
        try {
            // An exception, such as the IllegalArgumentException Android throws for a connection
            // that is not bound, is logged as a warning rather than rethrown.
            context.unbindService(unwrapConnection(conn));
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
    }

    /**
     * Compares conn by identity against the stored keys. On a match the entry is
     * removed and that proxy is returned. Otherwise conn comes back unchanged.
     */
    public ServiceConnection unwrapConnection(ServiceConnection conn) {
        // Linear scan over all stored entries; a different but equal connection object does not
        // match and is returned as is.
        Iterator<Map.Entry<ServiceConnection, TaskDescription>> iterator = connectionProxies.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ServiceConnection, TaskDescription> entry = iterator.next();
            if (conn == entry.getKey()) {
                iterator.remove();
                return entry.getValue();
            }
        }
        return conn;
    }

    public void unregisterReceiver(IIntentReceiver receiver) {
        try {
            ((IActivityManager) getService()).unregisterReceiver(receiver);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public void sendBroadcastToApp2(Intent intent) {
        try {
            ((IActivityManager) getService()).sendBroadcastToApp(intent);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    public void killApplication2(String pkg) {
        try {
            ((IActivityManager) getService()).killApplication(pkg);
        } catch (Exception ex) {
            AppLogger.errorThrowable(ex);
        }
    }

    /**
     * Stands between the platform and the caller's connection so that the caller sees the real
     * component and service rather than the intermediate binder.
     */
    private static class TaskDescription implements ServiceConnection {
        private final ServiceConnection delegate;

        public TaskDescription(ServiceConnection delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // When the binder yields the proxy interface, the caller receives the component and
            // service it reports; otherwise the name and binder are passed through.
            IBinderProxyService proxyService = IBinderProxyService.Stub.asInterface(service);
            if (proxyService != null) {
                try {
                    delegate.onServiceConnected(proxyService.getComponent(), proxyService.getService());
                } catch (RemoteException e) {
                    AppLogger.warnThrowable(e);
                }
            } else {
                delegate.onServiceConnected(name, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Disconnection is forwarded with the component name the platform gave, without
            // unwrapping.
            delegate.onServiceDisconnected(name);
        }
    }
}
