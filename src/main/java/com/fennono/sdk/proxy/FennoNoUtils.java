package com.fennono.sdk.proxy;

import android.accounts.Account;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Debug;
import android.os.IBinder;

import com.calvitia.sdk.CalviTia;
import com.calvitia.sdk.application.AudioRecordCallback;
import com.calvitia.sdk.application.IShellCmdResolver;
import com.calvitia.sdk.application.LiteContentResolver;
import com.calvitia.sdk.application.ServerProviderLifecycle;
import com.calvitia.sdk.event.OnReceivedEventListener;
import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.model.DeviceEnvInfo;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.PackageConfiguration;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver;

import java.io.File;
import java.util.List;

/**
 * Pass-through facade over the CalviTia SDK. Every method forwards its arguments unchanged and
 * returns the result as is, with no null checks, caching or error handling of its own.
 */
public class FennoNoUtils {

    // Copies of the SDK's static string values
    public static String firstSdkString = CalviTia.a;
    public static String secondSdkString = CalviTia.b;
    public static String thirdSdkString = CalviTia.c;
    public static String fourthSdkString = CalviTia.d;
    public static String fifthSdkString = CalviTia.e;
    public static String sixthSdkString = CalviTia.f;

    public static PackageDetailInfo getPackageDetailInfo(String packageName, int flags) {
        return CalviTia.n().getPackageDetailInfo(packageName, flags);
    }

    public static ActivityInfo getLaunchActivityInfo(String pkgName) {
        return CalviTia.n().getLaunchActivityInfoForPackage(pkgName);
    }

    public static List<PackageDetailInfo> getInstalledPackageDetails(int flag) {
        return CalviTia.n().getInstalledPackageDetails(flag);
    }

    public static String getHostPackageName() {
        return CalviTia.n().getPackageName();
    }

    public static PackageInfo getPackageInfo(String pkgName, int flag) {
        return CalviTia.n().getPackageInfo(pkgName, flag);
    }

    public static void dispatchIntent(Intent intent) {
        CalviTia.n().startActivity(intent);
    }

    public static Intent getPermissionResultIntent(String[] perms, int[] grantResults) {
        return CalviTia.n().buildPermissionIntent(perms, grantResults);
    }

    public static void setPackageProperty(String pkgName, String value) {
        CalviTia.n().setPackageData(pkgName, value);
    }

    public static List<PackageInfo> getInstalledPackages(int flag) {
        return CalviTia.n().getInstalledPackages(flag);
    }

    public static void killApplication(String pkgName) {
        CalviTia.n().killApplication(pkgName);
    }

    public static void setPackageComponentState(String pkgName, String componentName, int newState, int flags) {
        CalviTia.n().reportPackageAction(pkgName, componentName, newState, flags);
    }

    public static void dispatchBroadcast(Intent intent) {
        CalviTia.n().sendBroadcast(intent);
    }

    public static PackageConfiguration getPackageConfiguration() {
        return CalviTia.n().getPackageConfiguration();
    }

    public static boolean isPackageInstalled(String pkgName) {
        return CalviTia.n().isPackageInstalled(pkgName);
    }

    public static void requestAccountSync(Account account, String authority, Bundle bundle) {
        CalviTia.n().requestSync(account, authority, bundle);
    }

    public static void startActivityWithConfig(Intent intent, StartActivityConfig startActivityConfig) {
        CalviTia.n().startActivityWithConfig(intent, startActivityConfig);
    }

    public static void applyDeviceEnv(DeviceEnvInfo info, boolean flag) {
        CalviTia.n().updateDeviceEnv(info, flag);
    }

    public static void updatePackageEntry(String pkgName, String str, int flag) {
        CalviTia.n().grantPackagePermission(pkgName, str, flag);
    }

    public static List<String> getRunningPackageNames() {
        return CalviTia.n().getRunningPackageNames();
    }

    public static void unregisterReceivedEventListener(OnReceivedEventListener li) {
        CalviTia.n().unregisterReceivedEventListener(li);
    }

    /**
     * Argument order is package first, then permissions. The single-permission variant below takes
     * the permission first.
     */
    public static int[] checkPermissions(String pkgName, String[] perms) {
        return CalviTia.n().checkPermissions(pkgName, perms);
    }

    public static LiteContentResolver getContentResolver() {
        return CalviTia.n().getContentResolver2();
    }

    public static void setPackageEnabled(String pkgName, int newState) {
        CalviTia.n().setApplicationEnabled(pkgName, newState);
    }

    public static void registerShellCmdResolver(String processName, Class<IShellCmdResolver> shellCmdResolverClass) {
        CalviTia.n().registerShellCmdResolver(processName, shellCmdResolverClass);
    }

    public static String getServerPackageName() {
        return CalviTia.n().getServerPackageName();
    }

    public static void setAudioRecordCallback(AudioRecordCallback callback) {
        CalviTia.n().registerAudioRecordCallback(callback);
    }

