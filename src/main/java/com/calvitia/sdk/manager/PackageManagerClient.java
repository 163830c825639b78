/*
 * Gives the SDK one entry point to the virtual package service: a lazily created singleton binds
 * to the service named ServiceContext.PACKAGE, wraps its binder as an IPackageManager proxy and
 * exposes mostly thin methods, each forwarding one remote call. Each such method fetches the
 * service through getService() at call time, forwards its arguments and unwraps ParceledListSlice
 * or ParcelableList results into plain lists. Several methods that take no userId fill it from
 * FragmentManager.getUserId(), and shorthand methods such as resolveActivity,
 * queryActivitiesForIntent, installPackage and clearUserData delegate to the fuller variants.
 * Install and uninstall turn their config objects into JSON strings before sending them. One
 * PackageChecker is shared, and getChecker points it at the current service each time it is
 * called.
 */
package com.calvitia.sdk.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.client.virtualservice.TaskDescription;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.AssistContent;
import com.calvitia.sdk.context.MainPackageEnvironment;
import com.calvitia.sdk.context.ServiceContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.server.virtualservice.am.LaunchActivityInfo;
import com.calvitia.sdk.server.virtualservice.pm.IPackageInstaller;
import com.calvitia.sdk.server.virtualservice.pm.IPackageManager;
import com.calvitia.sdk.server.virtualservice.pm.ParcelableList;
import com.calvitia.sdk.server.virtualservice.pm.ReceiverInfo;
import com.calvitia.sdk.u406u4c0u4cf.PermissionServiceClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side wrapper over the virtual package service registered under the
 * ServiceContext.PACKAGE name. Every remote call is caught and logged, and a fallback value is
 * returned, so callers get null, an empty list or array, -1, false or a default constant rather
 * than an exception. The one exception is checkUidSignatures2.
 */
public final class PackageManagerClient extends TaskDescription {
    /**
     * Created on the first getInstance call and kept for the life of the process; no method ever
     * clears it.
     */
    private static PackageManagerClient instance;
    /**
     * Created once with the client and reused by every caller; it gets its service only through
     * getChecker, so it should be reached through that method rather than this field.
     */
    private final PackageChecker checker = new PackageChecker();

    private PackageManagerClient() {
        super(ServiceContext.PACKAGE);
    }

    /**
     * The null check and the construction both run under the class lock, so two threads making the
     * first call at the same time still end up with a single instance.
     */
    public static PackageManagerClient getInstance() {
        synchronized (PackageManagerClient.class) {
            if (instance == null) {
                instance = new PackageManagerClient();
            }
        }
        return instance;
    }

    /**
     * Hook from TaskDescription for turning the service binder into an interface; it returns the
     * IPackageManager proxy, the same type every method below casts getService() to.
     */
    @Override
    public IInterface toInterface(IBinder hostService) {
        return asPackageManager(hostService);
    }

    public IPackageManager asPackageManager(IBinder hostService) {
        return IPackageManager.Stub.asInterface(hostService);
    }

