package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.content.ComponentName;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the virtual activity service: activities and their tasks, the app processes
 * in the stub slots, services, receivers, broadcasts, intent senders and instrumentation of the
 * apps in the space.
 */
public interface IActivityManager extends IInterface {

    IBinder acquireProviderClient(int userId, ProviderInfo info) throws RemoteException;

    void activityCreated(IBinder token, IBinder resultTo, int requestCode) throws RemoteException;

    void activityDestroyed(IBinder token) throws RemoteException;

    void activityFinish(IBinder token) throws RemoteException;

    void activityResumed(IBinder token) throws RemoteException;

    void addOrUpdateIntentSender(IntentSenderData info, int userId) throws RemoteException;

    boolean bindProcess(String stubProcessName, String packageName, String processName) throws RemoteException;

    boolean broadcastFinish(IBinder token) throws RemoteException;

    int checkPermission(String permission, int vPid, int vUid, String callingPackage) throws RemoteException;

    boolean clearApplicationUserData(String packageName, boolean keepState, IPackageDataObserver observer, int userId) throws RemoteException;

    boolean finishActivityAffinity(IBinder token) throws RemoteException;

    void forceStopPackage(String packageName, int userId) throws RemoteException;

    void frontActivity(String packageName) throws RemoteException;

    ComponentName getActivityClassForToken(IBinder token) throws RemoteException;

    ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException;

    int getAppPid(String packageName, int vuid, String processName) throws RemoteException;

    String getAppProcessName(int pid) throws RemoteException;

    ComponentName getCallingActivity(IBinder token, String packageName) throws RemoteException;

    String getCallingPackage(IBinder token) throws RemoteException;

    IntentSenderData getIntentSender(IBinder token) throws RemoteException;

    String getPackageForToken(IBinder token) throws RemoteException;

