package com.calvitia.sdk.client.hook.service.pm;

import android.app.ActivityThread;
import android.os.IInterface;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.servicehook.ServiceHookManager;
import com.calvitia.sdk.u406u4c0u4cf.IntentSender;

/**
 * The package-manager hook of a virtual app's process: IPackageManager calls pass through the
 * method proxies of PackageManagerStubs, which answer from the virtual package service first.
 * An app does not look the package manager up in ServiceManager, so install() also puts the
 * proxy where the app's process holds it: ActivityThread.sPackageManager and the context's
 * ApplicationPackageManager.mPM.
 */
public class PackageManagerStub extends IntentSender {
    public static final String SERVICE_NAME = "package";

    public PackageManagerStub(Object realObject) {
        super(realObject);
    }

    public static void install() {
        // The package manager the process already holds, else the one ActivityThread looks up
        Object host = RefHelper.getStaticObjectField(ActivityThread.class, "sPackageManager");
        ServiceHookManager.hookService(SERVICE_NAME, PackageManagerStub.class, (IInterface) (host != null ? host : ActivityThread.getPackageManager()));
        IInterface proxy = ServiceHookManager.getInterface(SERVICE_NAME);
        if (proxy == null) {
            return;
        }
        try {
            RefHelper.setStaticObjectField(ActivityThread.class, "sPackageManager", proxy);
            RefHelper.setObjectField(HostContext.getApplicationContext().getPackageManager(), "mPM", proxy);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
    }

    @Override
    protected void onBindMethods() {
        addMethodHook("activitySupportsIntent", new PackageManagerStubs.ActivitySupportsIntent());
        addMethodHook("checkPermission", new PackageManagerStubs.CheckPermission());
        addMethodHook("checkSignatures", new PackageManagerStubs.CheckSignatures());
        addMethodHook("checkUidSignatures", new PackageManagerStubs.CheckUidSignatures());
        addMethodHook("clearApplicationUserData", new PackageManagerStubs.ClearApplicationUserData());
        addMethodHook("deletePackageAsUser", new PackageManagerStubs.DeletePackage());
        addMethodHook("freeStorage", new PackageManagerStubs.FreeStorage());
        addMethodHook("freeStorageAndNotify", new PackageManagerStubs.FreeStorageAndNotify());
        addMethodHook("getActivityInfo", new PackageManagerStubs.GetActivityInfo());
        addMethodHook("getApplicationEnabledSetting", new PackageManagerStubs.GetApplicationEnabledSetting());
        addMethodHook("getApplicationInfo", new PackageManagerStubs.GetApplicationInfo());
        addMethodHook("getComponentEnabledSetting", new PackageManagerStubs.GetComponentEnabledSetting());
        addMethodHook("getInstallSourceInfo", new PackageManagerStubs.GetInstallSourceInfo());
        addMethodHook("getInstalledApplications", new PackageManagerStubs.GetInstalledApplications());
        addMethodHook("getInstalledPackages", new PackageManagerStubs.GetInstalledPackages());
        addMethodHook("getInstallerPackageName", new PackageManagerStubs.GetInstallerPackageName());
        addMethodHook("getInstrumentationInfoAsUser", new PackageManagerStubs.GetInstrumentationInfo());
        addMethodHook("getNameForUid", new PackageManagerStubs.GetNameForUid());
        addMethodHook("getPackageInfo", new PackageManagerStubs.GetPackageInfo());
        addMethodHook("getPackageInstaller", new PackageManagerStubs.GetPackageInstaller());
        addMethodHook("getPackageUid", new PackageManagerStubs.GetPackageUid());
        addMethodHook("getPackagesForUid", new PackageManagerStubs.GetPackagesForUid());
        addMethodHook("getPermissionGroupInfo", new PackageManagerStubs.GetPermissionGroupInfo());
        addMethodHook("getPermissionInfo", new PackageManagerStubs.GetPermissionInfo());
        addMethodHook("getProviderInfo", new PackageManagerStubs.GetProviderInfo());
        addMethodHook("getReceiverInfo", new PackageManagerStubs.GetReceiverInfo());
        addMethodHook("getServiceInfo", new PackageManagerStubs.GetServiceInfo());
        addMethodHook("getSharedLibraries", new PackageManagerStubs.GetSharedLibraries());
        addMethodHook("getUidForSharedUser", new PackageManagerStubs.GetUidForSharedUser());
        addMethodHook("isPackageAvailable", new PackageManagerStubs.IsPackageAvailable());
        addMethodHook("queryContentProviders", new PackageManagerStubs.QueryContentProviders());
        addMethodHook("queryIntentActivities", new PackageManagerStubs.QueryIntentActivities());
        addMethodHook("queryIntentContentProviders", new PackageManagerStubs.QueryIntentContentProviders());
        addMethodHook("queryIntentReceivers", new PackageManagerStubs.QueryIntentReceivers());
        addMethodHook("queryIntentServices", new PackageManagerStubs.QueryIntentServices());
        addMethodHook("resolveContentProvider", new PackageManagerStubs.ResolveContentProvider());
        addMethodHook("resolveIntent", new PackageManagerStubs.ResolveIntent());
        addMethodHook("resolveService", new PackageManagerStubs.ResolveService());
        addMethodHook("setComponentEnabledSetting", new PackageManagerStubs.SetComponentEnabledSetting());
        addMethodHook("setComponentEnabledSettings", new PackageManagerStubs.SetComponentEnabledSettings());
    }
}
