/*
 * Tracks virtual apps that run inside the host app's stub processes: which host process carries
 * which virtual process, the stack of virtual activities, stored pending-intent data, registered
 * receivers and per-package inactive flags. Binder calls from client processes are answered from
 * ProcessList, ActivityStack, ReceiverManager and the intent-sender map. ActivityManagerImpl, the
 * virtual package and permission services, and the host's real ActivityManager supply everything
 * else. getDefault creates the single instance, and its constructor registers a death listener so
 * that a dying process has its stub services stopped and its process and activity records dropped.
 * Activity starts and result lookups are serialized on the instance monitor, while the
 * intent-sender and inactive-flag maps each lock on themselves.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager;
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
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.calvitia.sdk.LiteConfig;
import com.calvitia.sdk.application.ActivityManagerServiceDelegate;
import com.calvitia.sdk.application.LiteServiceDelegate;
import com.calvitia.sdk.client.IVirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostActivityManager;
import com.calvitia.sdk.impl.ActivityManagerImpl;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityThread;
import com.calvitia.sdk.server.ServerEventDispatcher;
import com.calvitia.sdk.server.ServerComponent;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;
import com.calvitia.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binder-side implementation of IActivityManager, also used directly in-process through getDefault
 * and the public convenience methods that forward to ActivityManagerImpl.
 */
public final class VirtualActivityManagerService extends IActivityManager.Stub implements ServerComponent {
    /**
     * Bit tested in startInstrumentation's flags. When it is set, the target package is not
     * force-stopped, and a process with the target's name must already be registered.
     */
    public static final int INSTR_FLAG_NO_RESTART = 8;
    private static VirtualActivityManagerService instance;
    /**
     * Flags value passed unchanged to both package-service lookups in startInstrumentation.
     */
    public static final int STOCK_PM_FLAGS = 1024;
    /**
     * Created lazily by loadDelegate from the configured class name and reused once set.
     */
    private LiteServiceDelegate delegate;
    /**
     * Used here only to send a finished report to an instrumentation watcher when
     * startInstrumentation fails.
     */
    private final InstrumentationReporter pendingIntentHelper;
    private final ActivityStack activityRecords;
    private final ProcessList processes;
    /**
     * Keyed by the hashCode of each sender's token. Insertion order is kept so the oldest entry
     * can be dropped at the size limit, and every read and write here synchronizes on the map
     * itself.
     */
    private final Map<Integer, IntentSenderData> intentSenders;
    /**
     * Keyed by package name, "@" and user id, for example "com.example@0", and guarded by its own
     * monitor.
     */
    private final Map<String, Boolean> appInactiveMap;
    /**
     * Attached to this service on every getImpl call before being returned.
     */
    private final ActivityManagerImpl implReader;
    private final ReceiverManager receivers;
    private final ActivityManager activityManager;

    private VirtualActivityManagerService() {
        this.pendingIntentHelper = new InstrumentationReporter();
        this.activityRecords = new ActivityStack();
        this.processes = new ProcessList();
        this.intentSenders = new LinkedHashMap<>();
        this.appInactiveMap = new HashMap<>();
        this.implReader = new ActivityManagerImpl();
        this.receivers = new ReceiverManager();
        // The host's real ActivityManager, read for running processes and tasks that are then
        // filtered down to the virtual ones.
        this.activityManager = (ActivityManager) HostContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Links process death in ProcessList to cleanup here, so a tracked process that dies is
        // removed from the process list and the activity stack.
        this.processes.addDeathListener(new ProcessDiedListener() {
            @Override
            public void onProcessDied(ProcessRecord processRecord) {
                VirtualActivityManagerService.this.handleProcessDied(processRecord);
            }
        });
    }

    /**
     * Cleans up in a fixed order: stop the stub services under the host package, drop the process
     * entry by pid, then drop its activity records. A failure to stop the services is logged and
     * does not block the removals. A null record is ignored.
     */
    private void handleProcessDied(ProcessRecord r) {
        if (r == null) {
            return;
        }
        AppLogger.info("process died [" + r.processName + "] " + r.getPid());
        try {
            stopStubService(r.stubId, VirtualPackageManagerService.getDefault().getHostPackageName(r.appInfo.packageName));
        } catch (Exception th) {
            AppLogger.errorThrowable(th);
        }
        this.processes.removeProcess(r.getPid());
        this.activityRecords.removeProcessRecords(r);
        try {
            // Event 1007 is dispatched only when it is subscribed; otherwise cleanup ends here.
            // Any error while building or sending the event is logged as a warning and not
            // rethrown.
            if (!ConfigurationManagerService.getDefault().isEventSubscribed(1007)) {
                return;
            }
            String[] pkgNames = null;
            if (r.getPackageSet() != null) {
                pkgNames = r.getPackageSet().toArray(new String[0]);
            }
            Bundle data = new Bundle();
            data.putString("process_name", r.processName);
            data.putInt("pid", r.getPid());
            // Both package keys are added only for a non-empty set, and package_name takes the
            // first element of the set's array order.
            if (pkgNames != null && pkgNames.length > 0) {
                data.putStringArray("package_name_array", pkgNames);
                data.putString("package_name", pkgNames[0]);
            }
            data.putInt("uid", r.uid);
            data.putInt("stub_id", r.stubId);
            ServerEventDispatcher.dispatchEvent(1007, data);
        } catch (Exception th) {
            AppLogger.warnThrowable(th);
        }
    }

