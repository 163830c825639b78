package com.calvitia.sdk;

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

import com.calvitia.sdk.application.AudioRecordCallback;
import com.calvitia.sdk.application.IShellCmdResolver;
import com.calvitia.sdk.application.LiteContentResolver;
import com.calvitia.sdk.application.ServerProviderLifecycle;
import com.calvitia.sdk.event.OnReceivedEventListener;
import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.model.DeviceEnvInfo;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.PackageConfiguration;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver;

import java.io.File;
import java.util.List;

/**
 * Main client interface for interacting with the Lite Engine.
 * Provides APIs for package management, permission control, process lifecycle management,
 * service binding, and communication with the virtual environment.
 */
public interface ILiteClient{
    //============================================================================
    // DIRECTORY TYPES
    //============================================================================

    /** Directory type keys */
    String TYPE_SOURCE = "source";
    /**
     * These keys are the directory types that getPackageFile takes as its type argument; they are
     * plain strings, so a caller must pass the exact value, such as "data".
     */
    String TYPE_DATA = "data";
    String TYPE_EXTERNAL_DATA = "external_data";
    String TYPE_EXTERNAL_OBB = "external_obb";
    /**
     * The sdcard_ keys are separate strings from external_data and external_obb; one key cannot be
     * used in place of the other.
     */
    String TYPE_SDCARD_EXTERNAL_DATA = "sdcard_external_data";
    String TYPE_SDCARD_EXTERNAL_OBB = "sdcard_external_obb";

    //============================================================================
    // SYSTEM INTERACTION
    //============================================================================

    /**
     * Registers a broadcast receiver.
     *
     * @param receiver The receiver to register
     */
    void registerBroadcastReceiver(IBroadcastReceiver.Stub receiver);

    /**
     * Unregisters a previously registered BroadcastReceiver.
     *
     * @param broadcastReceiver The BroadcastReceiver to unregister
     */
    void unregisterReceiver(BroadcastReceiver broadcastReceiver);

    /**
     * Sends a broadcast intent.
     *
     * @param intent The Intent describing the broadcast to send
     */
    void sendBroadcast(Intent intent);

    /**
     * Sends an intent.
     *
     * @param intent The Intent to send
     */
    void sendIntent(Intent intent);

    /**
     * Reports a package-related action.
     *
     * @param packageName The package name associated with the action
     * @param action      The action
     * @param actionType  The type of action
     * @param flags       Additional flags for the operation
     */
    void reportPackageAction(String packageName,String action,int actionType,int flags);

    /**
     * Forwards an intent.
     *
     * @param intent  The Intent to forward
     * @param toCache Whether the intent should be cached
     */
    void forwardIntent(Intent intent, boolean toCache);

    /**
     * Sends a custom event.
     *
     * @param eventType The type of event
     * @param bundle    Data associated with the event
     * @see OnReceivedEventListener
     */
    void sendEvent(int eventType, Bundle bundle);

    /**
     * Registers a listener for received events.
     *
     * @param eventListener Listener to handle received events
     * @see #sendEvent(int, Bundle)
     * @see #unregisterReceivedEventListener(OnReceivedEventListener)
     */
    void registerReceivedEventListener(OnReceivedEventListener eventListener);

    /**
     * Unregisters a previously registered event listener.
     *
     * @param eventListener Listener to remove
     * @see #registerReceivedEventListener(OnReceivedEventListener)
     */
    void unregisterReceivedEventListener(OnReceivedEventListener eventListener);

    /**
     * Requests synchronization for a specific account and authority.
     *
     * @param account       The account to synchronize
     * @param authority     The content authority to synchronize with
     * @param extras        Extras for the sync request
     */
    void requestSync(Account account, String authority, Bundle extras);

    /**
     * Registers a callback for audio recording events.
     *
     * @param callback Callback to receive audio recording events
     * @see AudioRecordCallback
     */
    void registerAudioRecordCallback(AudioRecordCallback callback);

