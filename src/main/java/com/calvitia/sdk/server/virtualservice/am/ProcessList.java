/*
 * Tracks virtual processes that run inside host stub processes: live records keyed by pid, starts
 * still in progress keyed by stub id, and listeners called when a process's client binder dies.
 * startProcess returns a live record of the same name, waits on a start of that name already under
 * way, reuses a pending record chosen by acquireProcess, or reserves a new stub id. It then calls
 * the stub's content provider to initialise the process, attaches the returned pid and client,
 * waits for any needed permissions, and moves the record from pendingStarts to processRecords. The
 * monitor of processRecords guards both maps. After each successful start, schedulePreheat posts
 * work to a dedicated thread that starts more stub processes, up to a configured limit.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.calvitia.sdk.client.IHostApplicationThread;
import com.calvitia.sdk.client.IVirtualClient;
import com.calvitia.sdk.compat.SharedElementCallback;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.internal.HostApplicationThreadHolder;
import com.calvitia.sdk.jni.Native;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.RequestPermissionsActivity;
import com.calvitia.sdk.proxy.StateListAnimator;
import com.calvitia.sdk.server.IRequestPermissionsResult;
import com.calvitia.sdk.server.ServerEventDispatcher;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;
import com.calvitia.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import com.calvitia.sdk.server.virtualservice.pm.PackageSettingEx;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.utils.PrintUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ProcessList {

    private static final String TAG = "ProcessList";
    /**
     * Live processes keyed by pid; its monitor also guards pendingStarts, and reads and writes of
     * either map are made while holding it.
     */
    private final SparseArray<ProcessRecord> processRecords = new SparseArray<>();
    /**
     * Listeners called by notifyProcessDied, guarded by their own monitor, separate from
     * processRecords.
     */
    private final List<ProcessDiedListener> deathListeners = new ArrayList<>();
    /**
     * Records reserved by newRecord and not yet finished by startProcess, keyed by stub id; an id
     * present here counts as taken.
     */
    private final SparseArray<ProcessRecord> pendingStarts = new SparseArray<>();
    /**
     * Runs preheatProcesses on its own looper thread so provider calls do not block the caller of
     * schedulePreheat; posted tasks run one at a time in order.
     */
    private final Handler preheatHandler;

    public ProcessList() {
        HandlerThread preheatThread = new HandlerThread("preheat-process-thread");
        // Started before getLooper is read, since HandlerThread.getLooper returns null for a
        // thread that is not alive.
        preheatThread.start();
        preheatHandler = new Handler(preheatThread.getLooper());
    }

    /**
     * Collects the distinct package names of live records in SparseArray order (ascending pid);
     * the LinkedHashSet drops repeats from several processes of one package while keeping that
     * order.
     */
    List<String> getPackageNames() {
        Set<String> packageNameSet = new LinkedHashSet<>();
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                // A record that throws here is logged and skipped, so one bad entry does not lose
                // the rest.
                try {
                    ProcessRecord ps = processRecords.valueAt(i);
                    packageNameSet.add(ps.appInfo.packageName);
                } catch (Exception e) {
                    AppLogger.warn("get package names [" + i + "] failed , " + e.getMessage());
                }
            }
        }
        return new ArrayList<>(packageNameSet);
    }

    /**
     * A stub id is free when neither a pending start nor a live record uses it; the answer only
     * stays valid while the caller holds processRecords, as startProcess does.
     */
    boolean isStubIdFree(int stubId) {
        synchronized (processRecords) {
            ProcessRecord starting = pendingStarts.get(stubId);
            if (starting != null) {
                return false;
            }
            for (int i = 0; i < processRecords.size(); i++) {
                int tmpStubId = processRecords.valueAt(i).stubId;
                if (stubId == tmpStubId) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the lowest id in 1..99 that no live record and no pending start uses, or -1 when all
     * 99 are taken. For example, live ids {1, 3} and a pending id 2 give 4.
     */
    int nextFreeStubId() {
        synchronized (processRecords) {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < processRecords.size(); i++) {
                ids.add(processRecords.valueAt(i).stubId);
            }
            // Id 0 is never handed out; the search starts at 1.
            for (int i = 1; i < 100; i++) {
                if (ids.contains(i)) {
                    continue;
                }
                if (pendingStarts.get(i) != null) {
                    continue;
                }
                return i;
            }
        }
        return -1;
    }

    /**
     * Reuses a pending record only when the referrer is the host's own package; stubId -1 takes
     * the first suitable pending record, otherwise only the one under that id. The chosen record
     * gets processName through init and stays in pendingStarts until startProcess removes it. Any
     * exception is logged and becomes null, so callers fall back to a new record.
     */
    private ProcessRecord acquireProcess(String referrer, String processName, int stubId) {
        try {
            if (TextUtils.equals(HostContext.getPackageName(), referrer)) {
                ProcessRecord ps;
                if (stubId == -1) {
                    ps = findReadyPending();
                } else {
                    ps = getPendingRecord(stubId);
                }
                if (ps == null) {
                    return null;
                }
                ps.init(processName);
                return ps;
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return null;
    }

    /**
     * Linear scan returning the first pending record whose hasProcessName() is true; callers hold
     * the processRecords lock.
     */
    private ProcessRecord findReadyPending() {
        for (int i = 0; i < pendingStarts.size(); i++) {
            ProcessRecord ps = pendingStarts.valueAt(i);
            if (ps.hasProcessName()) {
                return ps;
            }
        }
        return null;
    }

    /**
     * With stubId -1 the stub is chosen here; with an explicit stubId the caller picks it, and
     * forceNew skips every lookup and replaces any pending entry under that id. Throws when the
     * package is not installed or still installing, when no stub id can be bound, or when the
     * requested id is taken.
     */
    ProcessRecord startProcess(String packageName, String processName, int stubId, boolean forceNew)
            throws Exception {
        PackageSettingEx packageSetting =
                VirtualPackageManagerService.getDefault().getPackageSetting(packageName);
        if (packageSetting == null) {
            throw new PackageManager.NameNotFoundException("[" + packageName + "] not installed");
        }
        // The referrer decides whose provider authorities are called and whether pending records
        // may be reused.
        String realReferrer = VirtualPackageManagerService.getDefault().getReferrer(packageName);
        if (VirtualPackageManagerService.getDefault().isPackageInstallationInProgress(packageName)) {
            throw new IllegalStateException("[" + packageName + "] is installing");
        }
        ProcessRecord process = null;
        if (stubId == -1) {
            boolean bindWaitResult = false;
            boolean bindWait = false;
            // Loops at most twice: the first pass that finds a pending start of the same name
            // waits for it; the second pass returns the now-live record, takes the new-record
            // path, or throws if that name is still pending.
            do {
                ProcessRecord ps;
                synchronized (processRecords) {
                    // A process that is already live is returned as is, without a new provider
                    // call.
                    process = findRecordByName(processName);
                    if (process != null) {
                        return process;
                    }
                    ps = findPendingByName(processName);
                    if (ps == null) {
                        // No start of this name is under way: reuse a pending record or reserve
                        // the lowest free stub id. createRecord may return an unstored
                        // ProcessRecord(-1), which the isStubUnset check below rejects.
                        process = acquireByReferrer(realReferrer, processName);
                        if (process == null) {
                            process = createRecord(processName);
                        }
                        break;
                    }
                }
                // A second pending hit means the earlier wait did not end that start, so it is
                // reported and given up rather than waited on again.
                if (bindWait) {
                    long now = ps.getElapsedTime();
                    ServerEventDispatcher
                            .reportWarning(TAG, "process [" + processName + "] bind wait error waitRet: "
                                    + bindWaitResult + " elapsedTime " + now + " starting: " + ps, null);
                    throw new UnsupportedOperationException(
                            "process [" + processName + "] bind wait error waitRet: " + bindWaitResult
                                    + " starting: " + ps + "  startTime: " + now);
                }
                AppLogger.warn(TAG + " wait bindProcess: " + processName);
                // Waits outside the lock so the thread running the other start can take
                // processRecords to finish it.
                bindWaitResult = ps.waitForStart();
                bindWait = true;
            } while (true);

        } else {
            synchronized (processRecords) {
                // Without forceNew, a live process of this name is returned only if it already
                // runs on the requested stub; a different stub is an error rather than a second
                // copy.
                if (!forceNew) {
                    ProcessRecord ps = findRecordByName(processName);
                    if (ps != null) {
                        if (ps.stubId != stubId) {
                            throw new InvalidParameterException(
                                    "process [" + processName + "]  already exists");
                        }
                        return ps;
                    }
                    process = acquireProcess(realReferrer, processName, stubId);
                    if (process == null) {
                        // The check and the reservation happen under the same lock, so no other
                        // thread can take this id in between.
                        if (isStubIdFree(stubId)) {
                            process = newRecord(processName, stubId);
                        } else {
                            throw new InvalidParameterException("process [" + processName + "] bind fail stubId [" + stubId + "] is not free ");
                        }
                    }
                } else {
                    // forceNew reserves the id through newRecord even if a pending start already
                    // holds it, replacing that entry.
                    process = newRecord(processName, stubId);
                }
            }
        }
        // Rejects the ProcessRecord(-1) that newRecord returns when no stub id was free.
        if (process.isStubUnset()) {
            throw new InvalidParameterException("process [" + processName + "] bind getId fail");
        }
        // packageSetting.appId is passed as the uid argument of the private overload.
        return startProcess(process, packageName, processName, packageSetting.appId);
    }

    /**
     * Same as acquireProcess with stubId -1: any suitable pending record may be taken.
     */
    private ProcessRecord acquireByReferrer(String referrer, String processName) {
        return acquireProcess(referrer, processName, -1);
    }

    /**
     * Death callback for preheated stubs; dropping the pending entry lets the stub id be handed
     * out again.
     */
    private void removePendingRecord(ProcessRecord ps) {
        synchronized (processRecords) {
            pendingStarts.remove(ps.stubId);
        }
    }

    /**
     * Counts pending records whose hasProcessName() is true; preheatProcesses compares this count
     * with the configured maximum.
     */
    private int countPreheated() {
        synchronized (processRecords) {
            int count = 0;
            for (int i = 0; i < pendingStarts.size(); i++) {
                ProcessRecord ps = pendingStarts.valueAt(i);
                if (ps.hasProcessName()) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * Runs on the preheat thread and tops up pending stub records to the configured maximum. For
     * example, a maximum of 3 with 1 counted gives forkCount 2, and each pass reserves the lowest
     * free id and calls that stub's provider. A negative maximum is clamped to 0, which turns
     * preheating off.
     */
    private void preheatProcesses(String referrer) {
        try {
            int maxPreheatCount =
                    Math.max(0, ConfigurationManagerService.getDefault().getConfiguration().getMaxPreheatProcessCount());
            if (maxPreheatCount == 0) {
                return;
            }
            int preheatCount = countPreheated();
            if (preheatCount >= maxPreheatCount) {
                AppLogger.warn(TAG + " preheat process " + preheatCount + " >= " + maxPreheatCount);
                return;
            }
            int forkCount = maxPreheatCount - preheatCount;
            AppLogger.debug(TAG + " preheat process forkCount = " + forkCount + ", preheatProcessCount = " + preheatCount + ", maxPreheatCount = " + maxPreheatCount);
            if (forkCount > 0) {
                for (int i = 0; i < forkCount; i++) {
                    // Reserves a stub id with no process name; when every id is taken this yields
                    // ProcessRecord(-1), which is skipped below.
                    ProcessRecord process = createRecord(null);
                    if (process.isStubUnset()) {
                        AppLogger.warn(TAG + " preheat process id unknown");
                        continue;
                    }
                    AppLogger.debug(TAG + " _stub_preheat_process_ [" + referrer + "] stubId = " + process.stubId + ", referrer = " + referrer);
                    IBinder client = null;
                    try {
                        // Unlike callStubProvider this call throws on failure, so the catch below
                        // can release the reserved id.
                        Bundle result = callProvider(process.stubId, referrer, "_stub_preheat_process_", null);
                        if (result != null) {
                            client = result.getBinder("client");
                        }
                        if (client != null) {
                            // When the preheated stub process dies, its pending entry is removed
                            // so the id becomes free.
                            client.linkToDeath(() -> removePendingRecord(process), 0);
                            process.setClient(IVirtualClient.Stub.asInterface(client));
                        }
                        AppLogger.debug(TAG + " preheat process, result = " + PrintUtils.toDebugString(result));
                    } catch (Exception e) {
                        // On failure the reserved id goes back to the pool.
                        AppLogger.warnThrowable(e);
                        synchronized (processRecords) {
                            pendingStarts.remove(process.stubId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.warn(TAG + " preheat process failed", e);
        }
    }

    /**
     * Queues a preheat for the given referrer. An empty referrer means the host package, and any
     * other referrer is ignored, so only the host's own stubs are preheated. Errors are logged,
     * never thrown.
     */
    public void schedulePreheat(String referrer) {
        try {
            if (TextUtils.isEmpty(referrer)) {
                referrer = HostContext.getPackageName();
            }
            if (!HostContext.getPackageName().equals(referrer)) {
                return;
            }
            // Copied into a final local because the lambda cannot capture the reassigned
            // parameter.
            String finalReferrer = referrer;
            preheatHandler.post(() -> preheatProcesses(finalReferrer));
        } catch (Exception e) {
            AppLogger.warn(TAG + " preheat process failed", e);
        }
    }

    /**
     * Passes -1 to Native.setPidSelfUid for this pid in place of the uid addRecord passed, and
     * drops the record under the same lock so the two stay in step.
     */
    void removeProcess(int pid) {
        synchronized (processRecords) {
            Native.setPidSelfUid(pid, -1);
            processRecords.remove(pid);
        }
    }

    /**
     * Kills each live process from the snapshot copy that getAllRecords returns, so the lock is
     * not held while killing and removals do not disturb the iteration.
     */
    private void resetAll() {
        Iterator<ProcessRecord> processIterator = getAllRecords().iterator();
        while (processIterator.hasNext()) {
            ProcessRecord ps = processIterator.next();
            ps.killProcess();
        }
    }

    /**
     * Publishes a started process under its pid and passes its uid to Native.setPidSelfUid; a
     * later record with the same pid replaces the earlier one.
     */
    void addRecord(ProcessRecord process) {
        synchronized (processRecords) {
            processRecords.put(process.getPid(), process);
            Native.setPidSelfUid(process.getPid(), process.uid);
        }
    }

    /**
     * Binds a reserved record to a running stub process. It sends the package and process details
     * to the stub provider's _stub_init_process_ method, which must answer with a pid and a client
     * binder; the record is then attached, permission requests are awaited, and the record is
     * published by pid. States 1 to 7 are set in that order. The finally block always removes the
     * pending entry and calls notifyReady; only a successful start schedules a preheat.
     */
    private ProcessRecord startProcess(ProcessRecord process, String packageName, String processName, int uid) throws Exception {
        try {
            String referrer = VirtualPackageManagerService.getDefault().getReferrer(packageName);
            PackageInfo packageInfo =
                    VirtualPackageManagerService.getDefault().getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                throw new NullPointerException("[" + packageName + "] not Installed");
            }
            Bundle arg = new Bundle();
            arg.putString("package_name", packageName);
            arg.putString("process_name", processName);
            arg.putInt("stub_id", process.stubId);
            arg.putInt("uid", uid);
            arg.putString("referrer", referrer);
            arg.putParcelable("package_info", packageInfo);
            arg.putLong("version_code", packageInfo.versionCode);
            arg.putString("version_name", packageInfo.versionName);
            Bundle result0;
            // Used only to log how long the provider call took.
            long startTime = SystemClock.uptimeMillis();
            process.setState(2);
            AppLogger.debug(TAG + " bindProcessLocked [" + processName + "] stubId = " + process.stubId + ", referrer = " + referrer);
            // callStubProvider logs and swallows failures and returns null, which the check below
            // turns into an exception.
            result0 = callStubProvider(process.stubId, referrer, "_stub_init_process_", arg);
            process.setState(3);
            AppLogger.debug(TAG + " bindProcessLocked [" + processName + "] stubId = " + process.stubId + ", referrer = " + referrer
                    + ", " + (SystemClock.uptimeMillis() - startTime)
                    + "ms, " + PrintUtils.toDebugString(result0));

            if (result0 == null) {
                throw new UnsupportedOperationException("prepare host process failed [" + processName + "] result = null");
            }
            // getInt yields 0 when the key is missing, and killProcess only logs for a
            // non-positive pid.
            int pid = result0.getInt("pid");
            IBinder appThreadBinder = result0.getBinder("client");
            IVirtualClient appThread = IVirtualClient.Stub.asInterface(appThreadBinder);
            if (appThread == null) {
                // The stub process answered without a usable client, so it is killed before the
                // start fails.
                killProcess(pid);
                throw new UnsupportedOperationException("prepare host process failed [" + processName + "] appThread = null");
            }

            try {
                // A dead client binder makes every death listener run; the recipient unlinks
                // itself first, since it is needed only once.
                appThreadBinder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        appThreadBinder.unlinkToDeath(this, 0);
                        notifyProcessDied(process);
                    }
                }, 0);
            } catch (RemoteException e) {
                // Linking throws when the process has already died; the start then continues
                // without a death callback.
                AppLogger.warnThrowable(e);
            }
            process.attach(packageInfo.applicationInfo, uid, pid, appThread);
            process.setState(4);

            // Blocks this thread until the permission request finishes, before the process becomes
            // visible.
            waitForPermissions(process);
            process.setState(5);
            // Only from here on can the record be found by pid or by name.
            addRecord(process);
            process.setState(6);
            AppLogger.debug("start process " + process);
        } finally {
            // remove pending
            synchronized (processRecords) {
                // Runs on success and on failure, so the stub id stops counting as pending and a
                // start waiting on this name can continue.
                pendingStarts.remove(process.stubId);
            }
            process.setState(7);
            AppLogger.debug(TAG + " remove PendingStarts [" + processName + "] stubId = " + process.stubId);
            // notify waiting start
            process.notifyReady();
        }
        // Not reached when an exception propagates out of the try block.
        schedulePreheat(VirtualPackageManagerService.getDefault().getReferrer(packageName));
        return process;
    }

    /**
     * Kills a real OS process; a non-positive pid is only logged, and any failure of the kill is
     * logged rather than thrown.
     */
    public void killProcess(int pid) {
        try {
            if (pid <= 0) {
                AppLogger.error("kill process failed, pid is " + pid);
            } else {
                android.os.Process.killProcess(pid);
            }
        } catch (Throwable e) {
            AppLogger.error("kill process failed, " + e.getMessage());
        }
    }

    /**
     * Reads the permission list that AssistContent.getExtras returns for the package. When
     * checkPermissionsGranted reports false and anyPermissionRetryable reports true, it blocks on
     * a ConditionVariable until the request path opens it. A null, empty or fully granted list
     * returns at once.
     */
    private void waitForPermissions(ProcessRecord process) {
        String[] permissions = com.calvitia.sdk.context.AssistContent.getExtras(process.appInfo.packageName);
        if (permissions != null && permissions.length > 0) {
            if (!SharedElementCallback.checkPermissionsGranted(permissions)) {
                if (SharedElementCallback.anyPermissionRetryable(permissions)) {
                    ConditionVariable variable = new ConditionVariable();
                    requestPermissions(permissions, variable);
                    // block() has no timeout; it returns only after requestPermissions or its
                    // callback calls open.
                    variable.block();
                }
            }
        }
    }

    /**
     * Returns the pending record under stubId only if its hasProcessName() is true; callers hold
     * the processRecords lock.
     */
    private ProcessRecord getPendingRecord(int stubId) {
        ProcessRecord ps = pendingStarts.get(stubId);
        if (ps != null) {
            if (ps.hasProcessName()) {
                return ps;
            }
        }
        return null;
    }

    /**
     * Reserves the lowest free stub id; see newRecord for the unset case.
     */
    private ProcessRecord createRecord(String processName) {
        return newRecord(processName, -1);
    }

    /**
     * Before API 23 there are no runtime permissions to ask for, so the variable is opened at
     * once. Otherwise the host's request activity is started, and its callback opens the variable
     * in finally, so a failure inside the callback still releases the waiting start.
     */
    private void requestPermissions(String[] permissions, ConditionVariable variable) {
        boolean supportsRuntimePermissions = Build.VERSION.SDK_INT >= 23;
        if (supportsRuntimePermissions) {
            Context hostContext = HostContext.getApplicationContext();
            RequestPermissionsActivity.startRequest(hostContext, permissions,
                    new IRequestPermissionsResult.Stub() {
                        @Override
                        public boolean onResult(int requestCode, String[] permissions1,
                                                int[] grantResults) throws RemoteException {
                            try {
                                // Grant results are passed to the virtual permission service
                                // before the return value is worked out.
                                VirtualPermissionManagerService.getDefault()
                                        .onHostRequestPermissionsResult(permissions1, grantResults);
                                return SharedElementCallback.isAllGranted(grantResults);
                            } catch (Exception e) {
                                AppLogger.errorThrowable(e);
                                return false;
                            } finally {
                                variable.open();
                            }
                        }
                    });
        } else {
            variable.open();
        }
    }

    /**
     * Calls methodName on the provider for stubId under the referrer's authority. When
     * ContentResolver.call throws IllegalArgumentException, as it does for an unknown authority,
     * the call is retried through the host application thread if one is registered; otherwise the
     * exception is rethrown.
     */
    private Bundle callProvider(int stubId, String referrer, String methodName, Bundle params) throws Exception {
        // The authority is referrer + ".calvitia.stub.provider" + the suffix for this stub id, so
        // each stub id reaches its own provider.
        String authority = referrer + ".calvitia.stub.provider" + StateListAnimator.toHexSuffix(stubId);
        Uri uri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .build();
        try {
            ContentResolver resolver = HostContext.getApplicationContext().getContentResolver();
            return resolver.call(uri, methodName, null, params);
        } catch (IllegalArgumentException e) {
            IHostApplicationThread hostThread = HostApplicationThreadHolder.getHostThread();
            if (hostThread == null) {
                throw e;
            }
            AppLogger.warn(e.getMessage() + ", request main process to start process again");
            return hostThread.callContentProvider(uri.toString(), methodName, null, params);
        }
    }

    /**
     * Wrapper that never throws: any error is reported with the process name from params, or a
     * placeholder, and null is returned.
     */
    private Bundle callStubProvider(int stubId, String referrer, String methodName, Bundle params) {
        Bundle result = null;
        try {
            result = callProvider(stubId, referrer, methodName, params);
        } catch (Throwable e) {
            String processName = "unknow process";
            if (params != null) {
                processName = params.getString("process_name");
            }
            ServerEventDispatcher.reportWarning(TAG, "processName [" + processName + "] referrer [" + referrer + "] call provider error", e);
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    /**
     * A process can host several packages, so a package maps to every live record whose package
     * set contains it.
     */
    List<ProcessRecord> getRecordsByPackage(String packageName) {
        List<ProcessRecord> result = new ArrayList<>();
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                ProcessRecord process = processRecords.valueAt(i);
                if (process.getPackageSet().contains(packageName)) {
                    result.add(process);
                }
            }
        }
        return result;
    }

    /**
     * With checkProcessName, the argument is also compared with each process name, so a matching
     * process name counts even when no package of that name runs.
     */
    public boolean hasProcess(String packageName, boolean checkProcessName) {
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                ProcessRecord process = processRecords.valueAt(i);
                if (checkProcessName && process.processName.equals(packageName)) {
                    return true;
                }
                Set<String> packageSet = process.getPackageSet();
                if (packageSet.contains(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up live records only; pending starts are not included.
     */
    ProcessRecord getRecord(int pid) {
        synchronized (processRecords) {
            return processRecords.get(pid);
        }
    }

    /**
     * Searches live records only; pending starts are found by findPendingByName.
     */
    ProcessRecord findRecordByName(String processName) {
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                ProcessRecord process = processRecords.valueAt(i);
                if (process.processName.equals(processName)) {
                    return process;
                }
            }
        }
        return null;
    }

    /**
     * Returns a snapshot copy, so callers can iterate without holding the lock.
     */
    List<ProcessRecord> getAllRecords() {
        List<ProcessRecord> result = new ArrayList<>();
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                result.add(processRecords.valueAt(i));
            }
        }
        return result;
    }

    /**
     * Callers hold the processRecords lock; TextUtils.equals treats two null names as equal.
     */
    private ProcessRecord findPendingByName(String processName) {
        for (int i = 0; i < pendingStarts.size(); i++) {
            ProcessRecord ps = pendingStarts.valueAt(i);
            if (TextUtils.equals(processName, ps.processName)) {
                return ps;
            }
        }
        return null;
    }

    /**
     * Works like getPackageNames but for process names: distinct names in ascending pid order,
     * with failing entries logged and skipped.
     */
    List<String> getProcessNames() {
        Set<String> processNameSet = new LinkedHashSet<>();
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                try {
                    ProcessRecord process = processRecords.valueAt(i);
                    processNameSet.add(process.processName);
                } catch (Exception e) {
                    AppLogger.warn("get process names [" + i + "] failed , " + e.getMessage());
                }
            }
        }
        return new ArrayList<>(processNameSet);
    }

    void removeDeathListener(ProcessDiedListener deathListener) {
        synchronized (deathListeners) {
            deathListeners.remove(deathListener);
        }
    }

    /**
     * Copies the listeners under their lock and calls them outside it, so a listener may add or
     * remove listeners, and one that throws does not stop the rest.
     */
    void notifyProcessDied(ProcessRecord process) {
        try {
            List<ProcessDiedListener> deathListenerBackup;
            synchronized (deathListeners) {
                deathListenerBackup = new ArrayList<>(deathListeners);
            }
            for (ProcessDiedListener deathListener : deathListenerBackup) {
                try {
                    deathListener.onProcessDied(process);
                } catch (Exception e) {
                    AppLogger.error("notify process died, " + process + ", " + e.getMessage());
                }
            }
        } catch (Exception e) {
            AppLogger.error("notify process died, " + process, e);
        }
    }

    /**
     * The caller must hold no other lock order than processRecords, which this takes (reentrant).
     * A stubId of -1 means pick the lowest free id. When none is free it returns an
     * ProcessRecord(-1) that is not stored, and callers detect this with isStubUnset. Otherwise
     * the record is put into pendingStarts, replacing any entry already under that stub id.
     */
    private ProcessRecord newRecord(String processName, int stubId) {
        ProcessRecord ps;
        synchronized (processRecords) {
            if (stubId == -1) {
                //find idle
                stubId = nextFreeStubId();
            }
            if (stubId == -1) {
                return new ProcessRecord(-1);
            }
            // A null or empty name gives a record bound only to its stub id, as preheating
            // creates.
            if (TextUtils.isEmpty(processName)) {
                ps = new ProcessRecord(stubId);
            } else {
                ps = new ProcessRecord(stubId, processName);
            }
            ps.setState(1);
            AppLogger.debug(TAG + " newProcessRecordLocked [" + processName + "] stubId = " + stubId);
            pendingStarts.put(stubId, ps);
        }
        return ps;
    }

    /**
     * Collects the client of each live record that has one; records without a client are skipped.
     */
    List<IVirtualClient> getClients() {
        List<IVirtualClient> clients = new ArrayList<>();
        try {
            synchronized (processRecords) {
                for (int i = 0; i < processRecords.size(); i++) {
                    ProcessRecord process = processRecords.valueAt(i);
                    if (process.getClient() != null) {
                        clients.add(process.getClient());
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return clients;
    }

    /**
     * Listeners stay registered until removeDeathListener; since they are kept in a list, the same
     * listener may be added twice.
     */
    void addDeathListener(ProcessDiedListener deathListener) {
        synchronized (deathListeners) {
            deathListeners.add(deathListener);
        }
    }

}