    public String getServerPackageName2() {
        try {
            return ((IPackageManager) getService()).getServerPackageName();
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * Result list pattern shared by the other query methods: a non-null slice returns the list it
     * holds, while a null slice or any exception gives a new empty ArrayList, so callers can
     * iterate without a null check.
     */
    public List<ResolveInfo> queryIntentActivities2(Intent intent, String resolvedType, int flags, int userId) {
        try {
            ParceledListSlice<ResolveInfo> parceledListSlice = ((IPackageManager) getService()).queryIntentActivities(intent, resolvedType, flags, userId);
            if (parceledListSlice != null) {
                return parceledListSlice.getList();
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return new ArrayList<>();
    }

    public LaunchActivityInfo getLaunchActivityInfoForPackage2(String packageName) {
        try {
            return ((IPackageManager) getService()).getLaunchActivityInfoForPackage(packageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public Intent getLaunchIntent(String packageName) {
        try {
            return ((IPackageManager) getService()).getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * Unlike the query methods, the component lookups from here to getProviderInfo2 take no userId
     * argument and always ask for the user returned by FragmentManager.getUserId().
     */
    public ActivityInfo getReceiverInfo2(ComponentName component, int flags) {
        try {
            return ((IPackageManager) getService()).getReceiverInfo(component, flags, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public ActivityInfo getActivityInfo(ComponentName component, int flags) {
        try {
            return ((IPackageManager) getService()).getActivityInfo(component, flags, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public ServiceInfo getServiceInfo2(ComponentName component, int flags) {
        try {
            return ((IPackageManager) getService()).getServiceInfo(component, flags, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public ProviderInfo getProviderInfo2(ComponentName component, int flags) {
        try {
            return ((IPackageManager) getService()).getProviderInfo(component, flags, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public ProviderInfo resolveContentProvider2(String name, int flags) {
        try {
            return ((IPackageManager) getService()).resolveContentProvider(name, flags, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * Shorthand for resolveActivityAsUser2 for the current user; it passes no resolved type,
     * because the remote resolveActivityAsUser takes none.
     */
    public ResolveInfo resolveActivity(Intent intent, int flags) {
        return resolveActivityAsUser2(intent, flags, FragmentManager.getUserId());
    }

    /**
     * Works out the MIME type before querying: resolveTypeIfNeeded returns the intent's explicit
     * type, or for a content: URI asks the host application's content resolver. The intent must be
     * non-null, because this call runs before any try block and its exception is not caught.
     */
    public List<ResolveInfo> queryActivitiesForIntent(Intent intent, int flags) {
        return queryIntentActivities2(intent, intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()), flags, FragmentManager.getUserId());
    }

    public List<ResolveInfo> queryIntentReceivers2(Intent intent, String resolvedType, int flags, int userId) {
        try {
            ParceledListSlice<ResolveInfo> parceledListSlice = ((IPackageManager) getService()).queryIntentReceivers(intent, resolvedType, flags, userId);
            if (parceledListSlice != null) {
                return parceledListSlice.getList();
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return new ArrayList<>();
    }


    public List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags, int userId) {
        try {
            ParceledListSlice<ResolveInfo> parceledListSlice = ((IPackageManager) getService()).queryIntentContentProviders(intent, resolvedType, flags, userId);
            if (parceledListSlice != null) {
                return parceledListSlice.getList();
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return new ArrayList<>();
    }

    public ResolveInfo resolveService2(Intent intent, String resolvedType, int flags, int userId) {
        try {
            return ((IPackageManager) getService()).resolveService(intent, resolvedType, flags, userId);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * Every resolve path for a given user ends here; a null from the service and a failed call
     * both come back as null, so callers cannot tell "no match" from "service error".
     */
    public ResolveInfo resolveActivityAsUser2(Intent intent, int flags, int userId) {
        try {
            return ((IPackageManager) getService()).resolveActivityAsUser(intent, flags, userId);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * Only a failed call is turned into an empty array; a null array sent by the service is
     * returned unchanged.
     */
    public String[] getPackagesForUid3(int uid) {
        try {
            return ((IPackageManager) getService()).getPackagesForUid(uid);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return new String[0];
        }
    }

    public List<String> getInstalledPackageNames2() {
        try {
            return ((IPackageManager) getService()).getInstalledPackageNames();
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return new ArrayList<>();
        }
    }

    public List<PackageInfo> getInstalledPackages2(int flags) {
        try {
            ParceledListSlice<PackageInfo> parceledListSlice = ((IPackageManager) getService()).getInstalledPackages(flags);
            if (parceledListSlice != null) {
                return parceledListSlice.getList();
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return new ArrayList<>();
    }

    public List<ProviderInfo> queryContentProviders2(String processName, int uid, int flags) {
        try {
            ParceledListSlice<ProviderInfo> parceledListSlice = ((IPackageManager) getService()).queryContentProviders(processName, uid, flags);
            if (parceledListSlice != null) {
                return parceledListSlice.getList();
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return new ArrayList<>();
    }

    public List<android.content.pm.ApplicationInfo> getInstalledApplications2(int flags) {
        try {
            ParceledListSlice<android.content.pm.ApplicationInfo> parceledListSlice = ((IPackageManager) getService()).getInstalledApplications(flags);
            if (parceledListSlice != null) {
                return parceledListSlice.getList();
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return new ArrayList<>();
    }

    public PermissionInfo getPermissionInfo2(String name, int flags) {
        try {
            return ((IPackageManager) getService()).getPermissionInfo(name, flags);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public PermissionGroupInfo getPermissionGroupInfo2(String name, int flags) {
        try {
            return ((IPackageManager) getService()).getPermissionGroupInfo(name, flags);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public InstrumentationInfo getInstrumentationInfo2(ComponentName component, int flags) {
        try {
            return ((IPackageManager) getService()).getInstrumentationInfo(component, flags);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public android.content.pm.ApplicationInfo getApplicationInfo4(String packageName, int flags) {
        try {
            return ((IPackageManager) getService()).getApplicationInfo(packageName, flags);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * A null config becomes a default built UnInstallConfig. If toJson throws, the error is
     * ignored and _config stays null, and the call is still made with a null config string.
     */
    public ResultParcel uninstallPackageFromConfig2(String target, UnInstallConfig config) {
        if (config == null) {
            config = new UnInstallConfig.Builder().build();
        }
        String _config = null;
        try {
            _config = config.toJson().toString();
        } catch (Throwable ignore) {}
        try {
            // A null reply is turned into a NullPointerException so that it goes through the same
            // fromThrowable path as a real failure. Catching Throwable means callers always get a
            // non-null ResultParcel.
            ResultParcel resultParcel = ((IPackageManager) getService()).uninstallPackageFromConfig(target, _config);
            if (resultParcel == null) {
                throw new NullPointerException("unknown");
            }
            return resultParcel;
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
            return ResultParcel.fromThrowable(e);
        }
    }

    /**
     * Asks with flags 0 for the current user; -1 on failure marks "no uid".
     */
    public int getPackageUid3(String packageName) {
        try {
            return ((IPackageManager) getService()).getPackageUid(packageName, 0, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return -1;
        }
    }

    /**
     * The argument is passed on as the apkPath of installPackageFromConfig2, with a default config
     * and the host package named as installer.
     */
    public ResultParcel installPackage(String packageName) {
        return installPackageFromConfig2(packageName,null, HostContext.getPackageName());
    }

    /**
     * Config handling matches uninstall: a null config gets defaults and a JSON error leaves
     * _config null. A null reply from the service is returned as it is, and only exceptions become
     * a ResultParcel built by fromThrowable.
     */
    public ResultParcel installPackageFromConfig2(String apkPath, InstallConfig config, String installerPackageName) {
        if (config == null) {
            config = new InstallConfig.Builder().build();
        }
        String _config = null;
        try {
            _config = config.toJson().toString();
        } catch (Throwable ignore) {}

        try {
            return ((IPackageManager) getService()).installPackageFromConfig(apkPath, _config, installerPackageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return ResultParcel.fromThrowable(e);
        }
    }

    public IPackageInstaller getPackageInstaller2() {
        try {
            return ((IPackageManager) getService()).getPackageInstaller();
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * On failure this falls back to the host package name rather than null, so callers always
     * receive a package name they can use.
     */
    public String getHostPackageName2(String packageName) {
        try {
            return ((IPackageManager) getService()).getHostPackageName(packageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return HostContext.getPackageName();
        }
    }

    public boolean isPackageInstalled2(String packageName) {
        try {
            return ((IPackageManager) getService()).isPackageInstalled(packageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    /**
     * Runs a real uninstall with the default config and reports whether it succeeded. It never
     * returns null, because uninstallPackageFromConfig2 always returns a ResultParcel.
     */
    public boolean isUninstallSuccessful(String packageName) {
        return uninstallPackageFromConfig2(packageName, null).isSucceed();
    }

    public boolean isPackageInstallationInProgress2(String packageName){
        try {
            return ((IPackageManager) getService()).isPackageInstallationInProgress(packageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    public PackageInfo getPackageInfo4(String packageName, int flags) {
        try {
            return ((IPackageManager) getService()).getPackageInfo(packageName, flags);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public PackageDetailInfo getPackageDetailInfo2(String packageName, int flags) {
        try {
            return ((IPackageManager) getService()).getPackageDetailInfo(packageName, flags);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * Delegates to the shared checker through getChecker, so the checker is pointed at the current
     * service before it answers.
     */
    public boolean isPackageRecorded(String packageName){
        return getChecker().isRecorded(packageName);
    }

    /**
     * Times the remote call with uptimeMillis and logs the count and the time: a start at 1000 and
     * an end at 1035 with 12 entries logs "count = 12, 35ms".
     */
    public List<PackageDetailInfo> getInstalledPackageDetails2(int flags) {
        try {
            long time = SystemClock.uptimeMillis();
            ParcelableList<PackageDetailInfo> parceledListSlice = ((IPackageManager) getService()).getInstalledPackageDetails(flags);
            if (parceledListSlice != null) {
                List<PackageDetailInfo> list = parceledListSlice.getList();
                AppLogger.debug("getInstalledPackageDetails count = " + list.size() + ", " + (SystemClock.uptimeMillis() - time) + "ms");
                return list;
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return new ArrayList<>();
    }

    /**
     * Sets the service on every call so the shared checker never keeps an older service object.
     * Concurrent callers share one checker, and each one resets its service.
     */
    public PackageChecker getChecker(){
        checker.setService((IPackageManager) getService());
        return checker;
    }

    /**
     * On failure this reports SIGNATURE_NO_MATCH, so a broken service call reads as "signatures
     * differ" and never as a match.
     */
    public int checkSignatures2(String packageName1, String packageName2) {
        try {
            return ((IPackageManager) getService()).checkSignatures(packageName1, packageName2);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return PackageManager.SIGNATURE_NO_MATCH;
        }
    }

    /**
     * Only RemoteException is caught here, so a runtime exception from getService, the cast or the
     * proxy reaches the caller instead of the fallback.
     */
    public int checkUidSignatures2(int uid1, int uid2) {
        try {
            return ((IPackageManager) getService()).checkUidSignatures(uid1, uid2);
        } catch (RemoteException e) {
            AppLogger.errorThrowable(e);
            return PackageManager.SIGNATURE_NO_MATCH;
        }
    }

    public String getReferrer2(String packageName) {
        try {
            return ((IPackageManager) getService()).getReferrer(packageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public String getInstallerPackageName2(String packageName) {
        try {
            return ((IPackageManager) getService()).getInstallerPackageName(packageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * Takes only the first name the service returns; a null list, an empty list or a failure all
     * give null.
     */
    public String getReferrerPackageName(String packageName) {
        try {
            List<String> referrers = ((IPackageManager) getService()).getNamesForReferrer(packageName);
            if (referrers != null && !referrers.isEmpty()) {
                return referrers.get(0);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return null;
    }

    public List<ResolveInfo> queryIntentServices2(Intent intent, String resolvedType, int flags, int userId) {
        try {
            ParceledListSlice<ResolveInfo> parceledListSlice = ((IPackageManager) getService()).queryIntentServices(intent, resolvedType, flags, userId);
            if (parceledListSlice != null) {
                return parceledListSlice.getList();
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return new ArrayList<>();
    }

    public boolean activitySupportsIntent2(ComponentName className, Intent intent, String resolvedType) {
        try {
            return ((IPackageManager) getService()).activitySupportsIntent(className, intent, resolvedType);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    public String getNameForUid2(int uid) {
        try {
            return ((IPackageManager) getService()).getNameForUid(uid);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * Resolves for the current user; a null result is still returned to the caller, and the check
     * below only adds a debug line.
     */
    public ResolveInfo resolveIntent3(Intent intent, String resolvedType, int flags) {
        try {
            ResolveInfo resolveInfo = ((IPackageManager) getService()).resolveIntent(intent, resolvedType, flags, FragmentManager.getUserId());
            if (resolveInfo == null) {
                // Log when Maps asks for speech recognition and nothing handles it
                String action = intent.getAction();
                String pn = VirtualClient.getInst().getVirtualClientPkgName();
                // The log needs a non-empty action and package name and an exact match on both
                // strings; any other intent that fails to resolve is not logged.
                if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(pn) && action.equals("android.speech.action.RECOGNIZE_SPEECH") && pn.equals("com.google.android.apps.maps")) {
                    AppLogger.debug("resolveIntent request speech " + pn);
                }
            }
            return resolveInfo;
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * Failures are only logged; the method returns nothing, so a caller cannot tell whether the
     * new state was applied.
     */
    public void setComponentEnabledSetting3(ComponentName componentName, int newState, int flags) {
        try {
            ((IPackageManager) getService()).setComponentEnabledSetting(componentName, newState, flags, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void clearApplicationUserData2(String packageName, IPackageDataObserver observer, int userId) {
        try {
            ((IPackageManager) getService()).clearApplicationUserData(packageName, observer, userId);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * Clears data for the current user with no observer, so the caller is not told when clearing
     * finishes or whether it worked.
     */
    public void clearUserData(String packageName){
        clearApplicationUserData2(packageName, null, FragmentManager.getUserId());
    }

    /**
     * On failure this reports COMPONENT_ENABLED_STATE_DEFAULT, the same value as a component whose
     * state was never changed.
     */
    public int getComponentEnabledSetting3(ComponentName componentName) {
        try {
            return ((IPackageManager) getService()).getComponentEnabledSetting(componentName, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
        }
    }

    public ServiceInfo getServiceInfoForIntent(Intent intent, int userId) {
        try {
            // Intents listed by AssistContent.isAllowedIntent return null without asking the service.
            if (AssistContent.isAllowedIntent(intent)) {
                return null;
            }
            // Uses only the intent's explicit type, with no content-resolver lookup as in
            // queryActivitiesForIntent, and flags 0; the result is the matched ServiceInfo, or
            // null when nothing matches.
            ResolveInfo resolveInfo = resolveService2(intent, intent.getType(), 0, userId);
            return resolveInfo != null ? resolveInfo.serviceInfo : null;
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * The empty-array fallback sits after the catch block, so only a failed call reaches it; a
     * null from the service is returned as it is.
     */
    public String[] getDangerousPermissions2(String packageName) {
        try {
            return ((IPackageManager) getService()).getDangerousPermissions(packageName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return new String[0];
    }

    public ReceiverInfo getReceiverInfoFromComponent2(ComponentName componentName, int flags, int userId) {
        try {
            return ((IPackageManager) getService()).getReceiverInfoFromComponent(componentName, flags, userId);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return null;
    }

    /**
     * All four arguments are forwarded unchanged; a null list from the service or a failure gives
     * an empty list.
     */
    public List<ReceiverInfo> getReceiverInfos2(String packageName, String className, int flags, boolean enabled) {
        try {
            ParcelableList<ReceiverInfo> receiverInfoList = ((IPackageManager) getService()).getReceiverInfos(packageName, className, flags, enabled);
            if (receiverInfoList != null) {
                return receiverInfoList.getList();
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return new ArrayList<>();
    }

    /**
     * -1 is returned when the call fails, the same fallback value used by getPackageUid3.
     */
    public int getUidForSharedUser2(String sharedUserName) {
        try {
            return ((IPackageManager) getService()).getUidForSharedUser(sharedUserName);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return -1;
        }
    }

    public EnvironmentInfo getPackageEnvironmentInfo3(String packageName){
        try {
            // A null or empty package name skips the remote call and returns null.
            if (!TextUtils.isEmpty(packageName)){
                return ((IPackageManager) getService()).getPackageEnvironmentInfo(packageName);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return null;
    }

    public boolean isMainPackage(String packageName) {
        // A null or empty name counts as the main package, so isMainPackage("") is true; otherwise
        // the name must equal MainPackageEnvironment.getMainPackageName() exactly.
        return TextUtils.isEmpty(packageName) || MainPackageEnvironment.getMainPackageName().equals(packageName);
    }

    public int showMessage(String packageName, String cls) {
        // Passes cls first and packageName second to queryPermission and returns its int as it is;
        // this method does not touch the package service.
        return PermissionServiceClient.getInstance().queryPermission(cls, packageName);
    }
}