    //============================================================================
    // CONFIGURATION MANAGEMENT
    //============================================================================

    /**
     * @return The current configuration context
     */
    ConfigurationContext getConfigurationContext();

    /**
     * @return The current device environment configuration
     */
    DeviceEnvInfo getDeviceEnvironment();

    /**
     * @return The current package configuration settings
     */
    PackageConfiguration getPackageConfiguration();

    /**
     * @param configurationContext The configuration context
     * @param deepChange           Additional update flag
     */
    void updateConfiguration(ConfigurationContext configurationContext, boolean deepChange);

    /**
     * @param packageConfiguration The package configuration to apply
     */
    void setPackageConfiguration(PackageConfiguration packageConfiguration);

    /**
     * @param packageConfiguration The configuration to apply
     * @param override             Additional apply flag
     */
    void applyPackageConfiguration(PackageConfiguration packageConfiguration, boolean override);

    /**
     * @param config The configuration context to set
     */
    void setConfigurationContext(ConfigurationContext config);

    /**
     * @param deviceInfo The device environment information
     * @param register   Additional update flag
     */
    void updateDeviceEnv(DeviceEnvInfo deviceInfo, boolean register);

    /**
     * @param deviceInfo The device environment information
     */
    void setDeviceEnvironment(DeviceEnvInfo deviceInfo);

    //============================================================================
    // PACKAGE MANAGEMENT
    //============================================================================
    /**
     * Uninstalls a package with specified configuration.
     *
     * @param packageName Package to uninstall
     * @param config      Uninstallation configuration
     * @return Operation result
     */
    ResultParcel uninstallPackage(String packageName, UnInstallConfig config);

    /**
     * Gets detailed information about an installed package.
     *
     * @param packageInfo Package name
     * @param flags       Information flags
     * @return Detailed package information
     */
    PackageDetailInfo getPackageDetailInfo(String packageInfo, int flags);

    /**
     * Retrieves a list of all installed package names in the CalviTia environment.
     * @return A List of installed package names
     */
    List<String> getInstalledPackageNames();

    /**
     * Checks if a specific package is installed in the CalviTia environment.
     * @param packageName The name of the package to check for.
     * @return true if the package is installed, false otherwise.
     */
    boolean isPackageInstalled(String packageName);

    /**
     * Checks if a package is enabled in the CalviTia environment.
     * @param packageName The name of the package to check for.
     * @return true if the package is enabled, false otherwise.
     */
    boolean isPackageEnabled(String packageName);

    /**
     * Retrieves detailed information about all installed packages.
     * @param flags       Information flags
     * @return Detailed package information
     */
    List<PackageDetailInfo> getInstalledPackageDetails(int flags);

    /**
     * @param packageName The package name
     * @param enabled     The enabled state
     */
    void setApplicationEnabled(String packageName, int enabled);

    /**
     * Installs a virtual application from an external path.
     *
     * @param externalPackagePath The path to the APK file.
     * @param installationConfig Configuration for the installation process.
     * @return A ResultParcel object containing the result of the installation operation.
     */
    ResultParcel installPackage(String externalPackagePath, InstallConfig installationConfig);

    /**
     * Runs a package operation on an already present package.
     *
     * @param packageName The package name
     * @return Operation result
     */
    ResultParcel installExistingPackage(String packageName);

    /**
     * Starts an Activity.
     *
     * @param intent The Intent describing the Activity to launch
     */
    void startActivity(Intent intent);

    /**
     * Starts an Activity with specified configuration options.
     *
     * @param intent The Intent describing the Activity to launch
     * @param config Configuration for how the activity should be started
     * @see StartActivityConfig
     */
    void startActivityWithConfig(Intent intent, StartActivityConfig config);

    /**
     * Starts an Instrumentation.
     *
     * @param target The Instrumentation
     * @param config Arguments
     */
    void startInstrumentation(Instrumentation target, Bundle config);

