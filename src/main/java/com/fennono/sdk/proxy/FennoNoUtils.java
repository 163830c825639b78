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
        CalviTia.n().z(intent);
    }

    public static Intent getPermissionResultIntent(String[] perms, int[] grantResults) {
        return CalviTia.n().n(perms, grantResults);
    }

    public static void setPackageProperty(String pkgName, String value) {
        CalviTia.n().Y(pkgName, value);
    }

    public static List<PackageInfo> getInstalledPackages(int flag) {
        return CalviTia.n().getInstalledPackages(flag);
    }

    public static void killApplication(String pkgName) {
        CalviTia.n().killApplication(pkgName);
    }

    public static void setPackageComponentState(String pkgName, String componentName, int newState, int flags) {
        CalviTia.n().G(pkgName, componentName, newState, flags);
    }

    public static void dispatchBroadcast(Intent intent) {
        CalviTia.n().sendBroadcast(intent);
    }

    public static PackageConfiguration getPackageConfiguration() {
        return CalviTia.n().H();
    }

    public static boolean isPackageInstalled(String pkgName) {
        return CalviTia.n().isPackageInstalled(pkgName);
    }

    public static void requestAccountSync(Account account, String authority, Bundle bundle) {
        CalviTia.n().requestSync(account, authority, bundle);
    }

    public static void startActivityWithConfig(Intent intent, StartActivityConfig startActivityConfig) {
        CalviTia.n().S(intent, startActivityConfig);
    }

    public static void applyDeviceEnv(DeviceEnvInfo info, boolean flag) {
        CalviTia.n().t(info, flag);
    }

    public static void updatePackageEntry(String pkgName, String str, int flag) {
        CalviTia.n().Q(pkgName, str, flag);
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
        return CalviTia.n().x();
    }

    public static void setPackageEnabled(String pkgName, int newState) {
        CalviTia.n().L(pkgName, newState);
    }

    public static void registerShellCmdResolver(String processName, Class<IShellCmdResolver> shellCmdResolverClass) {
        CalviTia.n().b0(processName, shellCmdResolverClass);
    }

    public static String getServerPackageName() {
        return CalviTia.n().getServerPackageName();
    }

    public static void setAudioRecordCallback(AudioRecordCallback callback) {
        CalviTia.n().v(callback);
    }

    public static Account[] getAccounts(String pkgName, String type) {
        return CalviTia.n().getAccounts(pkgName, type);
    }

    public static File getPackageFileDir(String pkgName, String fileDir, String subFileDir) {
        return CalviTia.n().K(pkgName, fileDir, subFileDir);
    }

    public static void sendBundleEvent(int eventId, Bundle bundle) {
        CalviTia.n().E(eventId, bundle);
    }

    public static Drawable getIcon(String pkgName) {
        return CalviTia.n().D(pkgName);
    }

    public static void startInstrumentation(Instrumentation instrumentation, Bundle extra) {
        CalviTia.n().b(instrumentation, extra);
    }

    public static List<String> getInstalledPackageNames() {
        return CalviTia.n().getInstalledPackageNames();
    }

    public static void removePackage(String pkgName) {
        CalviTia.n().s(pkgName);
    }

    public static ApplicationInfo getApplicationInfo(String pkgName, int flag) {
        return CalviTia.n().getApplicationInfo(pkgName, flag);
    }

    public static void dispatchBinderCall(IBinder iBinder, String pkgName, int userId, int pid, Intent intent) {
        CalviTia.n().d0(iBinder, pkgName, userId, pid, intent);
    }

    public static boolean removeAccount(Account account) {
        return CalviTia.n().l(account);
    }

    public static boolean isPackageInstallationInProgress(String pkgName) {
        return CalviTia.n().isPackageInstallationInProgress(pkgName);
    }

    public static void clearPackageData(String pkgName) {
        CalviTia.n().i(pkgName);
    }

    public static int getServerVersion() {
        return CalviTia.n().N();
    }

    public static String getReleaseInfo() {
        return CalviTia.n().X();
    }

    public static void setConfigurationContext(ConfigurationContext context) {
        CalviTia.n().c(context);
    }

    public static void setPermissionResults(String pkgName, String[] perms, int[] grantResults) {
        CalviTia.n().setPermissionResults(pkgName, perms, grantResults);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        CalviTia.n().J(receiver);
    }

    public static boolean isPackageFrozen(String pkgName) {
        return CalviTia.n().m(pkgName);
    }

    public static void setPermissions(String[] perms, int[] flags) {
        CalviTia.n().p(perms, flags);
    }

    public static boolean isServerRunningInProcess() {
        return CalviTia.n().h();
    }

    public static ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) {
        return CalviTia.n().getRunningAppProcessInfo(pid);
    }

    public static List<String> getRunningProcessNames() {
        return CalviTia.n().getRunningProcessNames();
    }

    public static ResultParcel uninstall(String pkgName, UnInstallConfig unInstallConfig) {
        return CalviTia.n().B(pkgName, unInstallConfig);
    }

    /**
     * Both flags are plain booleans in the same order as setServerFlags, so a swapped call still
     * compiles. Check the argument order.
     */
    public static void setGlobalLogFlags(boolean enabled, boolean persistent) {
        CalviTia.n().M(enabled, persistent);
    }

    public static Instrumentation getInstrumentation() {
        return CalviTia.n().w();
    }

    public static void bindServiceIntent(Intent intent, ServiceConnection sc, int flags) {
        CalviTia.n().e0(intent, sc, flags);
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
        CalviTia.n().j(configuration);
    }

    public static void updatePackageConfiguration(PackageConfiguration configuration, boolean flag) {
        CalviTia.n().W(configuration, flag);
    }

    public static void unregisterBroadcastReceiver(IBroadcastReceiver.Stub receiver) {
        CalviTia.n().A(receiver);
    }

    public static boolean checkPackage(String pkgName) {
        return CalviTia.n().I(pkgName);
    }

    /**
     * Called with no actions, this passes an empty array, not null. Unregister the same Stub
     * instance with unregisterBroadcastReceiver, not unregisterReceiver.
     */
    public static void registerBroadcastReceiver(IBroadcastReceiver.Stub receiver, String... actions) {
        CalviTia.n().R(receiver, actions);
    }

    public static String getServerVersionName() {
        return CalviTia.n().T();
    }

    public static String getServerProcessName() {
        return CalviTia.n().i0();
    }

    /**
     * Varargs: a call with no names passes an empty array, not null.
     */
    public static void addPackages(String... pkgNames) {
        CalviTia.n().q(pkgNames);
    }

    public static Account[] getAllAccounts() {
        return CalviTia.n().f();
    }

    public static void resetClient() {
        CalviTia.n().O();
    }

    public static Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        return CalviTia.n().c0(pids);
    }

    public static ConfigurationContext getConfigurationContext() {
        return CalviTia.n().g();
    }

    public static List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) {
        return CalviTia.n().queryIntentServices(intent, resolvedType, flags, userId);
    }

    public static void notifyPackage(String pkgName) {
        CalviTia.n().C(pkgName);
    }

    /**
     * Same (enabled, persistent) shape as setGlobalLogFlags. Swapped arguments are not caught at
     * compile time.
     */
    public static void setServerFlags(boolean enabled, boolean persistent) {
        CalviTia.n().Z(enabled, persistent);
    }

    /**
     * Varargs: a call with no names passes an empty array, not null.
     */
    public static void removePackages(String... pkgNames) {
        CalviTia.n().P(pkgNames);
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
        return CalviTia.n().a(pkgName, fileDir);
    }

    public static void deliverIntent(Intent intent) {
        CalviTia.n().y(intent);
    }

    public static String getPassword(Account account) {
        return CalviTia.n().getPassword(account);
    }

    public static void resetPackage(String pkgName) {
        CalviTia.n().d(pkgName);
    }

    public static String getUserData(Account account, String key) {
        return CalviTia.n().getUserData(account, key);
    }

    public static DeviceEnvInfo getDeviceEnvInfo() {
        return CalviTia.n().a0();
    }

    /**
     * maxNum is passed on unchanged. This method applies no bound or default.
     */
    public static List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        return CalviTia.n().getRunningServices(maxNum);
    }

    public static List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return CalviTia.n().k(intent, flags);
    }

    public static List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) {
        return CalviTia.n().queryIntentReceivers(intent, resolvedType, flags, userId);
    }

    /**
     * maxNum is passed on unchanged. This method applies no bound or default.
     */
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        return CalviTia.n().f0(maxNum);
    }

    /**
     * This pairs with unregisterReceiver, which takes the same BroadcastReceiver instance. The
     * IBroadcastReceiver.Stub methods are a separate pair.
     */
    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        CalviTia.n().h0(receiver, filter);
    }

    public static String[] getDangerousPermissions(String pkgName) {
        return CalviTia.n().getDangerousPermissions(pkgName);
    }

    public static void handleIntent(Intent intent) {
        CalviTia.n().U(intent);
    }

    public static void launchIntent(Intent intent, boolean flag) {
        CalviTia.n().F(intent, flag);
    }

    public static Intent getLaunchIntentForPackage(String pkgName) {
        return CalviTia.n().getLaunchIntentForPackage(pkgName);
    }

    public static void setServerProviderLifecycle(ServerProviderLifecycle lifecycle) {
        CalviTia.n().e(lifecycle);
    }

    public static void updateConfigurationContext(ConfigurationContext context, boolean flag) {
        CalviTia.n().u(context, flag);
    }

    public static String getPackageString(String pkgName) {
        return CalviTia.n().g0(pkgName);
    }

    public static void setDeviceEnv(DeviceEnvInfo info) {
        CalviTia.n().V(info);
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        return CalviTia.n().getRunningAppProcesses();
    }

}
