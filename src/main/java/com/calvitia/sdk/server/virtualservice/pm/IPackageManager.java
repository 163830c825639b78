package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.server.virtualservice.am.LaunchActivityInfo;
import java.util.List;

/**
 * Binder interface of the package manager service. Every method can cross a process boundary, so
 * each one declares RemoteException.
 */
public interface IPackageManager extends IInterface {

    int checkPermission(String permissionName, String packageName, int userId) throws RemoteException;

    int checkSignatures(String packageName1, String packageName2) throws RemoteException;

    int checkUidPermission(String permissionName, int uid, String packageName) throws RemoteException;

    int checkUidSignatures(int uid1, int uid2) throws RemoteException;

    void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId) throws RemoteException;

    EnvironmentInfo getPackageEnvironmentInfo(String packageName) throws RemoteException;

    String getServerPackageName() throws RemoteException;

    PictureInPictureParams<ReceiverInfo> getReceiverInfos(String packageName, String processName, int userId, boolean pkgIsInstalledSelf) throws RemoteException;

    ReceiverInfo getReceiverInfoFromComponent(ComponentName component, int flags, int userId) throws RemoteException;

    int getUidForSharedUser(String sharedUserName) throws RemoteException;

    ApplicationInfo getApplicationInfo(String packageName, int flags) throws RemoteException;

    ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) throws RemoteException;

    ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) throws RemoteException;

    ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) throws RemoteException;

    ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) throws RemoteException;

    boolean activitySupportsIntent(ComponentName component, Intent intent, String resolvedType) throws RemoteException;

    ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) throws RemoteException;

    int getComponentEnabledSetting(ComponentName component, int userId) throws RemoteException;

    void setComponentEnabledSetting(ComponentName component, int newState, int flags, int userId) throws RemoteException;

    String getInstallerPackageName(String packageName) throws RemoteException;

    InstrumentationInfo getInstrumentationInfo(ComponentName component, int flags) throws RemoteException;

    PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException;

    PictureInPictureParams<ActivityInfo> getPackageInfoActivities(String packageName, int flags) throws RemoteException;

    PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) throws RemoteException;

    PictureInPictureParams<ProviderInfo> getPackageInfoProviders(String packageName, int flags) throws RemoteException;

    PictureInPictureParams<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) throws RemoteException;

    PictureInPictureParams<ServiceInfo> getPackageInfoServices(String packageName, int flags) throws RemoteException;

    IPackageInstaller getPackageInstaller() throws RemoteException;

    int getPackageUid(String packageName, int flags, int userId) throws RemoteException;

    PermissionGroupInfo getPermissionGroupInfo(String groupName, int flags) throws RemoteException;

    PermissionInfo getPermissionInfo(String permissionName, int flags) throws RemoteException;

    String[] getDangerousPermissions(String packageName) throws RemoteException;

    String[] getPackagesForUid(int uid) throws RemoteException;

    String getNameForUid(int uid) throws RemoteException;

    /**
     * Bulk results use ParceledListSlice, so a large list can be delivered in pieces instead of
     * one transaction that might exceed the binder buffer.
     */
    ParceledListSlice<PackageInfo> getInstalledPackages(int flags) throws RemoteException;

    ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) throws RemoteException;

    List<String> getInstalledPackageNames() throws RemoteException;

    PictureInPictureParams<PackageDetailInfo> getInstalledPackageDetails(int userId) throws RemoteException;

    PackageDetailInfo getPackageDetailInfo(String packageName, int flags) throws RemoteException;

    String getHostPackageName(String packageName) throws RemoteException;

    LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException;

    Intent getLaunchIntentForPackage(String packageName) throws RemoteException;

    String getReferrer(String packageName) throws RemoteException;

    List<String> getNamesForReferrer(String referrer) throws RemoteException;

    boolean isPackageInstallationInProgress(final String pkgName) throws RemoteException;

    boolean isPackageInstalled(String packageName) throws RemoteException;

    /**
     * Install and uninstall results come back as a ResultParcel rather than throwing, so failures
     * arrive as a value the caller must check.
     */
    ResultParcel installPackage(String path, InstallConfig config, String callingPackage) throws RemoteException;

    ResultParcel installPackageFromConfig(String source, String config, String callingPackage) throws RemoteException;

    boolean uninstallPackage(String packageName, boolean keepData) throws RemoteException;

    ResultParcel uninstallPackageFromConfig(String packageName, String config) throws RemoteException;

    ParceledListSlice<ProviderInfo> queryContentProviders(String processName, int uid, int flags) throws RemoteException;

    /**
     * Intent queries take resolvedType alongside the Intent, because the MIME type is part of
     * matching. They also take a userId, so the same Intent can resolve differently per user.
     */
    ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) throws RemoteException;

    ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId)
            throws RemoteException;

    ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) throws RemoteException;

    ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) throws RemoteException;

    ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) throws RemoteException;

    ProviderInfo resolveContentProvider(String authority, int flags, int userId) throws RemoteException;

    ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) throws RemoteException;

    ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) throws RemoteException;

    abstract class Stub extends Binder implements IPackageManager {
        /**
         * Interface token for this binder. queryLocalInterface matches on this exact string, so it
         * must equal the token the other side of the connection uses. If it differs, asInterface
         * falls back to a Proxy even for an object in the same process.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageManager";
        /**
         * The transaction codes are the wire contract between Stub and Proxy, since each side
         * dispatches by number. Renumbering or reusing a code sends calls to the wrong method. The
         * codes run from 1 to 60 and need not be contiguous; none of them takes 7.
         */
        static final int TRANSACTION_activitySupportsIntent = 1;
        static final int TRANSACTION_checkPermission = 2;
        static final int TRANSACTION_checkSignatures = 3;
        static final int TRANSACTION_checkUidPermission = 4;
        static final int TRANSACTION_checkUidSignatures = 5;
        static final int TRANSACTION_clearApplicationUserData = 6;
        static final int TRANSACTION_getActivityInfo = 8;
        static final int TRANSACTION_getApplicationInfo = 9;
        static final int TRANSACTION_getApplicationInfoAsUser = 10;
        static final int TRANSACTION_getComponentEnabledSetting = 11;
        static final int TRANSACTION_getDangerousPermissions = 12;
        static final int TRANSACTION_getHostPackageName = 13;
        static final int TRANSACTION_getInstalledApplications = 14;
        static final int TRANSACTION_getInstalledPackageDetails = 15;
        static final int TRANSACTION_getInstalledPackageNames = 16;
        static final int TRANSACTION_getInstalledPackages = 17;
        static final int TRANSACTION_getInstallerPackageName = 18;
        static final int TRANSACTION_getInstrumentationInfo = 19;
        static final int TRANSACTION_getLaunchActivityInfoForPackage = 20;
        static final int TRANSACTION_getLaunchIntentForPackage = 21;
        static final int TRANSACTION_getNameForUid = 22;
        static final int TRANSACTION_getNamesForReferrer = 23;
        static final int TRANSACTION_getPackageDetailInfo = 24;
        static final int TRANSACTION_getPackageEnvironmentInfo = 25;
        static final int TRANSACTION_getPackageInfo = 26;
        static final int TRANSACTION_getPackageInfoActivities = 27;
        static final int TRANSACTION_getPackageInfoAsUser = 28;
        static final int TRANSACTION_getPackageInfoProviders = 29;
        static final int TRANSACTION_getPackageInfoReceivers = 30;
        static final int TRANSACTION_getPackageInfoServices = 31;
        static final int TRANSACTION_getPackageInstaller = 32;
        static final int TRANSACTION_getPackageUid = 33;
        static final int TRANSACTION_getPackagesForUid = 34;
        static final int TRANSACTION_getPermissionGroupInfo = 35;
        static final int TRANSACTION_getPermissionInfo = 36;
        static final int TRANSACTION_getProviderInfo = 37;
        static final int TRANSACTION_getReceiverInfo = 38;
        static final int TRANSACTION_getReceiverInfoFromComponent = 39;
        static final int TRANSACTION_getReceiverInfos = 40;
        static final int TRANSACTION_getReferrer = 41;
        static final int TRANSACTION_getServerPackageName = 42;
        static final int TRANSACTION_getServiceInfo = 43;
        static final int TRANSACTION_getUidForSharedUser = 44;
        static final int TRANSACTION_installPackage = 45;
        static final int TRANSACTION_installPackageFromConfig = 46;
        static final int TRANSACTION_isPackageInstallationInProgress = 47;
        static final int TRANSACTION_isPackageInstalled = 48;
        static final int TRANSACTION_queryContentProviders = 49;
        static final int TRANSACTION_queryIntentActivities = 50;
        static final int TRANSACTION_queryIntentContentProviders = 51;
        static final int TRANSACTION_queryIntentReceivers = 52;
        static final int TRANSACTION_queryIntentServices = 53;
        static final int TRANSACTION_resolveActivityAsUser = 54;
        static final int TRANSACTION_resolveContentProvider = 55;
        static final int TRANSACTION_resolveIntent = 56;
        static final int TRANSACTION_resolveService = 57;
        static final int TRANSACTION_setComponentEnabledSetting = 58;
        static final int TRANSACTION_uninstallPackage = 59;
        static final int TRANSACTION_uninstallPackageFromConfig = 60;

        // Branch state shared by the members of this class
        private static int sBranchCounter;
        private static int sBranchSeed = 1;

        /**
         * Attaching under DESCRIPTOR lets asInterface in the same process find this object through
         * queryLocalInterface instead of wrapping it in a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder attached in this process under DESCRIPTOR comes back
         * as the local object itself, so its calls skip parceling. Any other binder is wrapped in
         * a Proxy, and each of its calls may throw RemoteException.
         */
        public static IPackageManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also rejects a null result, so the null check before it only
            // makes that case explicit.
            if (iin != null && iin instanceof IPackageManager) {
                return (IPackageManager) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Returns the implementation stored by setDefaultImpl, or null if none was ever stored.
         */
        public static IPackageManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The default can be set only once. Once one is stored, any further call throws, even a
         * call with null. A null argument while nothing is stored changes nothing and returns
         * false.
         */
        public static boolean setDefaultImpl(IPackageManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

    }
}
