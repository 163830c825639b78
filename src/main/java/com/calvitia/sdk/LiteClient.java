package com.calvitia.sdk;

import android.accounts.Account;
import android.accounts.AccountManager;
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
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Debug;
import android.os.IBinder;

import com.calvitia.sdk.application.AudioRecordCallback;
import com.calvitia.sdk.application.IShellCmdResolver;
import com.calvitia.sdk.application.LiteContentResolver;
import com.calvitia.sdk.application.ServerProviderLifecycle;
import com.calvitia.sdk.client.hook.unittest.InstrumentCommandRunner;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.event.OnReceivedEventListener;
import com.calvitia.sdk.internal.LiteContentResolverImpl;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.model.DeviceEnvInfo;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.PackageConfiguration;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.server.ServerEventDispatcher;
import com.calvitia.sdk.server.customservice.broadcast.BinderBroadcastManagerService;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;
import com.calvitia.sdk.server.customservice.device.DeviceManagerService;
import com.calvitia.sdk.server.virtualservice.accounts.VirtualAccountManagerService;
import com.calvitia.sdk.server.virtualservice.am.LaunchActivityInfo;
import com.calvitia.sdk.server.virtualservice.am.RunningServiceInfoEx;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.calvitia.sdk.server.virtualservice.content.VirtualContentService;
import com.calvitia.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import com.calvitia.sdk.server.virtualservice.pm.ActionBar;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The client object CalviTia hands out. Configuration, device environment, the broadcast hub,
 * events, the package, permission, activity, account and content services are reached in process
 * (the activity service fails at its creation, README).
 */
public final class LiteClient implements ILiteClient {
    static final LiteClient INSTANCE = new LiteClient();

    private final LiteContentResolver contentResolver = new LiteContentResolverImpl();

    private LiteClient() {
    }

    private static void unreachable(String service) {
        AppLogger.warn("the " + service + " service is not reachable");
    }

    /** Package-less package configuration calls concern the package of this process. */
    private static String ownPackage() {
        return HostContext.getPackageName();
    }

    // --- broadcast hub and events ---

    @Override
    public void registerBroadcastReceiver(IBroadcastReceiver.Stub receiver) {
        BinderBroadcastManagerService.getDefault().registerReceiver(receiver);
    }

    @Override
    public void registerBroadcastReceiverForPackages(IBroadcastReceiver.Stub broadcastReceiver, String... packages) {
        BinderBroadcastManagerService.getDefault().registerReceiver(broadcastReceiver, packages);
    }