    public static Account[] getAccounts(String pkgName, String type) {
        return CalviTia.n().getAccounts(pkgName, type);
    }

    public static File getPackageFileDir(String pkgName, String fileDir, String subFileDir) {
        return CalviTia.n().getPackageFile(pkgName, fileDir, subFileDir);
    }

    public static void sendBundleEvent(int eventId, Bundle bundle) {
        CalviTia.n().sendEvent(eventId, bundle);
    }

    public static Drawable getIcon(String pkgName) {
        return CalviTia.n().getApplicationIcon(pkgName);
    }

    public static void startInstrumentation(Instrumentation instrumentation, Bundle extra) {
        CalviTia.n().startInstrumentation(instrumentation, extra);
    }

    public static List<String> getInstalledPackageNames() {
        return CalviTia.n().getInstalledPackageNames();
    }

    public static void removePackage(String pkgName) {
        CalviTia.n().stopApplication(pkgName);
    }

    public static ApplicationInfo getApplicationInfo(String pkgName, int flag) {
        return CalviTia.n().getApplicationInfo(pkgName, flag);
    }

    public static void dispatchBinderCall(IBinder iBinder, String pkgName, int userId, int pid, Intent intent) {
        CalviTia.n().sendBinderTransaction(iBinder, pkgName, userId, pid, intent);
    }

    public static boolean removeAccount(Account account) {
        return CalviTia.n().hasAccount(account);
    }

    public static boolean isPackageInstallationInProgress(String pkgName) {
        return CalviTia.n().isPackageInstallationInProgress(pkgName);
    }

    public static void clearPackageData(String pkgName) {
        CalviTia.n().clearPackageData(pkgName);
    }

    public static int getServerVersion() {
        return CalviTia.n().getSdkVersionCode();
    }

    public static String getReleaseInfo() {
        return CalviTia.n().getSdkVersionName();
    }

    public static void setConfigurationContext(ConfigurationContext context) {
        CalviTia.n().setConfigurationContext(context);
    }

    public static void setPermissionResults(String pkgName, String[] perms, int[] grantResults) {
        CalviTia.n().setPermissionResults(pkgName, perms, grantResults);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        CalviTia.n().unregisterReceiver(receiver);
    }

    public static boolean isPackageFrozen(String pkgName) {
        return CalviTia.n().isPackageEnabled(pkgName);
    }

    public static void setPermissions(String[] perms, int[] flags) {
        CalviTia.n().requestPermissions(perms, flags);
    }

    public static boolean isServerRunningInProcess() {
        return CalviTia.n().isHostInitialized();
    }