    List<String> getProcessPkgList(int pid) throws RemoteException;

    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) throws RemoteException;

    List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException;

    List<String> getRunningPackageNames() throws RemoteException;

    List<String> getRunningProcessNames() throws RemoteException;

    List<RunningServiceInfoEx> getRunningServices(int maxNum) throws RemoteException;

    List<RunningServiceInfoEx> getServices(String packageName, int maxNum, int vPid) throws RemoteException;

    AppTaskInfo getTaskInfo(int taskId) throws RemoteException;

    List<AppTaskInfo> getTaskInfoList(String uniqueProcessName) throws RemoteException;

    List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) throws RemoteException;

    int getUidByPid(int pid) throws RemoteException;

    int initProcess(String packageName, String processName) throws RemoteException;

    boolean isActivityRunning(String packageName) throws RemoteException;

    boolean isAppInactive(String packageName, int userId) throws RemoteException;

    boolean isAppPid(int pid) throws RemoteException;

    boolean isApplicationRunning(String processName, boolean onlyService) throws RemoteException;

    void killApplication(String packageName) throws RemoteException;

    void killProcess(String processName) throws RemoteException;

    void onApplicationBinded(String processName) throws RemoteException;

    int queryStubIdByPkgNameAndProcessName(String packageName, String processName) throws RemoteException;

    void registerReceiver(String callPkg, String targetPkg, IIntentReceiver receiver, IntentFilter filter, int vPid, int vUserId) throws RemoteException;

    void removeIntentSender(IBinder token) throws RemoteException;

    void restartAppProcess(String processName, String packageName) throws RemoteException;

    ActivityInfo resolveActivityInfo(Intent intent, int resolveFlags, int userId) throws RemoteException;

    void sendBroadcast(Intent intent) throws RemoteException;

    void sendBroadcastToApp(Intent intent) throws RemoteException;

    void setAppInactive(String packageName, boolean inactive, int userId) throws RemoteException;

    int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, String packageName, int userId) throws RemoteException;

    int startActivity(Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, String callingPackage, int userId) throws RemoteException;

    int startActivityFromHistory(Intent intent) throws RemoteException;

    boolean startActivityIntentSender(IBinder token, Intent fillInIntent, IBinder resultTo, String resolvedType, int requestCode, Bundle options, int flagsMask, int flagsValues) throws RemoteException;

    boolean startInstrumentation(ComponentName className, String profileFile, int instrumentationFlags, Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId, String abiOverride) throws RemoteException;

    void unregisterReceiver(IIntentReceiver receiver) throws RemoteException;

    void handleDownloadCompleteIntent(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements IActivityManager {
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.am.IActivityManager";
        static final int TRANSACTION_acquireProviderClient = 1;
        static final int TRANSACTION_activityCreated = 2;
        static final int TRANSACTION_activityDestroyed = 3;
        static final int TRANSACTION_activityFinish = 4;
        static final int TRANSACTION_activityResumed = 5;
        static final int TRANSACTION_addOrUpdateIntentSender = 6;
        static final int TRANSACTION_bindProcess = 7;
        static final int TRANSACTION_broadcastFinish = 8;
        static final int TRANSACTION_checkPermission = 9;
        static final int TRANSACTION_clearApplicationUserData = 10;
        static final int TRANSACTION_finishActivityAffinity = 11;
        static final int TRANSACTION_forceStopPackage = 12;
        static final int TRANSACTION_frontActivity = 13;
        static final int TRANSACTION_getActivityClassForToken = 14;
        static final int TRANSACTION_getActivityInfoForToken = 15;
        static final int TRANSACTION_getAppPid = 16;
        static final int TRANSACTION_getAppProcessName = 17;
        static final int TRANSACTION_getCallingActivity = 18;
        static final int TRANSACTION_getCallingPackage = 19;
        static final int TRANSACTION_getIntentSender = 20;
        static final int TRANSACTION_getPackageForToken = 21;
        static final int TRANSACTION_getProcessPkgList = 22;
        static final int TRANSACTION_getRunningAppProcessInfo = 23;
        static final int TRANSACTION_getRunningAppProcesses = 24;
        static final int TRANSACTION_getRunningPackageNames = 25;
        static final int TRANSACTION_getRunningProcessNames = 26;
        static final int TRANSACTION_getRunningServices = 27;
        static final int TRANSACTION_getServices = 28;
        static final int TRANSACTION_getTaskInfo = 29;
        static final int TRANSACTION_getTaskInfoList = 30;
        static final int TRANSACTION_getTasks = 31;
        static final int TRANSACTION_getUidByPid = 32;
        static final int TRANSACTION_initProcess = 33;
        static final int TRANSACTION_isActivityRunning = 34;
        static final int TRANSACTION_isAppInactive = 35;
        static final int TRANSACTION_isAppPid = 36;
        static final int TRANSACTION_isApplicationRunning = 37;
        static final int TRANSACTION_killApplication = 38;
        static final int TRANSACTION_killProcess = 39;
        static final int TRANSACTION_onApplicationBinded = 40;
        static final int TRANSACTION_queryStubIdByPkgNameAndProcessName = 41;
        static final int TRANSACTION_registerReceiver = 42;
        static final int TRANSACTION_removeIntentSender = 43;
        static final int TRANSACTION_restartAppProcess = 44;
        static final int TRANSACTION_resolveActivityInfo = 45;
        static final int TRANSACTION_sendBroadcast = 46;
        static final int TRANSACTION_sendBroadcastToApp = 47;
        static final int TRANSACTION_setAppInactive = 48;
        static final int TRANSACTION_startActivities = 49;
        static final int TRANSACTION_startActivity = 50;
        static final int TRANSACTION_startActivityFromHistory = 51;
        static final int TRANSACTION_startActivityIntentSender = 52;
        static final int TRANSACTION_startInstrumentation = 53;
        static final int TRANSACTION_unregisterReceiver = 54;
        static final int TRANSACTION_handleDownloadCompleteIntent = 55;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IActivityManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IActivityManager) {
                return (IActivityManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_acquireProviderClient || code > TRANSACTION_handleDownloadCompleteIntent) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_acquireProviderClient: {
                    int userId = data.readInt();
                    ProviderInfo info = data.readTypedObject(ProviderInfo.CREATOR);
                    IBinder result = acquireProviderClient(userId, info);
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    break;
                }
                case TRANSACTION_activityCreated: {
                    IBinder token = data.readStrongBinder();
                    IBinder resultTo = data.readStrongBinder();
                    int requestCode = data.readInt();
                    activityCreated(token, resultTo, requestCode);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_activityDestroyed: {
                    IBinder token = data.readStrongBinder();
                    activityDestroyed(token);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_activityFinish: {
                    IBinder token = data.readStrongBinder();
                    activityFinish(token);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_activityResumed: {
                    IBinder token = data.readStrongBinder();
                    activityResumed(token);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_addOrUpdateIntentSender: {
                    IntentSenderData info = data.readTypedObject(IntentSenderData.CREATOR);
                    int userId = data.readInt();
                    addOrUpdateIntentSender(info, userId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_bindProcess: {
                    String stubProcessName = data.readString();
                    String packageName = data.readString();
                    String processName = data.readString();
                    boolean result = bindProcess(stubProcessName, packageName, processName);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_broadcastFinish: {
                    IBinder token = data.readStrongBinder();
                    boolean result = broadcastFinish(token);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_checkPermission: {
                    String permission = data.readString();
                    int vPid = data.readInt();
                    int vUid = data.readInt();
                    String callingPackage = data.readString();
                    int result = checkPermission(permission, vPid, vUid, callingPackage);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_clearApplicationUserData: {
                    String packageName = data.readString();
                    boolean keepState = data.readInt() != 0;
                    IPackageDataObserver observer = IPackageDataObserver.Stub.asInterface(data.readStrongBinder());
                    int userId = data.readInt();
                    boolean result = clearApplicationUserData(packageName, keepState, observer, userId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_finishActivityAffinity: {
                    IBinder token = data.readStrongBinder();
                    boolean result = finishActivityAffinity(token);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_forceStopPackage: {
                    String packageName = data.readString();
                    int userId = data.readInt();
                    forceStopPackage(packageName, userId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_frontActivity: {
                    String packageName = data.readString();
                    frontActivity(packageName);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_getActivityClassForToken: {
                    IBinder token = data.readStrongBinder();
                    ComponentName result = getActivityClassForToken(token);
                    reply.writeNoException();
                    reply.writeTypedObject(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getActivityInfoForToken: {
                    IBinder token = data.readStrongBinder();
                    ActivityInfo result = getActivityInfoForToken(token);
                    reply.writeNoException();
                    reply.writeTypedObject(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getAppPid: {
                    String packageName = data.readString();
                    int vuid = data.readInt();
                    String processName = data.readString();
                    int result = getAppPid(packageName, vuid, processName);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_getAppProcessName: {
                    int pid = data.readInt();
                    String result = getAppProcessName(pid);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case TRANSACTION_getCallingActivity: {
                    IBinder token = data.readStrongBinder();
                    String packageName = data.readString();
                    ComponentName result = getCallingActivity(token, packageName);
                    reply.writeNoException();
                    reply.writeTypedObject(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getCallingPackage: {
                    IBinder token = data.readStrongBinder();
                    String result = getCallingPackage(token);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case TRANSACTION_getIntentSender: {
                    IBinder token = data.readStrongBinder();
                    IntentSenderData result = getIntentSender(token);
                    reply.writeNoException();
                    reply.writeTypedObject(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getPackageForToken: {
                    IBinder token = data.readStrongBinder();
                    String result = getPackageForToken(token);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case TRANSACTION_getProcessPkgList: {
                    int pid = data.readInt();
                    List<String> result = getProcessPkgList(pid);
                    reply.writeNoException();
                    reply.writeStringList(result);
                    break;
                }
                case TRANSACTION_getRunningAppProcessInfo: {
                    int pid = data.readInt();
                    ActivityManager.RunningAppProcessInfo result = getRunningAppProcessInfo(pid);
                    reply.writeNoException();
                    reply.writeTypedObject(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getRunningAppProcesses: {
                    List<ActivityManager.RunningAppProcessInfo> result = getRunningAppProcesses();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    break;
                }
                case TRANSACTION_getRunningPackageNames: {
                    List<String> result = getRunningPackageNames();
                    reply.writeNoException();
                    reply.writeStringList(result);
                    break;
                }
                case TRANSACTION_getRunningProcessNames: {
                    List<String> result = getRunningProcessNames();
                    reply.writeNoException();
                    reply.writeStringList(result);
                    break;
                }
                case TRANSACTION_getRunningServices: {
                    int maxNum = data.readInt();
                    List<RunningServiceInfoEx> result = getRunningServices(maxNum);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    break;
                }
                case TRANSACTION_getServices: {
                    String packageName = data.readString();
                    int maxNum = data.readInt();
                    int vPid = data.readInt();
                    List<RunningServiceInfoEx> result = getServices(packageName, maxNum, vPid);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    break;
                }
                case TRANSACTION_getTaskInfo: {
                    int taskId = data.readInt();
                    AppTaskInfo result = getTaskInfo(taskId);
                    reply.writeNoException();
                    reply.writeTypedObject(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getTaskInfoList: {
                    String uniqueProcessName = data.readString();
                    List<AppTaskInfo> result = getTaskInfoList(uniqueProcessName);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    break;
                }
                case TRANSACTION_getTasks: {
                    int maxNum = data.readInt();
                    List<ActivityManager.RunningTaskInfo> result = getTasks(maxNum);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    break;
                }
                case TRANSACTION_getUidByPid: {
                    int pid = data.readInt();
                    int result = getUidByPid(pid);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_initProcess: {
                    String packageName = data.readString();
                    String processName = data.readString();
                    int result = initProcess(packageName, processName);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_isActivityRunning: {
                    String packageName = data.readString();
                    boolean result = isActivityRunning(packageName);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_isAppInactive: {
                    String packageName = data.readString();
                    int userId = data.readInt();
                    boolean result = isAppInactive(packageName, userId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_isAppPid: {
                    int pid = data.readInt();
                    boolean result = isAppPid(pid);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_isApplicationRunning: {
                    String processName = data.readString();
                    boolean onlyService = data.readInt() != 0;
                    boolean result = isApplicationRunning(processName, onlyService);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_killApplication: {
                    String packageName = data.readString();
                    killApplication(packageName);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_killProcess: {
                    String processName = data.readString();
                    killProcess(processName);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_onApplicationBinded: {
                    String processName = data.readString();
                    onApplicationBinded(processName);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_queryStubIdByPkgNameAndProcessName: {
                    String packageName = data.readString();
                    String processName = data.readString();
                    int result = queryStubIdByPkgNameAndProcessName(packageName, processName);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_registerReceiver: {
                    String callPkg = data.readString();
                    String targetPkg = data.readString();
                    IIntentReceiver receiver = IIntentReceiver.Stub.asInterface(data.readStrongBinder());
                    IntentFilter filter = data.readTypedObject(IntentFilter.CREATOR);
                    int vPid = data.readInt();
                    int vUserId = data.readInt();
                    registerReceiver(callPkg, targetPkg, receiver, filter, vPid, vUserId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_removeIntentSender: {
                    IBinder token = data.readStrongBinder();
                    removeIntentSender(token);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_restartAppProcess: {
                    String processName = data.readString();
                    String packageName = data.readString();
                    restartAppProcess(processName, packageName);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_resolveActivityInfo: {
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    int resolveFlags = data.readInt();
                    int userId = data.readInt();
                    ActivityInfo result = resolveActivityInfo(intent, resolveFlags, userId);
                    reply.writeNoException();
                    reply.writeTypedObject(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_sendBroadcast: {
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    sendBroadcast(intent);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_sendBroadcastToApp: {
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    sendBroadcastToApp(intent);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_setAppInactive: {
                    String packageName = data.readString();
                    boolean inactive = data.readInt() != 0;
                    int userId = data.readInt();
                    setAppInactive(packageName, inactive, userId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_startActivities: {
                    Intent[] intents = data.createTypedArray(Intent.CREATOR);
                    String[] resolvedTypes = data.createStringArray();
                    IBinder resultTo = data.readStrongBinder();
                    Bundle options = data.readTypedObject(Bundle.CREATOR);
                    String packageName = data.readString();
                    int userId = data.readInt();
                    int result = startActivities(intents, resolvedTypes, resultTo, options, packageName, userId);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_startActivity: {
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    ActivityInfo info = data.readTypedObject(ActivityInfo.CREATOR);
                    IBinder resultTo = data.readStrongBinder();
                    Bundle options = data.readTypedObject(Bundle.CREATOR);
                    String resultWho = data.readString();
                    int requestCode = data.readInt();
                    String callingPackage = data.readString();
                    int userId = data.readInt();
                    int result = startActivity(intent, info, resultTo, options, resultWho, requestCode, callingPackage, userId);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_startActivityFromHistory: {
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    int result = startActivityFromHistory(intent);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_startActivityIntentSender: {
                    IBinder token = data.readStrongBinder();
                    Intent fillInIntent = data.readTypedObject(Intent.CREATOR);
                    IBinder resultTo = data.readStrongBinder();
                    String resolvedType = data.readString();
                    int requestCode = data.readInt();
                    Bundle options = data.readTypedObject(Bundle.CREATOR);
                    int flagsMask = data.readInt();
                    int flagsValues = data.readInt();
                    boolean result = startActivityIntentSender(token, fillInIntent, resultTo, resolvedType, requestCode, options, flagsMask, flagsValues);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_startInstrumentation: {
                    ComponentName className = data.readTypedObject(ComponentName.CREATOR);
                    String profileFile = data.readString();
                    int instrumentationFlags = data.readInt();
                    Bundle arguments = data.readTypedObject(Bundle.CREATOR);
                    IInstrumentationWatcher watcher = IInstrumentationWatcher.Stub.asInterface(data.readStrongBinder());
                    IUiAutomationConnection connection = IUiAutomationConnection.Stub.asInterface(data.readStrongBinder());
                    int userId = data.readInt();
                    String abiOverride = data.readString();
                    boolean result = startInstrumentation(className, profileFile, instrumentationFlags, arguments, watcher, connection, userId, abiOverride);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_unregisterReceiver: {
                    IIntentReceiver receiver = IIntentReceiver.Stub.asInterface(data.readStrongBinder());
                    unregisterReceiver(receiver);
                    reply.writeNoException();
                    break;
                }
                default: {
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    handleDownloadCompleteIntent(intent);
                    reply.writeNoException();
                    break;
                }
            }
            return true;
        }

        private static class Proxy implements IActivityManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public IBinder acquireProviderClient(int userId, ProviderInfo info) throws RemoteException {
                Parcel data = request();
                data.writeInt(userId);
                data.writeTypedObject(info, 0);
                Parcel reply = call(TRANSACTION_acquireProviderClient, data);
                IBinder result = reply.readStrongBinder();
                reply.recycle();
                return result;
            }

            @Override
            public void activityCreated(IBinder token, IBinder resultTo, int requestCode) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                data.writeStrongBinder(resultTo);
                data.writeInt(requestCode);
                call(TRANSACTION_activityCreated, data).recycle();
            }

            @Override
            public void activityDestroyed(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                call(TRANSACTION_activityDestroyed, data).recycle();
            }

            @Override
            public void activityFinish(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                call(TRANSACTION_activityFinish, data).recycle();
            }

            @Override
            public void activityResumed(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                call(TRANSACTION_activityResumed, data).recycle();
            }

            @Override
            public void addOrUpdateIntentSender(IntentSenderData info, int userId) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(info, 0);
                data.writeInt(userId);
                call(TRANSACTION_addOrUpdateIntentSender, data).recycle();
            }

            @Override
            public boolean bindProcess(String stubProcessName, String packageName, String processName) throws RemoteException {
                Parcel data = request();
                data.writeString(stubProcessName);
                data.writeString(packageName);
                data.writeString(processName);
                Parcel reply = call(TRANSACTION_bindProcess, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean broadcastFinish(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                Parcel reply = call(TRANSACTION_broadcastFinish, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public int checkPermission(String permission, int vPid, int vUid, String callingPackage) throws RemoteException {
                Parcel data = request();
                data.writeString(permission);
                data.writeInt(vPid);
                data.writeInt(vUid);
                data.writeString(callingPackage);
                Parcel reply = call(TRANSACTION_checkPermission, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public boolean clearApplicationUserData(String packageName, boolean keepState, IPackageDataObserver observer, int userId) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeInt(keepState ? 1 : 0);
                data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                data.writeInt(userId);
                Parcel reply = call(TRANSACTION_clearApplicationUserData, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean finishActivityAffinity(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                Parcel reply = call(TRANSACTION_finishActivityAffinity, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void forceStopPackage(String packageName, int userId) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeInt(userId);
                call(TRANSACTION_forceStopPackage, data).recycle();
            }

            @Override
            public void frontActivity(String packageName) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                call(TRANSACTION_frontActivity, data).recycle();
            }

            @Override
            public ComponentName getActivityClassForToken(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                Parcel reply = call(TRANSACTION_getActivityClassForToken, data);
                ComponentName result = reply.readTypedObject(ComponentName.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                Parcel reply = call(TRANSACTION_getActivityInfoForToken, data);
                ActivityInfo result = reply.readTypedObject(ActivityInfo.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public int getAppPid(String packageName, int vuid, String processName) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeInt(vuid);
                data.writeString(processName);
                Parcel reply = call(TRANSACTION_getAppPid, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public String getAppProcessName(int pid) throws RemoteException {
                Parcel data = request();
                data.writeInt(pid);
                Parcel reply = call(TRANSACTION_getAppProcessName, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public ComponentName getCallingActivity(IBinder token, String packageName) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                data.writeString(packageName);
                Parcel reply = call(TRANSACTION_getCallingActivity, data);
                ComponentName result = reply.readTypedObject(ComponentName.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public String getCallingPackage(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                Parcel reply = call(TRANSACTION_getCallingPackage, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public IntentSenderData getIntentSender(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                Parcel reply = call(TRANSACTION_getIntentSender, data);
                IntentSenderData result = reply.readTypedObject(IntentSenderData.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public String getPackageForToken(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                Parcel reply = call(TRANSACTION_getPackageForToken, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public List<String> getProcessPkgList(int pid) throws RemoteException {
                Parcel data = request();
                data.writeInt(pid);
                Parcel reply = call(TRANSACTION_getProcessPkgList, data);
                List<String> result = reply.createStringArrayList();
                reply.recycle();
                return result;
            }

            @Override
            public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) throws RemoteException {
                Parcel data = request();
                data.writeInt(pid);
                Parcel reply = call(TRANSACTION_getRunningAppProcessInfo, data);
                ActivityManager.RunningAppProcessInfo result = reply.readTypedObject(ActivityManager.RunningAppProcessInfo.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException {
                Parcel reply = call(TRANSACTION_getRunningAppProcesses, request());
                List<ActivityManager.RunningAppProcessInfo> result = reply.createTypedArrayList(ActivityManager.RunningAppProcessInfo.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public List<String> getRunningPackageNames() throws RemoteException {
                Parcel reply = call(TRANSACTION_getRunningPackageNames, request());
                List<String> result = reply.createStringArrayList();
                reply.recycle();
                return result;
            }

            @Override
            public List<String> getRunningProcessNames() throws RemoteException {
                Parcel reply = call(TRANSACTION_getRunningProcessNames, request());
                List<String> result = reply.createStringArrayList();
                reply.recycle();
                return result;
            }

            @Override
            public List<RunningServiceInfoEx> getRunningServices(int maxNum) throws RemoteException {
                Parcel data = request();
                data.writeInt(maxNum);
                Parcel reply = call(TRANSACTION_getRunningServices, data);
                List<RunningServiceInfoEx> result = reply.createTypedArrayList(RunningServiceInfoEx.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public List<RunningServiceInfoEx> getServices(String packageName, int maxNum, int vPid) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeInt(maxNum);
                data.writeInt(vPid);
                Parcel reply = call(TRANSACTION_getServices, data);
                List<RunningServiceInfoEx> result = reply.createTypedArrayList(RunningServiceInfoEx.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public AppTaskInfo getTaskInfo(int taskId) throws RemoteException {
                Parcel data = request();
                data.writeInt(taskId);
                Parcel reply = call(TRANSACTION_getTaskInfo, data);
                AppTaskInfo result = reply.readTypedObject(AppTaskInfo.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public List<AppTaskInfo> getTaskInfoList(String uniqueProcessName) throws RemoteException {
                Parcel data = request();
                data.writeString(uniqueProcessName);
                Parcel reply = call(TRANSACTION_getTaskInfoList, data);
                List<AppTaskInfo> result = reply.createTypedArrayList(AppTaskInfo.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) throws RemoteException {
                Parcel data = request();
                data.writeInt(maxNum);
                Parcel reply = call(TRANSACTION_getTasks, data);
                List<ActivityManager.RunningTaskInfo> result = reply.createTypedArrayList(ActivityManager.RunningTaskInfo.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public int getUidByPid(int pid) throws RemoteException {
                Parcel data = request();
                data.writeInt(pid);
                Parcel reply = call(TRANSACTION_getUidByPid, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public int initProcess(String packageName, String processName) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeString(processName);
                Parcel reply = call(TRANSACTION_initProcess, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public boolean isActivityRunning(String packageName) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                Parcel reply = call(TRANSACTION_isActivityRunning, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean isAppInactive(String packageName, int userId) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeInt(userId);
                Parcel reply = call(TRANSACTION_isAppInactive, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean isAppPid(int pid) throws RemoteException {
                Parcel data = request();
                data.writeInt(pid);
                Parcel reply = call(TRANSACTION_isAppPid, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean isApplicationRunning(String processName, boolean onlyService) throws RemoteException {
                Parcel data = request();
                data.writeString(processName);
                data.writeInt(onlyService ? 1 : 0);
                Parcel reply = call(TRANSACTION_isApplicationRunning, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void killApplication(String packageName) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                call(TRANSACTION_killApplication, data).recycle();
            }

            @Override
            public void killProcess(String processName) throws RemoteException {
                Parcel data = request();
                data.writeString(processName);
                call(TRANSACTION_killProcess, data).recycle();
            }

            @Override
            public void onApplicationBinded(String processName) throws RemoteException {
                Parcel data = request();
                data.writeString(processName);
                call(TRANSACTION_onApplicationBinded, data).recycle();
            }

            @Override
            public int queryStubIdByPkgNameAndProcessName(String packageName, String processName) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeString(processName);
                Parcel reply = call(TRANSACTION_queryStubIdByPkgNameAndProcessName, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public void registerReceiver(String callPkg, String targetPkg, IIntentReceiver receiver, IntentFilter filter, int vPid, int vUserId) throws RemoteException {
                Parcel data = request();
                data.writeString(callPkg);
                data.writeString(targetPkg);
                data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                data.writeTypedObject(filter, 0);
                data.writeInt(vPid);
                data.writeInt(vUserId);
                call(TRANSACTION_registerReceiver, data).recycle();
            }

            @Override
            public void removeIntentSender(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                call(TRANSACTION_removeIntentSender, data).recycle();
            }

            @Override
            public void restartAppProcess(String processName, String packageName) throws RemoteException {
                Parcel data = request();
                data.writeString(processName);
                data.writeString(packageName);
                call(TRANSACTION_restartAppProcess, data).recycle();
            }

            @Override
            public ActivityInfo resolveActivityInfo(Intent intent, int resolveFlags, int userId) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(intent, 0);
                data.writeInt(resolveFlags);
                data.writeInt(userId);
                Parcel reply = call(TRANSACTION_resolveActivityInfo, data);
                ActivityInfo result = reply.readTypedObject(ActivityInfo.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public void sendBroadcast(Intent intent) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(intent, 0);
                call(TRANSACTION_sendBroadcast, data).recycle();
            }

            @Override
            public void sendBroadcastToApp(Intent intent) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(intent, 0);
                call(TRANSACTION_sendBroadcastToApp, data).recycle();
            }

            @Override
            public void setAppInactive(String packageName, boolean inactive, int userId) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeInt(inactive ? 1 : 0);
                data.writeInt(userId);
                call(TRANSACTION_setAppInactive, data).recycle();
            }

            @Override
            public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, String packageName, int userId) throws RemoteException {
                Parcel data = request();
                data.writeTypedArray(intents, 0);
                data.writeStringArray(resolvedTypes);
                data.writeStrongBinder(resultTo);
                data.writeTypedObject(options, 0);
                data.writeString(packageName);
                data.writeInt(userId);
                Parcel reply = call(TRANSACTION_startActivities, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public int startActivity(Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, String callingPackage, int userId) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(intent, 0);
                data.writeTypedObject(info, 0);
                data.writeStrongBinder(resultTo);
                data.writeTypedObject(options, 0);
                data.writeString(resultWho);
                data.writeInt(requestCode);
                data.writeString(callingPackage);
                data.writeInt(userId);
                Parcel reply = call(TRANSACTION_startActivity, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public int startActivityFromHistory(Intent intent) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(intent, 0);
                Parcel reply = call(TRANSACTION_startActivityFromHistory, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public boolean startActivityIntentSender(IBinder token, Intent fillInIntent, IBinder resultTo, String resolvedType, int requestCode, Bundle options, int flagsMask, int flagsValues) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                data.writeTypedObject(fillInIntent, 0);
                data.writeStrongBinder(resultTo);
                data.writeString(resolvedType);
                data.writeInt(requestCode);
                data.writeTypedObject(options, 0);
                data.writeInt(flagsMask);
                data.writeInt(flagsValues);
                Parcel reply = call(TRANSACTION_startActivityIntentSender, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean startInstrumentation(ComponentName className, String profileFile, int instrumentationFlags, Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId, String abiOverride) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(className, 0);
                data.writeString(profileFile);
                data.writeInt(instrumentationFlags);
                data.writeTypedObject(arguments, 0);
                data.writeStrongBinder(watcher != null ? watcher.asBinder() : null);
                data.writeStrongBinder(connection != null ? connection.asBinder() : null);
                data.writeInt(userId);
                data.writeString(abiOverride);
                Parcel reply = call(TRANSACTION_startInstrumentation, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void unregisterReceiver(IIntentReceiver receiver) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                call(TRANSACTION_unregisterReceiver, data).recycle();
            }

            @Override
            public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(intent, 0);
                call(TRANSACTION_handleDownloadCompleteIntent, data).recycle();
            }
        }
    }
}