    /**
     * @return The Instrumentation
     */
    Instrumentation getInstrumentation();

    //============================================================================
    // SERVICE MANAGEMENT
    //============================================================================

    /**
     * Starts a service using the provided service intent.
     *
     * @param serviceIntent The intent specifying the service to start
     */
    void startService(Intent serviceIntent);

    /**
     * Checks if a service associated with the given package exists.
     *
     * @param servicePackage The package name of the service
     * @return True if the service exists, false otherwise
     */
    boolean isServiceExisting(String servicePackage);

    /**
     * Binds to a service using the specified intent.
     *
     * @param serviceIntent      The intent specifying the service to bind
     * @param serviceConnection  Callback for when the service is connected
     * @param bindFlags          Flags for binding
     * @see ServiceConnection
     */
    void bindService(Intent serviceIntent, ServiceConnection serviceConnection, int bindFlags);

    /**
     * Registers a ServerProviderLifecycle. Unlike the receiver and event-listener registrations,
     * this interface declares no matching unregister call, so a registration cannot be undone
     * through it.
     */
    void registerProviderLifecycle(ServerProviderLifecycle clientLifecycle);
    //============================================================================
    // PROCESS MANAGEMENT
    //============================================================================

    /**
     * Kills a running application identified by its package name.
     *
     * @param packageName The package name of the application to kill.
     */
    @Deprecated
    void killApplication(String packageName);

    /**
     * Stops an application.
     *
     * @param packageName The package name of the application to be stopped.
     */
    void stopApplication(String packageName);

    /**
     * Kills the process associated with the given name.
     */
    void killProcess(String packageName);

    /**
     * Stops multiple applications identified by their package names.
     *
     * @param packageNames Package names of the applications to stop.
     */
    void stopPackages(String... packageNames);

    /**
     * Kills the specified application processes.
     *
     * @param packageNames Package names of the applications whose processes will be killed.
     */
    void killPackageProcesses(String... packageNames);

    /**
     * Forces the specified package to stop.
     *
     * @param packageName The package name of the application to be stopped.
     */
    void forceStopPackage(String packageName);

    /**
     * Brings an activity to the front.
     *
     * @param packageName The package name
     */
    void frontActivity(String packageName);

    /**
     * @param packageName The package name
     * @return True if an activity of the package is running
     */
    boolean isActivityRunning(String packageName);

    /**
     * @param packageName The package name
     * @param flag        Additional check flag
     * @return True if the application is running
     */
    boolean isApplicationRunning(String packageName, boolean flag);

    /**
     * Gets information about running application processes.
     *
     * @return List of running processes' information
     */
    List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses();

    /**
     * Retrieves a list of names of all running processes.
     * @return A list of running process names as Strings.
     */
    List<String> getRunningProcessNames();

    /**
     * Retrieves a list of running package names.
     *
     * @return A list of running package names.
     */
    List<String> getRunningPackageNames();