    @Override
    public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        BinderBroadcastManagerService.getDefault().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        BinderBroadcastManagerService.getDefault().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        BinderBroadcastManagerService.getDefault().sendBroadcast(intent, false);
    }

    @Override
    public void sendEvent(int eventType, Bundle bundle) {
        ServerEventDispatcher.dispatchEvent(eventType, bundle);
    }

    @Override
    public void registerReceivedEventListener(OnReceivedEventListener eventListener) {
        ServerEventDispatcher.addListener(eventListener);
    }

    @Override
    public void unregisterReceivedEventListener(OnReceivedEventListener eventListener) {
        ServerEventDispatcher.removeListener(eventListener);
    }

    // --- configuration and device environment ---

    @Override
    public ConfigurationContext getConfigurationContext() {
        return ConfigurationManagerService.getDefault().getConfiguration();
    }

    @Override
    public void setConfigurationContext(ConfigurationContext config) {
        ConfigurationManagerService.getDefault().setConfiguration(config, false);
    }

    @Override
    public void updateConfiguration(ConfigurationContext configurationContext, boolean deepChange) {
        ConfigurationManagerService.getDefault().setConfiguration(configurationContext, deepChange);
    }

    @Override
    public PackageConfiguration getPackageConfiguration() {
        return ConfigurationManagerService.getDefault().getPackageConfiguration(ownPackage());
    }

    @Override
    public void setPackageConfiguration(PackageConfiguration packageConfiguration) {
        ConfigurationManagerService.getDefault().setPackageConfiguration(ownPackage(), packageConfiguration, false);
    }

    @Override
    public void applyPackageConfiguration(PackageConfiguration packageConfiguration, boolean override) {
        ConfigurationManagerService.getDefault().setPackageConfiguration(ownPackage(), packageConfiguration, override);
    }

    @Override
    public DeviceEnvInfo getDeviceEnvironment() {
        return DeviceManagerService.getDefault().getDeviceInfo();
    }

    @Override
    public void setDeviceEnvironment(DeviceEnvInfo deviceInfo) {
        DeviceManagerService.getDefault().setDeviceInfo(deviceInfo, false);
    }

    /** Merges the given properties; with register, the merged environment is also kept. */
    @Override
    public void updateDeviceEnv(DeviceEnvInfo deviceInfo, boolean register) {
        DeviceManagerService service = DeviceManagerService.getDefault();
        service.updateDeviceInfo(deviceInfo);
        if (register) {
            service.setDeviceInfo(service.getDeviceInfo(), true);
        }
    }

    // --- the host ---

    @Override
    public String getPackageName() {
        return HostContext.getPackageName();
    }

    @Override
    public String getServerPackageName() {
        return HostContext.getHostPackageName();
    }

    @Override
    public String getProcessName() {
        return HostContext.getProcessName();
    }

    @Override
    public boolean isHostInitialized() {
        return HostContext.isInitialized();
    }

    @Override
    public String getHostVersionName() {
        try {
            return HostContext.getApplicationContext().getPackageManager()
                    .getPackageInfo(HostContext.getHostPackageName(), 0).versionName;
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /** The engine's own version is not in the tree. */
    @Override
    public String getSdkVersionName() {
        return null;
    }

    @Override
    public int getSdkVersionCode() {
        return 0;
    }

    @Override
    public Account[] getHostAccounts() {
        return AccountManager.get(HostContext.getApplicationContext()).getAccounts();
    }

    @Override
    public Instrumentation getInstrumentation() {
        return HostContext.getMainThread().getInstrumentation();
    }

    // --- the package service ---

    @Override
    public ResultParcel installPackage(String externalPackagePath, InstallConfig installationConfig) {
        return VirtualPackageManagerService.getDefault().installPackageFromConfig(externalPackagePath, installationConfig, null);
    }

    @Override
    public ResultParcel installExistingPackage(String packageName) {
        return installPackage(packageName, null);
    }

    @Override
    public ResultParcel uninstallPackage(String packageName, UnInstallConfig config) {
        return VirtualPackageManagerService.getDefault().uninstallPackageFromConfig(packageName, config);
    }

    /** Uninstalls; true once the package is gone. */
    public boolean removePackage(String packageName) {
        return uninstallPackage(packageName, null).getCode() == ResultParcel.CODE_SUCCESS;
    }

    @Override
    public PackageDetailInfo getPackageDetailInfo(String packageInfo, int flags) {
        return VirtualPackageManagerService.getDefault().getPackageDetailInfo(packageInfo, flags);
    }

    @Override
    public List<String> getInstalledPackageNames() {
        return VirtualPackageManagerService.getDefault().getInstalledPackageNames();
    }

    @Override
    public boolean isPackageInstalled(String packageName) {
        return VirtualPackageManagerService.getDefault().isPackageInstalled(packageName);
    }

    @Override
    public boolean isPackageEnabled(String packageName) {
        // the package's own state is kept under its name with no class; a disabled state reads as false
        return isPackageInstalled(packageName) && ActionBar.forUser(FragmentManager.getUserId())
                .getState(new ComponentName(packageName, "")) <= PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    @Override
    public List<PackageDetailInfo> getInstalledPackageDetails(int flags) {
        return VirtualPackageManagerService.getDefault().getInstalledPackageDetailsInternal(flags);
    }

    @Override
    public void setApplicationEnabled(String packageName, int enabled) {
        reportPackageAction(packageName, "", enabled, 0);
    }

    @Override
    public boolean isPackageInstallationInProgress(String packageName) {
        return VirtualPackageManagerService.getDefault().isPackageInstallationInProgress(packageName);
    }

    @Override
    public EnvironmentInfo getPackageEnvironmentInfo(String packageName) {
        return VirtualPackageManagerService.getDefault().getPackageEnvironmentInfo(packageName);
    }

    @Override
    public String getPackageLabel(String packageName) {
        PackageInfo info = getPackageInfo(packageName, 0);
        return info != null ? info.applicationInfo.loadLabel(HostContext.getApplicationContext().getPackageManager()).toString() : null;
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, int flags) {
        return VirtualPackageManagerService.getDefault().getPackageInfo(packageName, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) {
        return VirtualPackageManagerService.getDefault().queryIntentServicesInternal(intent, resolvedType, flags, userId);
    }

    @Override
    public List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) {
        return VirtualPackageManagerService.getDefault().queryIntentReceivers(intent, resolvedType, flags, userId).getList();
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return VirtualPackageManagerService.getDefault().queryIntentActivities(intent, flags);
    }

    @Override
    public Drawable getApplicationIcon(String packageName) {
        PackageInfo info = getPackageInfo(packageName, 0);
        return info != null ? info.applicationInfo.loadIcon(HostContext.getApplicationContext().getPackageManager()) : null;
    }

    @Override
    public List<PackageInfo> getInstalledPackages(int flags) {
        return VirtualPackageManagerService.getDefault().getInstalledPackagesInternal(flags);
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        return VirtualPackageManagerService.getDefault().getApplicationInfo(packageName, flags);
    }

    @Override
    public ActivityInfo getLaunchActivityInfoForPackage(String packageName) {
        LaunchActivityInfo info = VirtualPackageManagerService.getDefault().getLaunchActivityInfoForPackage(packageName);
        return info != null ? info.activityInfo : null;
    }

    @Override
    public Intent getLaunchIntentForPackage(String packageName) {
        return VirtualPackageManagerService.getDefault().getLaunchIntentForPackage(packageName);
    }

    @Override
    public InstrumentationInfo getInstrumentationInfo(ComponentName className, int flags) {
        try {
            return VirtualPackageManagerService.getDefault().getInstrumentationInfo(className, flags);
        } catch (android.os.RemoteException e) {
            return null;
        }
    }

    @Override
    public File getPackageFile(String packageName, String type, String path) {
        EnvironmentInfo env = getPackageEnvironmentInfo(packageName);
        String dir = env == null ? null : TYPE_SOURCE.equals(type) ? env.dataAppDir : TYPE_DATA.equals(type) ? env.dataDir
                : TYPE_EXTERNAL_DATA.equals(type) ? env.externalDataDir : TYPE_EXTERNAL_OBB.equals(type) ? env.externalObbDir
                : TYPE_SDCARD_EXTERNAL_DATA.equals(type) ? env.sdcardExternalDataDir : TYPE_SDCARD_EXTERNAL_OBB.equals(type) ? env.sdcardExternalObbDir : null;
        return dir == null ? null : path == null ? new File(dir) : new File(dir, path);
    }

    @Override
    public File getDataFile(String src, String path) {
        return getPackageFile(src, TYPE_DATA, path);
    }

    @Override
    public void setPackageData(String packageName, String path) {
        unreachable("package");
    }

    @Override
    public void clearPackageData(String src) {
        VirtualPackageManagerService.getDefault().clearApplicationUserData(src);
    }

    @Override
    public void clearApplicationCache(String packageName) {
        File cache = getDataFile(packageName, "cache");
        File[] files = cache != null ? cache.listFiles() : null;
        for (int i = 0; files != null && i < files.length; i++) {
            FileUtils.deleteFile(files[i]);
        }
    }

    @Override
    public LiteContentResolver getContentResolver2() {
        return contentResolver;
    }

    // --- the activity service ---

    @Override
    public void startActivity(Intent intent) {
        VirtualActivityManagerService.getDefault().startActivity(intent);
    }

    /** Launches an installed package from its launcher activity. */
    public void startPackage(String packageName) {
        Intent intent = getLaunchIntentForPackage(packageName);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void startActivityWithConfig(Intent intent, StartActivityConfig config) {
        VirtualActivityManagerService.getDefault().startActivity(intent, config);
    }

    @Override
    public void sendIntent(Intent intent) {
        unreachable("activity");
    }

    @Override
    public void forwardIntent(Intent intent, boolean toCache) {
        VirtualActivityManagerService.getDefault().sendBroadcastToApp(intent);
    }

    /** The helper SDK's setPackageComponentState: the state of the package's component named by action. */
    @Override
    public void reportPackageAction(String packageName, String action, int actionType, int flags) {
        ActionBar.forUser(FragmentManager.getUserId()).setState(new ComponentName(packageName, action), actionType);
    }

    @Override
    public void startInstrumentation(Instrumentation target, Bundle config) {
        new InstrumentCommandRunner(target, config).start();
    }

    @Override
    public void startService(Intent serviceIntent) {
        VirtualActivityManagerService.getDefault().startService(HostContext.getContext(), serviceIntent);
    }

    @Override
    public boolean isServiceExisting(String servicePackage) {
        try {
            return !VirtualActivityManagerService.getDefault().getServices(servicePackage, 1, 0).isEmpty();
        } catch (android.os.RemoteException e) {
            return false;
        }
    }

    @Override
    public void bindService(Intent serviceIntent, ServiceConnection serviceConnection, int bindFlags) {
        VirtualActivityManagerService.getDefault().bindService(HostContext.getContext(), serviceIntent, serviceConnection, bindFlags);
    }

    @Override
    public void registerProviderLifecycle(ServerProviderLifecycle clientLifecycle) {
        unreachable("activity");
    }

    @Override
    public void killApplication(String packageName) {
        VirtualActivityManagerService.getDefault().killApplication(packageName);
    }

    @Override
    public void stopApplication(String packageName) {
        VirtualActivityManagerService.getDefault().killApplication(packageName);
    }

    @Override
    public void killProcess(String packageName) {
        VirtualActivityManagerService.getDefault().killProcess(packageName);
    }

    @Override
    public void stopPackages(String... packageNames) {
        for (String packageName : packageNames) {
            VirtualActivityManagerService.getDefault().killApplication(packageName);
        }
    }

    @Override
    public void killPackageProcesses(String... packageNames) {
        stopPackages(packageNames);
    }

    @Override
    public void forceStopPackage(String packageName) {
        VirtualActivityManagerService.getDefault().forceStopPackage(packageName, FragmentManager.getUserId());
    }

    @Override
    public void frontActivity(String packageName) {
        VirtualActivityManagerService.getDefault().frontActivity(packageName);
    }

    @Override
    public boolean isActivityRunning(String packageName) {
        return VirtualActivityManagerService.getDefault().isActivityRunning(packageName);
    }

    @Override
    public boolean isApplicationRunning(String packageName, boolean flag) {
        return VirtualActivityManagerService.getDefault().isApplicationRunning(packageName, flag);
    }

    /** Whether any process of the package runs. */
    public boolean isPackageRunning(String packageName) {
        return isApplicationRunning(packageName, false);
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        return VirtualActivityManagerService.getDefault().getRunningAppProcesses();
    }

    @Override
    public List<String> getRunningProcessNames() {
        return VirtualActivityManagerService.getDefault().getRunningProcessNames();
    }

    @Override
    public List<String> getRunningPackageNames() {
        return VirtualActivityManagerService.getDefault().getRunningPackageNames();
    }

    @Override
    public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) {
        return VirtualActivityManagerService.getDefault().getRunningAppProcessInfo(pid);
    }

    @Override
    public Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        return new Debug.MemoryInfo[0];
    }

    @Override
    public List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (RunningServiceInfoEx info : VirtualActivityManagerService.getDefault().getRunningServices(maxNum)) {
            services.add(info.toRunningServiceInfo());
        }
        return services;
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        return VirtualActivityManagerService.getDefault().getTasks(maxNum);
    }

    @Override
    public void reset() {
        unreachable("activity");
    }

    @Override
    public void setFlags(boolean all, boolean killAllProc) {
        unreachable("activity");
    }

    @Override
    public void setAutoStart(boolean packageName, boolean autoStart) {
        unreachable("activity");
    }

    @Override
    public void sendBinderTransaction(IBinder binder, String bindService, int arguments, int serviceKey, Intent processName) {
        unreachable("activity");
    }

    @Override
    public void registerAudioRecordCallback(AudioRecordCallback callback) {
        unreachable("activity");
    }

    @Override
    public void registerShellCmdResolver(String alias, Class<IShellCmdResolver> shell) {
        unreachable("activity");
    }

    // --- the permission service ---

    @Override
    public void setPermissionResults(String packageName, String[] permissions, int[] results) {
        VirtualPermissionManagerService.getDefault().setPermissionResults(packageName, permissions, results);
    }

    @Override
    public void requestPermissions(String[] permissions, int[] results) {
        try {
            VirtualPermissionManagerService.getDefault().onRequestPermissionsResult(permissions, results);
        } catch (android.os.RemoteException e) {
            AppLogger.errorThrowable(e);
        }
    }

    @Override
    public String[] getDangerousPermissions(String packageName) {
        return VirtualPackageManagerService.getDefault().getDangerousPermissions(packageName);
    }

    @Override
    public int checkPermission(String permissionName, String pid) {
        return VirtualPermissionManagerService.getDefault().checkPermission(pid, permissionName);
    }

    @Override
    public int[] checkPermissions(String packageName, String[] permissions) {
        return VirtualPermissionManagerService.getDefault().checkPermissions(packageName, permissions);
    }

    @Override
    public Intent buildPermissionIntent(String[] permissions, int[] results) {
        return VirtualPermissionManagerService.getDefault().buildRequestPermissionsResultIntent(permissions, results);
    }

    @Override
    public void grantPackagePermission(String autoStart, String permissions, int results) {
        setPermissionResults(autoStart, new String[]{permissions}, new int[]{results});
    }

    // --- the account and content services ---

    @Override
    public boolean hasAccount(Account accountPackage) {
        return Arrays.asList(VirtualAccountManagerService.getDefault().getAccounts(accountPackage.type, null)).contains(accountPackage);
    }

    @Override
    public String getPassword(Account accountPackage) {
        return VirtualAccountManagerService.getDefault().getPassword(accountPackage);
    }

    @Override
    public String getUserData(Account accountPackage, String packageName) {
        return VirtualAccountManagerService.getDefault().getUserData(accountPackage, packageName);
    }

    @Override
    public Account[] getAccounts(String accountType, String packageName) {
        return VirtualAccountManagerService.getDefault().getAccounts(accountType, packageName);
    }

    @Override
    public void requestSync(Account account, String authority, Bundle extras) {
        VirtualContentService.getDefault().requestSync(account, authority, extras);
    }
}