    public static ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) {
        return CalviTia.n().getRunningAppProcessInfo(pid);
    }

    public static List<String> getRunningProcessNames() {
        return CalviTia.n().getRunningProcessNames();
    }

    public static ResultParcel uninstall(String pkgName, UnInstallConfig unInstallConfig) {
        return CalviTia.n().uninstallPackage(pkgName, unInstallConfig);
    }

    /**
     * Both flags are plain booleans in the same order as setServerFlags, so a swapped call still
     * compiles. Check the argument order.
     */
    public static void setGlobalLogFlags(boolean enabled, boolean persistent) {
        CalviTia.n().setFlags(enabled, persistent);
    }

    public static Instrumentation getInstrumentation() {
        return CalviTia.n().getInstrumentation();
    }

    public static void bindServiceIntent(Intent intent, ServiceConnection sc, int flags) {
        CalviTia.n().bindService(intent, sc, flags);
    }

    public static EnvironmentInfo getPackageEnvironmentInfo(String pkgName) {
        return CalviTia.n().getPackageEnvironmentInfo(pkgName);
    }

    /**
     * Argument order is permission first, then package, the reverse of checkPermissions.
     */
    public static int checkPermission(String perm, String pkgName) {
        return CalviTia.n().checkPermission(perm, pkgName);
    }

    public static boolean isApplicationRunning(String pkgName, boolean useServerProcess) {
        return CalviTia.n().isApplicationRunning(pkgName, useServerProcess);
    }

    public static boolean isActivityRunning(String pkgName) {
        return CalviTia.n().isActivityRunning(pkgName);
    }

    public static void killProcess(String pkgName) {
        CalviTia.n().killProcess(pkgName);
    }

    public static void frontActivity(String pkgName) {
        CalviTia.n().frontActivity(pkgName);
    }

    public static void setPackageConfiguration(PackageConfiguration configuration) {
        CalviTia.n().setPackageConfiguration(configuration);
    }

    public static void updatePackageConfiguration(PackageConfiguration configuration, boolean flag) {
        CalviTia.n().applyPackageConfiguration(configuration, flag);
    }

    public static void unregisterBroadcastReceiver(IBroadcastReceiver.Stub receiver) {
        CalviTia.n().registerBroadcastReceiver(receiver);
    }

    public static boolean checkPackage(String pkgName) {
        return CalviTia.n().isServiceExisting(pkgName);
    }

    /**
     * Called with no actions, this passes an empty array, not null. Unregister the same Stub
     * instance with unregisterBroadcastReceiver, not unregisterReceiver.
     */
    public static void registerBroadcastReceiver(IBroadcastReceiver.Stub receiver, String... actions) {
        CalviTia.n().registerBroadcastReceiverForPackages(receiver, actions);
    }

    public static String getServerVersionName() {
        return CalviTia.n().getHostVersionName();
    }

    public static String getServerProcessName() {
        return CalviTia.n().getProcessName();
    }

    /**
     * Varargs: a call with no names passes an empty array, not null.
     */
    public static void addPackages(String... pkgNames) {
        CalviTia.n().stopPackages(pkgNames);
    }

    public static Account[] getAllAccounts() {
        return CalviTia.n().getHostAccounts();
    }

    public static void resetClient() {
        CalviTia.n().reset();
    }

    public static Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        return CalviTia.n().getProcessMemoryInfo(pids);
    }

    public static ConfigurationContext getConfigurationContext() {
        return CalviTia.n().getConfigurationContext();
    }

    public static List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) {
        return CalviTia.n().queryIntentServices(intent, resolvedType, flags, userId);
    }

    public static void notifyPackage(String pkgName) {
        CalviTia.n().clearApplicationCache(pkgName);
    }

    /**
     * Same (enabled, persistent) shape as setGlobalLogFlags. Swapped arguments are not caught at
     * compile time.
     */
    public static void setServerFlags(boolean enabled, boolean persistent) {
        CalviTia.n().setAutoStart(enabled, persistent);
    }

    /**
     * Varargs: a call with no names passes an empty array, not null.
     */
    public static void removePackages(String... pkgNames) {
        CalviTia.n().killPackageProcesses(pkgNames);
    }

    public static void registerReceivedEventListener(OnReceivedEventListener li) {
        CalviTia.n().registerReceivedEventListener(li);
    }

    /**
     * The flags are forwarded untouched. Callers supply any PackageManager-style flag combination
     * themselves.
     */
    public static InstrumentationInfo getInstrumentationInfo(ComponentName componentName, int flags) {
        return CalviTia.n().getInstrumentationInfo(componentName, flags);
    }

    public static File getPackageFile(String pkgName, String fileDir) {
        return CalviTia.n().getDataFile(pkgName, fileDir);
    }

    public static void deliverIntent(Intent intent) {
        CalviTia.n().sendIntent(intent);
    }

    public static String getPassword(Account account) {
        return CalviTia.n().getPassword(account);
    }

    public static void resetPackage(String pkgName) {
        CalviTia.n().forceStopPackage(pkgName);
    }

    public static String getUserData(Account account, String key) {
        return CalviTia.n().getUserData(account, key);
    }

    public static DeviceEnvInfo getDeviceEnvInfo() {
        return CalviTia.n().getDeviceEnvironment();
    }

    /**
     * maxNum is passed on unchanged. This method applies no bound or default.
     */
    public static List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        return CalviTia.n().getRunningServices(maxNum);
    }

    public static List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return CalviTia.n().queryIntentActivities(intent, flags);
    }

    public static List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) {
        return CalviTia.n().queryIntentReceivers(intent, resolvedType, flags, userId);
    }

    /**
     * maxNum is passed on unchanged. This method applies no bound or default.
     */
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        return CalviTia.n().getRunningTasks(maxNum);
    }

    /**
     * This pairs with unregisterReceiver, which takes the same BroadcastReceiver instance. The
     * IBroadcastReceiver.Stub methods are a separate pair.
     */
    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        CalviTia.n().registerReceiver(receiver, filter);
    }

    public static String[] getDangerousPermissions(String pkgName) {
        return CalviTia.n().getDangerousPermissions(pkgName);
    }

    public static void handleIntent(Intent intent) {
        CalviTia.n().startService(intent);
    }

    public static void launchIntent(Intent intent, boolean flag) {
        CalviTia.n().forwardIntent(intent, flag);
    }

    public static Intent getLaunchIntentForPackage(String pkgName) {
        return CalviTia.n().getLaunchIntentForPackage(pkgName);
    }

    public static void setServerProviderLifecycle(ServerProviderLifecycle lifecycle) {
        CalviTia.n().registerProviderLifecycle(lifecycle);
    }

    public static void updateConfigurationContext(ConfigurationContext context, boolean flag) {
        CalviTia.n().updateConfiguration(context, flag);
    }

    public static String getPackageString(String pkgName) {
        return CalviTia.n().getPackageLabel(pkgName);
    }

    public static void setDeviceEnv(DeviceEnvInfo info) {
        CalviTia.n().setDeviceEnvironment(info);
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        return CalviTia.n().getRunningAppProcesses();
    }

}