    /**
     * Removes every stored sender whose package name and user id both match. A null package name
     * removes nothing.
     */
    private void removeIntentSendersForPackage(String packageName, int userId) {
        if (this.intentSenders.size() > 0) {
            synchronized (this.intentSenders) {
                Iterator<IntentSenderData> iterator = this.intentSenders.values().iterator();
                while (iterator.hasNext()) {
                    IntentSenderData sender = iterator.next();
                    if (packageName == null || userId != sender.userId || !packageName.equals(sender.packageName)) {
                        continue;
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns -1 when the name is null, has no marker, or the suffix makes parseHex throw
     * NumberFormatException, so callers only need to test for -1.
     */
    private int getStubIdFromProcessName(String info) {
        if (info == null) {
            return -1;
        }
        if (info.contains(":vlapp")) {
            // the stub id follows the ":vlapp" marker
            String stubIdStr = info.substring(info.indexOf(":vlapp") + ":vlapp".length());
            try {
                // Everything from the end of the first marker to the end of the string is parsed,
                // including any later text.
                return com.calvitia.sdk.proxy.StateListAnimator.parseHex(stubIdStr);
            } catch (NumberFormatException exception) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Creates the instance lazily under the class lock. The field is read after the block, so each
     * caller gets the instance created by the first call.
     */
    public static VirtualActivityManagerService getDefault() {
        synchronized (VirtualActivityManagerService.class) {
            if (instance == null) {
                instance = new VirtualActivityManagerService();
            }
        }
        return instance;
    }

    @Deprecated
    private String getProcessNameByPid(int pid) {
        // Scans the host's real running-process list, so the name returned is the host-side
        // process name. Returns null when the pid is not listed.
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = this.activityManager.getRunningAppProcesses().iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo ps = iterator.next();
            if (ps.pid == pid) {
                return ps.processName;
            }
        }
        return null;
    }

    /**
     * Looks up the class named under key "activity" in the current config's service delegates,
     * builds it through its public no-arg constructor and caches it. Returns null when no class is
     * configured or the cached object is not an ActivityManagerServiceDelegate. Reflection
     * failures are thrown, and startActivity logs them.
     */
    private ActivityManagerServiceDelegate loadDelegate() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        if (this.delegate == null) {
            Map<String, String> delegateClassMap = LiteConfig.getCurrent().getServiceDelegates();
            if (delegateClassMap != null) {
                String delegateClassName = delegateClassMap.get("activity");
                if (!TextUtils.isEmpty(delegateClassName)) {
                    Constructor<?> delegateConstructor = Class.forName(delegateClassName).getConstructor();
                    delegateConstructor.setAccessible(true);
                    this.delegate = (LiteServiceDelegate) delegateConstructor.newInstance();
                }
            }
        }
        LiteServiceDelegate liteServiceDelegate = this.delegate;
        if (!(liteServiceDelegate instanceof ActivityManagerServiceDelegate)) {
            return null;
        }
        return (ActivityManagerServiceDelegate) liteServiceDelegate;
    }

    /**
     * Logs the message in all cases. When a watcher is given, it reports a finished
     * instrumentation with result code -1 and a bundle with id and Error keys. Any throwable is
     * logged, so callers can return false right after.
     */
    private void reportInstrumentationError(IInstrumentationWatcher watcher, ComponentName cn2, String errorMessage) {
        try {
            AppLogger.warn(errorMessage);
            if (watcher != null) {
                Bundle data = new Bundle();
                data.putString("id", "ActivityManagerService");
                data.putString("Error", errorMessage);
                this.pendingIntentHelper.reportFinished(watcher, cn2, -1, data);
            }
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
        }
    }

    /**
     * Stops the package by name alone through killApplication.
     */
    private void forceStopInternal(String pkgName, int vUserId) {
        killApplication(pkgName);
    }

    /**
     * Tears down one process in three steps: stop its stub services under the host package, ask
     * the host to finish each activity record of that process that has a token, then kill the
     * process. The first two steps catch their own errors, so a failure there does not prevent the
     * kill.
     */
    private void stopProcessContent(String packageName, ProcessRecord r) {
        try {
            stopStubService(r.stubId, VirtualPackageManagerService.getDefault().getHostPackageName(packageName));
        } catch (Exception th) {
            AppLogger.errorThrowable(th);
        }
        try {
            Iterator<ActivityRecord> iterator = this.activityRecords.getRecordsByProcess(r.processName).iterator();
            while (iterator.hasNext()) {
                ActivityRecord next = iterator.next();
                if (next.token == null) {
                    continue;
                }
                HostActivityManager.getInstance().finishActivity(next.token, 0, null, 1);
            }
        } catch (Exception th) {
            AppLogger.warnThrowable(th);
        }
        r.killProcess();
    }

    /**
     * When the calling pid already has a record, this succeeds only if the requested process name
     * matches that record. Otherwise it finds or starts a record with the stub id parsed from the
     * caller's stub process name. Returns false for a name mismatch, an unparseable stub id, or a
     * record that could not be obtained.
     */
    private boolean bindProcessInternal(String stubProcessName, String packageName, String processName, boolean isRestart) {
        int pid = Binder.getCallingPid();
        ProcessRecord processRecord = this.processes.getRecord(pid);
        if (processRecord != null) {
            if (TextUtils.equals(processName, processRecord.processName)) {
                return true;
            }
        } else {
            // A stub id of -1 means the stub process name carried none, so no record is created.
            int stubId = getStubIdFromProcessName(stubProcessName);
            if (stubId != -1 && findProcessRecord(packageName, processName, stubId, isRestart) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder acquireProviderClient(int userId, ProviderInfo info) {
        ProcessRecord processRecord = findProcessByNames(info.packageName, info.processName);
        if (processRecord == null) {
            return null;
        }
        try {
            return processRecord.getClient().acquireProviderClient(info);
        } catch (Exception exception) {
            AppLogger.warnThrowable(exception);
            return null;
        }
    }

    /**
     * Goes through ActivityManagerImpl with the current user id from FragmentManager.
     */
    public IInterface acquireProviderClientForInterface(ProviderInfo info) {
        return getImpl().acquireProviderClient(FragmentManager.getUserId(), info);
    }

    @Override
    public void activityCreated(IBinder token, IBinder resultTo, int requestCode) throws RemoteException {
        AppLogger.debug("activityCreated " + token);
        ProcessRecord processRecord = this.processes.getRecord(Binder.getCallingPid());
        if (processRecord != null && token instanceof ActivityRecord) {
            this.activityRecords.attachRecord(processRecord, resultTo, requestCode, (ActivityRecord) token);
        }
    }

    @Override
    public void activityDestroyed(IBinder token) throws RemoteException {
        // Removes the record for the token under the current user id.
        this.activityRecords.removeRecord(FragmentManager.getUserId(), token);
    }

    @Override
    public void activityFinish(IBinder token) throws RemoteException {
        // Marks the token's record in the activity stack under the current user id. The record is
        // not removed here; activityDestroyed removes it.
        this.activityRecords.markRecord(FragmentManager.getUserId(), token);
    }

    @Override
    public void activityResumed(IBinder token) throws RemoteException {
        // Moves the token's record to the top of the activity stack, which is the record
        // needBlockPermTargetActivity inspects.
        this.activityRecords.moveRecordToTop(FragmentManager.getUserId(), token);
    }

    @Override
    public void addOrUpdateIntentSender(IntentSenderData info, int userId) throws RemoteException {
        if (info == null) {
            return;
        }
        IBinder token = info.token;
        if (token == null) {
            return;
        }
        // info is stored with its token field set to null, and later lookups go through the
        // token's hashCode.
        int keyHash = token.hashCode();
        info.token = null;
        synchronized (this.intentSenders) {
            try {
                IntentSenderData old = this.intentSenders.get(keyHash);
                if (old == null) {
                    try {
                        // drop the oldest entry once the limit is reached
                        if (this.intentSenders.size() >= 10000) {
                            // LinkedHashMap iterates in insertion order, so the first entry is the
                            // earliest inserted. At size 10000, one removal followed by one put
                            // keeps the size at 10000.
                            Iterator<Map.Entry<Integer, IntentSenderData>> iterator = this.intentSenders.entrySet().iterator();
                            iterator.next();
                            iterator.remove();
                        }
                    } catch (Throwable e) {
                        AppLogger.error("limit IntentSender max size error -> " + e.getMessage());
                    }
                    this.intentSenders.put(keyHash, info);
                } else {
                    // An existing key keeps its place in insertion order, because only its
                    // contents change.
                    old.update(info);
                }
            } catch (Throwable e) {
                AppLogger.error("save IntentSender error -> " + e.getMessage());
            }
        }
    }

    @Override
    public boolean bindProcess(String stubProcessName, String packageName, String processName) throws RemoteException {
        // Non-restart form of bindProcessInternal, called by a stub process to claim or create its
        // virtual process record.
        return bindProcessInternal(stubProcessName, packageName, processName, false);
    }

    /**
     * Puts the current virtual user id into the caller's intent under "_calvitia_user_id_" before
     * binding through the given context, which changes that intent in place.
     */
    public boolean bindService(Context context, Intent intent, ServiceConnection conn, int bindFlags) {
        intent.putExtra("_calvitia_user_id_", FragmentManager.getUserId());
        return context.bindService(intent, conn, bindFlags);
    }

    @Override
    public boolean broadcastFinish(IBinder token) throws RemoteException {
        boolean result = false;
        List<IVirtualClient> clients = this.processes.getClients();
        for (IVirtualClient client : clients) {
            try {
                if (client.asBinder().pingBinder()) {
                    result = client.finishReceiver(token);
                }
            } catch (Throwable th) {
                AppLogger.errorThrowable(th);
            }
            if (result) {
                break;
            }
        }
        clients.clear();
        return result;
    }

    @Override
    public int checkPermission(String permission, int vPid, int vUid, String callingPackage) throws RemoteException {
        return VirtualPermissionManagerService.getDefault().checkPermission(callingPackage, permission);
    }

    @Override
    public boolean clearApplicationUserData(String packageName, boolean keepState, IPackageDataObserver observer, int userId) {
        killApplication(packageName);
        VirtualPackageManagerService.getDefault().clearApplicationUserData(packageName, observer, userId);
        return true;
    }

    public ProcessRecord findProcessLocked(String uniqueProcessName) {
        return this.processes.findRecordByName(uniqueProcessName);
    }

    @Override
    public boolean finishActivityAffinity(IBinder token) throws RemoteException {
        // Marks the token's task records under the current user id and returns the stack's result.
        return this.activityRecords.markTaskRecords(FragmentManager.getUserId(), token);
    }

    @Override
    public void forceStopPackage(String packageName, int userId) {
        forceStopInternal(packageName, userId);
    }

    @Override
    public void frontActivity(String packageName) {
        // Brings the package's task to the front through the activity stack.
        this.activityRecords.bringTaskForPackageToFront(packageName);
    }

    @Override
    public ComponentName getActivityClassForToken(IBinder token) throws RemoteException {
        return this.activityRecords.getComponentByToken(FragmentManager.getUserId(), token);
    }

    @Override
    public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
        // Looks up the record by token alone, without a user id, unlike the other token lookups
        // here. Returns null for an unknown token.
        ActivityRecord r = this.activityRecords.findRecordByToken(token);
        return r != null ? r.info : null;
    }

    @Override
    public int getAppPid(String packageName, int vuid, String processName) throws RemoteException {
        for (ProcessRecord processRecord : this.processes.getAllRecords()) {
            if (processRecord.uid != vuid) {
                continue;
            }
            if (!processRecord.appInfo.packageName.equals(packageName)) {
                continue;
            }
            try {
                if (processRecord.getClient().isAppRunning() && processRecord.appInfo.processName.equals(processName)) {
                    return processRecord.getPid();
                }
            } catch (Exception exception) {
                AppLogger.warnThrowable(exception);
            }
        }
        return -1;
    }

    @Override
    public String getAppProcessName(int pid) throws RemoteException {
        ProcessRecord processRecord = this.processes.getRecord(pid);
        if (processRecord == null) {
            return null;
        }
        return processRecord.processName;
    }

    @Override
    public ComponentName getCallingActivity(IBinder token, String packageName) throws RemoteException {
        synchronized (this) {
            ActivityRecord r = this.activityRecords.findResultRecord(FragmentManager.getUserId(), token);
            if (r == null) {
                return null;
            }
            Intent intent = r.intent;
            if (intent != null && intent.getComponent() != null) {
                return r.intent.getComponent();
            }
            ComponentName component = r.component;
            if (component != null) {
                return component;
            }
            return null;
        }
    }

    @Override
    public String getCallingPackage(IBinder token) throws RemoteException {
        synchronized (this) {
            ActivityRecord r = this.activityRecords.findResultRecord(FragmentManager.getUserId(), token);
            // Reads the package from the ActivityInfo of the record found for the token, or
            // returns null when there is none.
            return r != null ? r.info.packageName : null;
        }
    }

    public ActivityManagerImpl getImpl() {
        // The service is attached again before every use, so callers always get the implementation
        // bound to this instance.
        this.implReader.attach(this);
        return this.implReader;
    }

    @Override
    public IntentSenderData getIntentSender(IBinder token) throws RemoteException {
        // Uses the token's hashCode, the same key that addOrUpdateIntentSender stores under.
        // Returns null for a null token or an unknown key.
        if (token != null) {
            synchronized (this.intentSenders) {
                return this.intentSenders.get(token.hashCode());
            }
        }
        return null;
    }

    @Override
    public String getPackageForToken(IBinder token) throws RemoteException {
        return this.activityRecords.getPackageName(FragmentManager.getUserId(), token);
    }

    @Override
    public List<String> getProcessPkgList(int pid) throws RemoteException {
        // Returns a new list copied from the process's package set, or an empty immutable list
        // when the pid is not tracked.
        ProcessRecord virtualProcess = this.processes.getRecord(pid);
        if (virtualProcess != null) {
            return new ArrayList<>(virtualProcess.getPackageSet());
        }
        return Collections.emptyList();
    }

    @Override
    public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) {
        ProcessRecord processRecord = this.processes.getRecord(pid);
        if (processRecord == null) {
            return null;
        }
        return processRecord.toRunningAppProcessInfo();
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        List<ActivityManager.RunningAppProcessInfo> filter = new ArrayList<>();
        try {
            for (ActivityManager.RunningAppProcessInfo info : this.activityManager.getRunningAppProcesses()) {
                if (HostContext.getUid() != info.uid) {
                    continue;
                }
                ProcessRecord virtualProcess = this.processes.getRecord(info.pid);
                if (virtualProcess == null || virtualProcess.isMarked()) {
                    continue;
                }
                // The host's entries are rewritten in place to show the virtual process name,
                // package list and uid.
                info.processName = virtualProcess.processName;
                info.pkgList = virtualProcess.getPackages();
                info.uid = virtualProcess.uid;
                filter.add(info);
            }
        } catch (Exception exception) {
            AppLogger.errorThrowable(exception);
        }
        return filter;
    }

    @Override
    public List<String> getRunningPackageNames() {
        return this.processes.getPackageNames();
    }

    @Override
    public List<String> getRunningProcessNames() {
        return this.processes.getProcessNames();
    }

    @Override
    public List<RunningServiceInfoEx> getRunningServices(int maxNum) {
        List<RunningServiceInfoEx> serviceInfos = new ArrayList<>();
        try {
            for (ProcessRecord r : this.processes.getAllRecords()) {
                try {
                    if (r.isMarked()) {
                        continue;
                    }
                    if (r.isAlive()) {
                        serviceInfos.addAll(r.getClient().getServices());
                    }
                } catch (Exception exception) {
                    AppLogger.warnThrowable(exception);
                }
            }
            if (serviceInfos.size() > maxNum) {
                return serviceInfos.subList(0, maxNum);
            }
        } catch (Exception exception) {
            AppLogger.errorThrowable(exception);
        }
        return serviceInfos;
    }

    @Override
    public List<RunningServiceInfoEx> getServices(String packageName, int maxNum, int vPid) throws RemoteException {
        List<RunningServiceInfoEx> serviceInfos = new ArrayList<>();
        try {
            for (ProcessRecord r : this.processes.getAllRecords()) {
                if (!r.containsPackage(packageName) || !r.isAlive()) {
                    continue;
                }
                try {
                    serviceInfos.addAll(r.getClient().getServices());
                } catch (Exception exception) {
                    AppLogger.warnThrowable(exception);
                }
            }
            if (serviceInfos.size() > maxNum) {
                serviceInfos = serviceInfos.subList(0, maxNum);
            }
        } catch (Exception exception) {
            AppLogger.errorThrowable(exception);
        }
        return serviceInfos;
    }

    @Override
    public AppTaskInfo getTaskInfo(int taskId) throws RemoteException {
        // Builds the task info from the activity stack's own records for that task id.
        return this.activityRecords.getTaskInfo2(taskId);
    }

    @Override
    public List<AppTaskInfo> getTaskInfoList(String uniqueProcessName) throws RemoteException {
        try {
            return this.activityRecords.getTaskInfosForPackage(uniqueProcessName);
        } catch (Exception exception) {
            AppLogger.warnThrowable(exception);
            return null;
        }
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) {
        List<ActivityManager.RunningTaskInfo> filter = new ArrayList<>();
        List<ActivityManager.RunningTaskInfo> runningTasks = this.activityManager.getRunningTasks(maxNum);
        for (int index = 0; index < runningTasks.size(); index++) {
            ActivityManager.RunningTaskInfo info = runningTasks.get(index);
            int taskId;
            // Newer releases read the id from the taskId field, older ones from the id field.
            if (AndroidVersionCompat.isAboveAndroid9()) {
                taskId = info.taskId;
            } else {
                taskId = info.id;
            }
            AppTaskInfo ati = this.activityRecords.getTaskInfo2(taskId);
            if (ati != null) {
                info.baseActivity = ati.baseActivity;
                info.topActivity = ati.topActivity;
                // baseIntent and origActivity are replaced only on the newer releases. Older ones
                // keep the host values for those fields.
                if (AndroidVersionCompat.isAboveAndroid9()) {
                    info.baseIntent = ati.baseIntent;
                    info.origActivity = ati.baseActivity;
                }
                filter.add(info);
            }
        }
        // The host list was already requested with maxNum, and filtering only removes entries, so
        // this cap trims a list that is never longer than maxNum.
        if (filter.size() > maxNum) {
            return filter.subList(0, maxNum);
        }
        return filter;
    }

    @Override
    public int getUidByPid(int pid) {
        // A tracked pid gives its virtual uid. The server's own pid gives 1000, and any other pid
        // gives 7800.
        ProcessRecord processRecord = this.processes.getRecord(pid);
        if (processRecord != null) {
            return processRecord.uid;
        }
        if (pid == Process.myPid()) {
            return 1000;
        }
        return 7800;
    }

    ProcessRecord findProcessRecord(String packageName, String processName, int stubId, boolean isRestart) {
        // Delegates to ProcessList.startProcess, which may create the process; findProcessByNames
        // passes a stubId of -1 and no restart. Exceptions are logged and turned into null.
        try {
            return this.processes.startProcess(packageName, processName, stubId, isRestart);
        } catch (Exception exception) {
            AppLogger.errorThrowable(exception);
            return null;
        }
    }

    @Override
    public int initProcess(String packageName, String processName) {
        // Returns the stub id of the process found or started for the names, or -1.
        return initProcessInternal(packageName, processName);
    }

    @Override
    public boolean isActivityRunning(String packageName) {
        // True when the activity stack holds a task for the package.
        return this.activityRecords.hasTaskForPackage(packageName);
    }

    @Override
    public boolean isAppInactive(String packageName, int userId) throws RemoteException {
        synchronized (this.appInactiveMap) {
            Boolean isInactive = this.appInactiveMap.get(packageName + "@" + userId);
            return isInactive != null && isInactive;
        }
    }

    @Override
    public boolean isAppPid(int pid) throws RemoteException {
        return this.processes.getRecord(pid) != null;
    }

    @Override
    public boolean isApplicationRunning(String processName, boolean v) {
        // Asks ProcessList whether a process with that name is tracked, passing the flag through
        // unchanged.
        return this.processes.hasProcess(processName, v);
    }

    /**
     * Returns the stub id of the found or started process, or -1 when none is obtained or the
     * lookup throws.
     */
    int initProcessInternal(String packageName, String processName) {
        try {
            ProcessRecord r = findProcessByNames(packageName, processName);
            if (r != null) {
                return r.stubId;
            }
        } catch (Exception exception) {
            AppLogger.errorThrowable(exception);
        }
        return -1;
    }

    @Override
    public void killApplication(String packageName) {
        if (packageName == null) {
            return;
        }
        try {
            Iterator<ProcessRecord> iterator = this.processes.getRecordsByPackage(packageName).iterator();
            while (iterator.hasNext()) {
                stopProcessContent(packageName, iterator.next());
            }
            // Pending senders of the package for the current user are dropped only after every
            // process is stopped. An exception earlier in the loop skips this step.
            removeIntentSendersForPackage(packageName, FragmentManager.getUserId());
        } catch (Exception th) {
            AppLogger.errorThrowable(th);
        }
    }

    @Override
    public void killProcess(String processName) {
        if (processName == null) {
            return;
        }
        try {
            ProcessRecord processRecord = this.processes.findRecordByName(processName);
            if (processRecord != null) {
                stopProcessContent(processRecord.appInfo.packageName, processRecord);
            }
        } catch (Exception th) {
            AppLogger.errorThrowable(th);
        }
    }

    /**
     * Inspects the top record of the activity stack. Returns true when its process is the first
     * listed process and its class is one of the two listed activities, or when its process name
     * or its component's package equals the second listed name. Returns false otherwise, including
     * when the top record, its process or its component is missing.
     */
    public boolean needBlockPermTargetActivity() {
        ActivityStack stack = this.activityRecords;
        if (stack == null) {
            return false;
        }
        ActivityRecord top = stack.getTopRecord();
        if (top != null && top.process != null) {
            ComponentName component = top.component;
            if (component != null) {
                String pkgName = component.getPackageName();
                String processName = top.process.processName;
                String clzName = top.component.getClassName();
                if (TextUtils.equals(processName, "com.google.android.gms.ui")) {
                    if (TextUtils.equals(clzName, "com.google.android.gms.auth.uiflows.minutemaid.MinuteMaidActivity")) {
                        return true;
                    }
                    if (TextUtils.equals(clzName, "com.google.android.gms.auth.uiflows.addaccount.PreAddAccountActivity")) {
                        return true;
                    }
                }
                if (TextUtils.equals(processName, "com.google.android.apps.tachyon")) {
                    return true;
                }
                if (TextUtils.equals(pkgName, "com.google.android.apps.tachyon")) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void onApplicationBinded(String processName) throws RemoteException {
        ProcessRecord processRecord = this.processes.getRecord(Binder.getCallingPid());
        if (processRecord != null) {
            processRecord.addPackage(processName);
        }
    }

    @Override
    public void onServerPrepared() {
        // Once the server is ready, starts process preheating in ProcessList with a null argument.
        this.processes.schedulePreheat(null);
    }

    ProcessRecord findProcessByNames(String packageName, String processName) {
        // Finds or starts a process by names without a stub id or a restart.
        return findProcessRecord(packageName, processName, -1, false);
    }

    @Override
    public int queryStubIdByPkgNameAndProcessName(String packageName, String processName) throws RemoteException {
        ProcessRecord r = this.processes.findRecordByName(processName);
        if (r != null) {
            return r.stubId;
        }
        return 0;
    }

    @Override
    public void registerReceiver(String callPkg, String targetPkg, IIntentReceiver receiver, IntentFilter filter, int vPid, int vUserId) throws RemoteException {
        // Only the calling package, target package, receiver and filter reach ReceiverManager. The
        // pid and user id are not passed on.
        this.receivers.registerReceiver(callPkg, targetPkg, receiver, filter);
    }

    @Override
    public void removeIntentSender(IBinder capkey) throws RemoteException {
        // Removes by the token's hashCode, matching the key used when storing. A null token does
        // nothing.
        if (capkey != null) {
            synchronized (this.intentSenders) {
                this.intentSenders.remove(Integer.valueOf(capkey.hashCode()));
            }
        }
    }

    @Override
    public ActivityInfo resolveActivityInfo(Intent intent, int flags, int userId) {
        if (intent == null) {
            return null;
        }
        ActivityInfo info = null;
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            info = VirtualPackageManagerService.getDefault().getActivityInfo(componentName, flags, userId);
        } else {
            ResolveInfo resolveInfo = VirtualPackageManagerService.getDefault().resolveIntent(intent, intent.resolveTypeIfNeeded(HostContext.getContext().getContentResolver()), flags, userId);
            if (resolveInfo != null) {
                info = resolveInfo.activityInfo;
            }
        }
        return info;
    }

    @Override
    @Deprecated
    public void restartAppProcess(String processName, String packageName) throws RemoteException {
        // Takes the caller's host process name from the real running-process list and binds with
        // the restart flag. Returns quietly when the caller is not listed.
        String cProcessName = getProcessNameByPid(Binder.getCallingPid());
        if (cProcessName == null) {
            return;
        }
        bindProcessInternal(cProcessName, packageName, processName, true);
    }

    @Deprecated
    public void sendActivityResult(IBinder token, String resultWho, int requestCode, Intent data, int resultCode) {
        if (getImpl().findActivity(token) != null) {
            ActivityThread thread = HostContext.getActivityThread();
            Ref_ActivityThread.sendActivityResult.invoke(thread, token, resultWho, requestCode, resultCode, data);
        }
    }

    @Override
    public void sendBroadcast(Intent intent) {
        // The intent's action is restored in place before the intent is broadcast through the host
        // context.
        com.calvitia.sdk.context.AssistContent.restoreAction(intent);
        HostContext.getContext().sendBroadcast(intent);
    }

    @Override
    public void sendBroadcastToApp(Intent intent) {
        // Delivers through ReceiverManager to receivers registered with registerReceiver, not
        // through the system.
        this.receivers.sendBroadcast3(intent);
    }

    @Deprecated
    public void sendCancelActivityResult(IBinder token, String resultWho, int requestCode) {
        // Sends result code 0, the platform's RESULT_CANCELED value, with no data.
        sendActivityResult(token, resultWho, requestCode, null, 0);
    }

    @Override
    public void setAppInactive(String packageName, boolean inative, int userId) throws RemoteException {
        // Stores the flag under the same package@userId key that isAppInactive reads.
        synchronized (this.appInactiveMap) {
            this.appInactiveMap.put(packageName + "@" + userId, inative);
        }
    }

    @Override
    public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, String packageName, int userId) throws RemoteException {
        synchronized (this) {
            ActivityInfo[] infos = new ActivityInfo[intents.length];
            for (int index = 0; index < intents.length; index++) {
                ActivityInfo info = resolveActivityInfo(intents[index], 0, userId);
                if (info == null) {
                    return com.calvitia.sdk.compat.Activity.START_INTENT_NOT_RESOLVED;
                }
                infos[index] = info;
            }
            return this.activityRecords.startActivities(userId, intents, infos, resultTo, options);
        }
    }

    @Override
    public int startActivity(Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, String callingPackage, int userId) {
        if (intent != null && info != null) {
            try {
                ActivityManagerServiceDelegate activityDelegate = loadDelegate();
                if (activityDelegate != null && activityDelegate.interceptStartActivity(Binder.getCallingPid(), intent, info)) {
                    return 0;
                }
            } catch (Exception exception) {
                AppLogger.errorThrowable(exception);
            }
        }
        synchronized (this) {
            // Starts are serialized on this service's monitor with startActivities and the result
            // lookups.
            return this.activityRecords.startActivityInternal(userId, intent, info, resultTo, options, resultWho, requestCode);
        }
    }

    /**
     * Forwards to ActivityManagerImpl.
     */
    public int startActivityForResult(Intent intent, int requestCode, IBinder resultTo) {
        return getImpl().startActivityForResult(intent, requestCode, resultTo);
    }

    @Override
    public int startActivityFromHistory(Intent intent) throws RemoteException {
        // Restarts from the activity stack's history for the intent and returns the stack's
        // result.
        return this.activityRecords.startFromIntent(intent);
    }

    @Override
    public boolean startActivityIntentSender(IBinder token, Intent fillInIntent, IBinder resultTo, String resolvedType, int requestCode, Bundle options, int whiteFlags, int blackFlags) throws RemoteException {
        synchronized (this) {
            if (token != null) {
                IntentSenderData is = getIntentSender(token);
                if (is == null) {
                    return false;
                }
                // Only senders of type 2 that carry an intent are launched here.
                if (is.type == 2) {
                    Intent intent = is.intent;
                    if (intent != null) {
                        intent.fillIn(fillInIntent, is.fillInFlags);
                        // keep the flags outside the mask and take the masked ones from the caller
                        int maskedFlags = blackFlags & whiteFlags;
                        int keptFlags = intent.getFlags() & ~whiteFlags;
                        intent.setFlags(maskedFlags | keptFlags);
                        // NEW_TASK is required because the start goes through the host application
                        // context, not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        HostContext.getContext().startActivity(intent, options);
                        return false;
                    }
                }
                return false;
            }
            return false;
        }
    }

    @Override
    public boolean startInstrumentation(ComponentName className, String profileFile, int flags, Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection CBTestWatcher, int vUserId, String abiOverride) throws RemoteException {
        boolean noRestart = (flags & INSTR_FLAG_NO_RESTART) != 0;
        try {
            InstrumentationInfo instrInfo = VirtualPackageManagerService.getDefault().getInstrumentationInfo(className, STOCK_PM_FLAGS);
            if (instrInfo == null) {
                reportInstrumentationError(watcher, className, "Unable to find instrumentation info for: " + className);
                return false;
            }
            ApplicationInfo targetAppInfo = VirtualPackageManagerService.getDefault().getApplicationInfoAsUser(instrInfo.targetPackage, STOCK_PM_FLAGS, vUserId);
            if (targetAppInfo == null) {
                reportInstrumentationError(watcher, className, "Unable to find instrumentation target package: " + instrInfo.targetPackage);
                return false;
            }
            ProcessRecord managingProcess;
            // Without the no-restart bit, the target package is stopped and a fresh process is
            // found or started. With it, an already-registered process with the target's process
            // name is required.
            if (!noRestart) {
                forceStopInternal(instrInfo.targetPackage, vUserId);
                managingProcess = findProcessByNames(targetAppInfo.packageName, targetAppInfo.processName);
            } else {
                managingProcess = this.processes.findRecordByName(targetAppInfo.processName);
            }
            if (managingProcess == null) {
                reportInstrumentationError(watcher, className, "Unable to start app " + targetAppInfo.packageName + "/" + targetAppInfo.processName);
                return false;
            } else {
                // The target process's client binds the application for instrumentation with the
                // given arguments and both watchers.
                managingProcess.getClient().bindApplicationFromInstrumentation(targetAppInfo.packageName, targetAppInfo, className, arguments, watcher, CBTestWatcher);
            }
            return true;
        } catch (Exception exception) {
            AppLogger.errorThrowable(exception);
            return false;
        }
    }

    public void startService(Context context, Intent serviceIntent) {
        try {
            ServiceInfo si = VirtualPackageManagerService.getDefault().resolveServiceInfo(serviceIntent);
            if (si != null) {
                int vMyUid = FragmentManager.getUserId();
                // initProcess gives the stub id of the process that will host the service, or -1.
                // That id, the service info and the original intent build the intent that is
                // actually started.
                context.startService(com.calvitia.sdk.proxy.TaskDescription.createActivityIntent(initProcess(si.packageName, si.processName), si, serviceIntent, vMyUid));
            }
        } catch (Exception th) {
            AppLogger.errorThrowable(th);
        }
    }

    /**
     * Stops both stub service names built for the stub id, with variant 0 and then variant 1,
     * under the given host package.
     */
    public void stopStubService(int stubId, String conPackageName) {
        try {
            Intent stopIntent = new Intent();
            stopIntent.setClassName(conPackageName, com.calvitia.sdk.proxy.ActionBar.getStubServiceName(stubId, 0, 0));
            HostContext.getContext().stopService(stopIntent);
        } catch (Throwable th) {
            AppLogger.warnThrowable(th);
        }
        // The second stop sits outside the try, so its exceptions reach the caller;
        // handleProcessDied and stopProcessContent both catch them.
        Intent stopIntent2 = new Intent();
        stopIntent2.setClassName(conPackageName, com.calvitia.sdk.proxy.ActionBar.getStubServiceName(stubId, 0, 1));
        HostContext.getContext().stopService(stopIntent2);
    }

    public void unbindService(Context context, ServiceConnection conn) {
        // Errors from unbinding, such as a connection that is not registered, are logged rather
        // than thrown.
        try {
            context.unbindService(conn);
        } catch (Exception th) {
            AppLogger.warnThrowable(th);
        }
    }

    @Override
    public void unregisterReceiver(IIntentReceiver receiver) throws RemoteException {
        // Removes the receiver from ReceiverManager.
        this.receivers.unregisterReceiver(receiver);
    }

    public int startActivity(Intent intent) {
        // Public overloads from here on forward to ActivityManagerImpl through getImpl.
        return getImpl().startActivity(intent);
    }

    public int startActivity(Intent intent, StartActivityConfig config) {
        return getImpl().startActivity(intent, config);
    }

    public void sendActivityResult(IBinder token, String resultWho, int requestCode, int resultCode, Intent data) {
        getImpl().sendActivityResult(token, resultWho, requestCode, resultCode, data);
    }

    public int startActivity(Intent intent, ActivityInfo obtainActivityInfo, IBinder resultTo, Bundle option, String resultWho, int requestCode, String className) {
        return getImpl().startActivity(intent, obtainActivityInfo, resultTo, option, resultWho, requestCode, className);
    }

    @Override
    public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
    }
}