    /**
     * Gets information about a specific running process
     *
     * @param pid Process ID
     * @return Process information
     */
    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid);

    /**
     * Gets memory information for specified processes
     *
     * @param pids Process IDs
     * @return Memory information array
     */
    Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids);

    /**
     * Resets the client
     */
    void reset();

    /**
     * @param all         First flag
     * @param killAllProc Second flag
     */
    void setFlags(boolean all, boolean killAllProc);

    /**
     * Gets the name of the current process.
     *
     * @return The name of the current process
     */
    String getProcessName();

    /**
     * Retrieves the currently running services within the CalviTia environment.
     * @param maxNum The maximum number of services to retrieve.
     * @return A List of ActivityManager.RunningServiceInfo objects.
     */
    List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum);
    /**
     * Gets information about the currently running tasks in the CalviTia environment.
     *
     * @param maxNum The maximum number of running tasks to retrieve.
     * @return A list of RunningTaskInfo objects representing the running tasks.
     */
    List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum);


    /**
     * Gets the version name of the host package.
     *
     * @return The version name of the host package
     */
    String getHostVersionName();

    //============================================================================
    // PERMISSION MANAGEMENT
    //============================================================================

    /**
     * Sets permission results for a package
     *
     * @param packageName Target package
     * @param permissions Permissions to set
     * @param results     Corresponding permission results
     */
    void setPermissionResults(String packageName, String[] permissions, int[] results);

    /**
     * Requests permissions.
     *
     * @param permissions An array of permission names.
     * @param results An array of results for the permissions.
     */
    void requestPermissions(String[] permissions, int[] results);

    /**
     * Gets the dangerous permissions of a package
     *
     * @param packageName Target package
     * @return Array of permissions
     */
    String[] getDangerousPermissions(String packageName);

    /**
     * Checks if package installation is in progress
     *
     * @param packageName Package to check
     * @return True if installation is in progress
     */
    boolean isPackageInstallationInProgress(String packageName);


    /**
     * Checks the permission status of a given permission name.
     *
     * @param permissionName The name of the permission to check.
     * @param pid Second argument of the check.
     * @return An integer representing the permission status.
     */
    int checkPermission(String permissionName, String pid);

    /**
     * Checks the permission status of several permissions.
     *
     * @param packageName The package name
     * @param permissions The permissions to check
     * @return The permission statuses
     */
    int[] checkPermissions(String packageName, String[] permissions);

    /**
     * @return An intent for requesting permissions
     */
    Intent buildPermissionIntent(String[] permissions, int[] results);

    /**
     * Performs a binder transaction.
     */
    void sendBinderTransaction(IBinder binder,
                               String bindService,
                               int arguments,
                               int serviceKey,
                               Intent processName);



    //============================================================================
    // INFORMATION RETRIEVAL
    //============================================================================

    /**
     * @return The package name of the server
     */
    String getServerPackageName();

    /**
     * Gets environment information for a package
     *
     * @return Environment information of the package
     */
    EnvironmentInfo getPackageEnvironmentInfo(String packageName);

    /**
     * @return The SDK version name
     */
    String getSdkVersionName();

    /**
     * @return The SDK version code
     */
    int getSdkVersionCode();

    /**
     * @return The package name of the host application
     */
    String getPackageName();

    /**
     * Retrieves the label for a given package.
     *
     * @param packageName The package name of the application whose label is desired.
     * @return The application's label.
     */
    String getPackageLabel(String packageName);

    /**
     * Gets information about a package
     *
     * @param packageName Package name
     * @param flags       Information flags
     * @return Package information
     */
    PackageInfo getPackageInfo(String packageName, int flags);

    /**
     * @return List of matching services
     */
    List<ResolveInfo> queryIntentServices(Intent packageName, String flags, int versionName, int userId);

    /**
     * @return List of matching receivers
     */
    List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId);

    /**
     * Gets queryIntentActivities
     *
     * @return queryIntentActivities
     */
    List<ResolveInfo> queryIntentActivities(Intent intent, int flags);

    /**
     * Retrieves the icon associated with a package.
     *
     * @param packageName       The package name of the application.
     * @return The Drawable icon associated with the package.
     */
    Drawable getApplicationIcon(String packageName);

    /**
     * Retrieves information about all installed packages.
     * @return A List of PackageInfo objects representing installed packages.
     */
    List<PackageInfo> getInstalledPackages(int flags);
    /**
     * Gets application information for a specific package
     *
     * @param packageName Package name
     * @param flags       Information flags
     * @return Application information
     */
    ApplicationInfo getApplicationInfo(String packageName, int flags);

    /**
     * Gets the launch activity info for a package
     *
     * @param packageName Package name
     * @return Activity information
     */
    ActivityInfo getLaunchActivityInfoForPackage(String packageName);

    /**
     * Gets the launch intent for a package.
     *
     * @param packageName The package name of the application.
     * @return The launch intent for the package.
     */
    Intent getLaunchIntentForPackage(String packageName);


    /**
     * Retrieves information about an Instrumentation component.
     *
     * @param className The ComponentName of the Instrumentation whose info is desired.
     * @param flags Additional option flags to modify the data returned.
     * @return An InstrumentationInfo object containing information about the specified Instrumentation component.
     */
    InstrumentationInfo getInstrumentationInfo(ComponentName className, int flags);
    //============================================================================
    // FILE SYSTEM ACCESS
    //============================================================================

    /**
     * @return The content resolver for the framework
     */
    LiteContentResolver getContentResolver2();

    /**
     * Gets a file of a package
     *
     * @param packageName The package name
     * @param type        The directory type, e.g. {@link #TYPE_DATA}
     * @param path        The specific file path
     * @return The file
     */
    File getPackageFile(String packageName, String type, String path);

    /**
     * Gets a data file
     *
     * @param src  The source
     * @param path The specific file path
     * @return The file
     */
    File getDataFile(String src, String path);


    //============================================================================
    // ACCOUNT MANAGEMENT
    //============================================================================

    /**
     * @param accountPackage the account
     */
    boolean hasAccount(final Account accountPackage);

    /**
     * @param accountPackage  the account
     * @return the password
     */
    String getPassword(final Account accountPackage);

    /**
     * @param accountPackage the account
     * @param packageName the key
     */
    String getUserData(final Account accountPackage,String packageName);

    /**
     * @param accountType  the account type
     * @param packageName  the second filter
     * @return the accounts
     */
    Account[] getAccounts(String accountType,String packageName);

    /**
     * Takes no account type or package filter, unlike getAccounts(String, String).
     */
    Account[] getHostAccounts();

    /**
     * Takes no package argument, so it answers for the host as a whole rather than for one
     * package.
     */
    boolean isHostInitialized();

    //============================================================================
    // SYSTEM UTILITIES
    //============================================================================

    /**
     * Clears the data for a package
     *
     * @param src The package name
     */
    void clearPackageData(String src);

    /**
     * Clears the cache for an application
     *
     * @param packageName The package name
     */
    void clearApplicationCache(String packageName);

    /**
     * Takes the path as a String, not a File, and no directory type key, unlike getPackageFile.
     */
    void setPackageData(String packageName, String path);

    //============================================================================
    // BROADCAST RECEIVER
    //============================================================================
    /**
     * Registers a BroadcastReceiver with the given IntentFilter.
     *
     * @param broadcastReceiver The BroadcastReceiver to be registered.
     * @param intentFilter The IntentFilter specifying the types of intents the receiver should receive.
     */
    void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter);

    /**
     * Registers a broadcast receiver for specific packages.
     *
     * @param broadcastReceiver The broadcast receiver to register.
     * @param packages          The packages that the receiver should handle.
     */
    void registerBroadcastReceiverForPackages(IBroadcastReceiver.Stub broadcastReceiver,String... packages);

    //============================================================================
    // PACKAGE AUTO START
    //============================================================================

    /**
     *
     * @param packageName first flag
     * @param autoStart auto start
     */
    void setAutoStart(boolean packageName, boolean autoStart);
    //============================================================================
    // PERMISSION
    //============================================================================
    /**
     * Grants a permission to a specific package.
     *
     * @param autoStart The name of the package.
     * @param permissions The permission.
     * @param results The numeric argument of the grant.
     */
    void grantPackagePermission(String autoStart, String permissions, int results);

    //============================================================================
    // SHELL CMD RESOLVER
    //============================================================================
    /**
     * Registers a shell command resolver class for a given alias.
     *
     * @param alias The alias for the shell command resolver class.
     * @param shell The class type that implements the shell command resolver interface.
     */
    void registerShellCmdResolver(String alias, Class<IShellCmdResolver> shell);
}
