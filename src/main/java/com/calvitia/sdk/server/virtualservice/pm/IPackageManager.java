/*
 * Declares a binder contract for a package-manager service and carries both ends of it:
 * Stub.onTransact unpacks each numbered transaction from a Parcel, calls the implementing method
 * and writes an exception header followed by the result, while Proxy writes the interface token
 * and arguments, calls IBinder.transact and reads the reply back in the same order.
 * Stub.asInterface decides which end a caller gets: the in-process object when the binder was
 * created in this process, a Proxy otherwise. When a Proxy's transact returns false, the call goes
 * to a process-wide default implementation that Stub.setDefaultImpl may set once, and Default is
 * one such implementation whose methods ignore their arguments. Nullable parcelables travel behind
 * a presence int on both ends. Stub, Proxy and Default each keep static int counters, shared by
 * all their instances, that many methods advance modulo 128 and test for parity.
 */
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
import android.os.Parcel;
import android.os.RemoteException;

import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.server.virtualservice.am.LaunchActivityInfo;
import java.util.List;

/**
 * Every method declares RemoteException because a Proxy call crosses a binder, while the Stub side
 * calls a subclass's implementation directly from onTransact with arguments it has just read from
 * the incoming Parcel.
 */
public interface IPackageManager extends IInterface {

    /**
     * Dispatched as case 34: the permission name and package name go out as two strings followed
     * by the user id, and one int comes back after the exception header.
     */
    int checkPermission(String permissionName, String packageName, int userId) throws RemoteException;

    /**
     * Dispatched as case 38: two package names as strings in, one int out after the exception
     * header.
     */
    int checkSignatures(String packageName1, String packageName2) throws RemoteException;

    /**
     * Dispatched as case 35: written as string, int, string in parameter order, so on the wire the
     * uid sits between the permission name and the package name.
     */
    int checkUidPermission(String permissionName, int uid, String packageName) throws RemoteException;

    /**
     * Dispatched as case 39: two ints in, one int out.
     */
    int checkUidSignatures(int uid1, int uid2) throws RemoteException;

    /**
     * Dispatched as case 50 with no result beyond the exception header. The observer crosses as a
     * strong binder, null when absent, and the Stub turns it back into an interface with
     * IPackageDataObserver.Stub.asInterface.
     */
    void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId) throws RemoteException;

    /**
     * Dispatched as case 58: one package name in; the reply holds a presence int, then an
     * EnvironmentInfo only when that int is nonzero.
     */
    EnvironmentInfo getPackageEnvironmentInfo(String packageName) throws RemoteException;

    /**
     * Dispatched as case 12, which reads nothing after the interface token and replies with a
     * single string.
     */
    String getServerPackageName() throws RemoteException;

    /**
     * Dispatched as case 6, whose Stub side turns any nonzero fourth int back into true for the
     * last parameter.
     */
    ParcelableList<ReceiverInfo> getReceiverInfos(String packageName, String processName, int userId, boolean pkgIsInstalledSelf) throws RemoteException;

    /**
     * Dispatched as case 56: the component as a presence int plus its parcel, then flags and user
     * id; the reply is a presence int and, when nonzero, a ReceiverInfo.
     */
    ReceiverInfo getReceiverInfoFromComponent(ComponentName component, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 9: one string in, one int out.
     */
    int getUidForSharedUser(String sharedUserName) throws RemoteException;

    /**
     * Dispatched as case 24: package name and flags; the reply is a presence int, then an
     * ApplicationInfo when that int is nonzero.
     */
    ApplicationInfo getApplicationInfo(String packageName, int flags) throws RemoteException;

    /**
     * Dispatched as case 31: the component behind its presence int, flags and user id; the
     * ServiceInfo result uses the same presence scheme.
     */
    ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 26 with the same component, flags, user id layout as getServiceInfo,
     * returning an ActivityInfo behind a presence int.
     */
    ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 30 with the component, flags, user id layout; the result is an
     * ActivityInfo, not a ReceiverInfo, behind a presence int.
     */
    ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 32 with the same component, flags, user id layout and a ProviderInfo
     * result behind a presence int.
     */
    ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 48: two nullable parcelables in a row, each behind its own presence int,
     * then the resolved type string; the boolean comes back as an int.
     */
    boolean activitySupportsIntent(ComponentName component, Intent intent, String resolvedType) throws RemoteException;

    /**
     * Dispatched as case 25: package name, flags and user id in that order; ApplicationInfo behind
     * a presence int.
     */
    ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 41: the nullable component, then the user id; one int comes back.
     */
    int getComponentEnabledSetting(ComponentName component, int userId) throws RemoteException;

    /**
     * Dispatched as case 40: the nullable component, then newState, flags and user id as three
     * ints; only the exception header comes back.
     */
    void setComponentEnabledSetting(ComponentName component, int newState, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 55: one string in, one string out, with null carried through as null.
     */
    String getInstallerPackageName(String packageName) throws RemoteException;

    /**
     * Dispatched as case 57: the nullable component and flags, with no user id on the wire;
     * InstrumentationInfo behind a presence int.
     */
    InstrumentationInfo getInstrumentationInfo(ComponentName component, int flags) throws RemoteException;

    /**
     * Dispatched as case 18: package name and flags in; a presence int, then a PackageInfo when
     * nonzero.
     */
    PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException;

    /**
     * Dispatched as case 19: package name and flags in; a ParcelableList of ActivityInfo behind a
     * presence int.
     */
    ParcelableList<ActivityInfo> getPackageInfoActivities(String packageName, int flags) throws RemoteException;

    /**
     * Dispatched as case 23: the getPackageInfo layout with a trailing user id.
     */
    PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 22: the same layout as getPackageInfoActivities, with ProviderInfo
     * elements.
     */
    ParcelableList<ProviderInfo> getPackageInfoProviders(String packageName, int flags) throws RemoteException;

    /**
     * Dispatched as case 21: the same layout as getPackageInfoActivities, with ActivityInfo
     * elements.
     */
    ParcelableList<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) throws RemoteException;

    /**
     * Dispatched as case 20: the same layout as getPackageInfoActivities, with ServiceInfo
     * elements.
     */
    ParcelableList<ServiceInfo> getPackageInfoServices(String packageName, int flags) throws RemoteException;

    /**
     * Dispatched as case 14: the installer travels back as a strong binder, null when there is
     * none, and the Proxy wraps it with IPackageInstaller.Stub.asInterface.
     */
    IPackageInstaller getPackageInstaller() throws RemoteException;

    /**
     * Dispatched as case 13: name, flags and user id in; one int out.
     */
    int getPackageUid(String packageName, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 33: group name and flags in; a presence int, then a PermissionGroupInfo.
     */
    PermissionGroupInfo getPermissionGroupInfo(String groupName, int flags) throws RemoteException;

    /**
     * Dispatched as case 29: permission name and flags in; a presence int, then a PermissionInfo.
     */
    PermissionInfo getPermissionInfo(String permissionName, int flags) throws RemoteException;

    /**
     * Dispatched as case 8: a package name in, a string array out through writeStringArray and
     * createStringArray.
     */
    String[] getDangerousPermissions(String packageName) throws RemoteException;

    /**
     * Dispatched as case 42: a uid in, a string array out.
     */
    String[] getPackagesForUid(int uid) throws RemoteException;

    /**
     * Dispatched as case 43: a uid in, one string out.
     */
    String getNameForUid(int uid) throws RemoteException;

    /**
     * Dispatched as case 16: flags only; the reply is a presence int and, when nonzero, a
     * ParceledListSlice.
     */
    ParceledListSlice<PackageInfo> getInstalledPackages(int flags) throws RemoteException;

    /**
     * Dispatched as case 49: flags only, with the same presence scheme as getInstalledPackages.
     */
    ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) throws RemoteException;

    /**
     * Dispatched as case 17: no arguments after the token; the names travel as a string list and
     * are rebuilt with createStringArrayList.
     */
    List<String> getInstalledPackageNames() throws RemoteException;

    /**
     * Dispatched as case 51: a user id in; a presence int, then a ParcelableList.
     */
    ParcelableList<PackageDetailInfo> getInstalledPackageDetails(int userId) throws RemoteException;

    /**
     * Dispatched as case 59: a name and an int in; a presence int, then a PackageDetailInfo.
     */
    PackageDetailInfo getPackageDetailInfo(String packageName, int flags) throws RemoteException;

    /**
     * Dispatched as case 11: one string in, one string out.
     */
    String getHostPackageName(String packageName) throws RemoteException;

    /**
     * Dispatched as case 4: the package name in; a presence int, then a LaunchActivityInfo.
     */
    LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException;

    /**
     * Dispatched as case 15: the package name in; a presence int, then an Intent.
     */
    Intent getLaunchIntentForPackage(String packageName) throws RemoteException;

    /**
     * Dispatched as case 10: one string in, one string out.
     */
    String getReferrer(String packageName) throws RemoteException;

    /**
     * Dispatched as case 52: one string in, a string list out.
     */
    List<String> getNamesForReferrer(String referrer) throws RemoteException;

    /**
     * Dispatched as case 54: one string in; the boolean comes back as an int, nonzero meaning
     * true.
     */
    boolean isPackageInstallationInProgress(final String pkgName) throws RemoteException;

    /**
     * Dispatched as case 3, with the same one-string-in, boolean-as-int-out layout as
     * isPackageInstallationInProgress.
     */
    boolean isPackageInstalled(String packageName) throws RemoteException;

    /**
     * Dispatched as case 1: path string, then InstallConfig behind a presence int, then the
     * calling package string; the reply is a presence int and a ResultParcel.
     */
    ResultParcel installPackage(String path, InstallConfig config, String callingPackage) throws RemoteException;

    /**
     * Dispatched as case 53: three strings in parameter order; a presence int, then a
     * ResultParcel.
     */
    ResultParcel installPackageFromConfig(String source, String config, String callingPackage) throws RemoteException;

    /**
     * Dispatched as case 2: the package name, then keepData as 1 or 0; the boolean comes back as
     * an int.
     */
    boolean uninstallPackage(String packageName, boolean keepData) throws RemoteException;

    /**
     * Dispatched as case 60: two strings in; a presence int, then a ResultParcel.
     */
    ResultParcel uninstallPackageFromConfig(String packageName, String config) throws RemoteException;

    /**
     * Dispatched as case 28: string, int, int in parameter order; a presence int, then a
     * ParceledListSlice.
     */
    ParceledListSlice<ProviderInfo> queryContentProviders(String processName, int uid, int flags) throws RemoteException;

    /**
     * Dispatched as case 27: the nullable Intent, resolved type, flags and user id; a presence
     * int, then a ParceledListSlice of ResolveInfo.
     */
    ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 47 with the same layout as queryIntentActivities.
     */
    ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId)
            throws RemoteException;

    /**
     * Dispatched as case 46 with the same layout as queryIntentActivities.
     */
    ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 45 with the same layout as queryIntentActivities.
     */
    ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 5: the nullable Intent, flags and user id, with no resolved-type string;
     * a presence int, then a ResolveInfo.
     */
    ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 44: authority string, flags and user id; a presence int, then a
     * ProviderInfo.
     */
    ProviderInfo resolveContentProvider(String authority, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 36: the nullable Intent, resolved type, flags and user id; a presence
     * int, then a ResolveInfo.
     */
    ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) throws RemoteException;

    /**
     * Dispatched as case 37 with the same layout as resolveIntent.
     */
    ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) throws RemoteException;

    /**
     * Receiving end of the contract: a subclass supplies the IPackageManager methods, and
     * onTransact reads each call's arguments in the order the Proxy wrote them, runs the method,
     * and writes the exception header before any result.
     */
    abstract class Stub extends Binder implements IPackageManager {
        /**
         * The interface token every Proxy call writes first and every case checks with
         * enforceInterface. onTransact and several Proxy methods spell out the same text as a
         * literal, so a change here must be repeated in each of them or tokens stop matching.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageManager";
        /**
         * The transaction codes are the wire contract between Stub and Proxy, since each side
         * dispatches by number. Renumbering or reusing a code sends calls to the wrong method. The
         * codes are those of onTransact's switch below, which each Proxy method sends: they run
         * from 1 to 60 and none of them takes 7.
         */
        static final int TRANSACTION_installPackage = 1;
        /**
         * onTransact's cases and the Proxy's transact calls use literal numbers rather than these
         * constants, so editing a value here changes neither side of the dispatch.
         */
        static final int TRANSACTION_uninstallPackage = 2;
        static final int TRANSACTION_isPackageInstalled = 3;
        static final int TRANSACTION_getLaunchActivityInfoForPackage = 4;
        static final int TRANSACTION_resolveActivityAsUser = 5;
        static final int TRANSACTION_getReceiverInfos = 6;
        static final int TRANSACTION_getDangerousPermissions = 8;
        static final int TRANSACTION_getUidForSharedUser = 9;
        static final int TRANSACTION_getReferrer = 10;
        static final int TRANSACTION_getHostPackageName = 11;
        static final int TRANSACTION_getServerPackageName = 12;
        static final int TRANSACTION_getPackageUid = 13;
        static final int TRANSACTION_getPackageInstaller = 14;
        static final int TRANSACTION_getLaunchIntentForPackage = 15;
        static final int TRANSACTION_getInstalledPackages = 16;
        static final int TRANSACTION_getInstalledPackageNames = 17;
        static final int TRANSACTION_getPackageInfo = 18;
        static final int TRANSACTION_getPackageInfoActivities = 19;
        static final int TRANSACTION_getPackageInfoServices = 20;
        static final int TRANSACTION_getPackageInfoReceivers = 21;
        static final int TRANSACTION_getPackageInfoProviders = 22;
        static final int TRANSACTION_getPackageInfoAsUser = 23;
        static final int TRANSACTION_getApplicationInfo = 24;
        static final int TRANSACTION_getApplicationInfoAsUser = 25;
        static final int TRANSACTION_getActivityInfo = 26;
        static final int TRANSACTION_queryIntentActivities = 27;
        static final int TRANSACTION_queryContentProviders = 28;
        static final int TRANSACTION_getPermissionInfo = 29;
        static final int TRANSACTION_getReceiverInfo = 30;
        static final int TRANSACTION_getServiceInfo = 31;
        static final int TRANSACTION_getProviderInfo = 32;
        static final int TRANSACTION_getPermissionGroupInfo = 33;
        static final int TRANSACTION_checkPermission = 34;
        static final int TRANSACTION_checkUidPermission = 35;
        static final int TRANSACTION_resolveIntent = 36;
        static final int TRANSACTION_resolveService = 37;
        static final int TRANSACTION_checkSignatures = 38;
        static final int TRANSACTION_checkUidSignatures = 39;
        static final int TRANSACTION_setComponentEnabledSetting = 40;
        static final int TRANSACTION_getComponentEnabledSetting = 41;
        static final int TRANSACTION_getPackagesForUid = 42;
        static final int TRANSACTION_getNameForUid = 43;
        static final int TRANSACTION_resolveContentProvider = 44;
        static final int TRANSACTION_queryIntentServices = 45;
        static final int TRANSACTION_queryIntentReceivers = 46;
        static final int TRANSACTION_queryIntentContentProviders = 47;
        static final int TRANSACTION_activitySupportsIntent = 48;
        static final int TRANSACTION_getInstalledApplications = 49;
        static final int TRANSACTION_clearApplicationUserData = 50;
        static final int TRANSACTION_getInstalledPackageDetails = 51;
        static final int TRANSACTION_getNamesForReferrer = 52;
        static final int TRANSACTION_installPackageFromConfig = 53;
        static final int TRANSACTION_isPackageInstallationInProgress = 54;
        static final int TRANSACTION_getInstallerPackageName = 55;
        static final int TRANSACTION_getReceiverInfoFromComponent = 56;
        static final int TRANSACTION_getInstrumentationInfo = 57;
        static final int TRANSACTION_getPackageEnvironmentInfo = 58;
        static final int TRANSACTION_getPackageDetailInfo = 59;
        static final int TRANSACTION_uninstallPackageFromConfig = 60;

        // Branch state shared by the members of this class
        private static int sBranchCounter;
        private static int sBranchSeed = 1;

        public Stub() {
            // attachInterface registers this object under DESCRIPTOR, which lets
            // queryLocalInterface find it and asInterface hand it back without any parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPackageManager asInterface(IBinder obj) {
            // A null binder yields a null interface instead of a Proxy that would fail on first
            // use.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the object attached by the Stub constructor when the
            // binder lives in this process, and null for a binder from elsewhere.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local hit is returned as is, so calls go straight to the implementation with no
            // Parcel at all.
            if (iin != null && iin instanceof IPackageManager) {
                return (IPackageManager) iin;
            }
            // Any other binder is wrapped, and every call through the wrapper is marshalled and
            // sent with transact.
            return new Proxy(obj);
        }

        public static IPackageManager getDefaultImpl() {
            // Proxy methods consult this value each time a transact returns false, so the fallback
            // can be read at any time after it is set.
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IPackageManager impl) {
            // The fallback can be set only once per process; a second call while one is set throws
            // instead of replacing it.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl leaves the field unset and returns false, so a later call with a real
            // implementation still succeeds.
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        static final int FLAG_FOUR = 4;
        static final int FLAG_TWENTY_SIX = 26;
        // Scrambled counters; the parity of some updates selects reply flags or throws.
        private static int flipCounterA = 0;
        /**
         * flipCounterB starts at 1; like flipCounterA it is static, shared by every Stub in the
         * process, and each assignment reduces it modulo 128, so both stay in 0..127.
         */
        private static int flipCounterB = 1;

        /**
         * Returns true for each code it handles and otherwise defers to Binder.onTransact. Each
         * handled case follows one sequence: check the token, read the arguments, call the
         * subclass method, write the exception header, then write the result if there is one.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // (x & 0x33) + (x | 0x33) equals x + 0x33, because the AND and the OR of two numbers
            // add up to their sum; from flipCounterB's start value of 1 this gives 52, which
            // becomes flipCounterA.
            int currentB = flipCounterB;
            int sumBitOne = ((currentB & 0x33) + (currentB | 0x33));
            flipCounterA = sumBitOne % 128;
            int modBitOne = sumBitOne % 2;
            // The interface query is answered in the else branch at the end, which replies with
            // the descriptor and calls no enforceInterface.
            if (code != INTERFACE_TRANSACTION) {
                // Codes 1 to 6 are handled in this outer switch and every other code passes to a
                // second switch in its default branch.
                switch (code) {
                    // Install request: the result object, when there is one, follows a 1 in the
                    // reply.
                    case 1: {
                        // enforceInterface reads the token the Proxy wrote first and throws if it
                        // is not this descriptor, so it must stay the first read in every case.
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                        // Java evaluates arguments left to right, so these reads run in parameter
                        // order, which keeps them aligned with the Proxy's writes; reordering the
                        // call's argument expressions would shift every later read.
                        ResultParcel result = installPackage(data.readString(), 0 != data.readInt() ? InstallConfig.CREATOR.createFromParcel(data) : null, data.readString());
                        // The exception header comes before the result so the Proxy's
                        // readException consumes it first; if installPackage throws, this line is
                        // never reached and the exception leaves onTransact instead.
                        reply.writeNoException();
                        // A null result is signalled by a lone 0; otherwise 1 precedes the object,
                        // written with flag 1, which is Parcelable.PARCELABLE_WRITE_RETURN_VALUE,
                        // the flag meant for results.
                        if (result != null) {
                            reply.writeInt(1);
                            result.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 2: {
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                        // Any nonzero int decodes to true for keepData, matching the Proxy's 1 or
                        // 0.
                        boolean uninstall = uninstallPackage(data.readString(), 0 != data.readInt());
                        reply.writeNoException();
                        // The boolean goes back as 1 or 0, and the Proxy tests the int against
                        // zero.
                        reply.writeInt(uninstall ? 1 : 0);
                        int currentBB = flipCounterB;
                        int sumBitThree = ((currentBB & 0x39) + (currentBB | 0x39));
                        flipCounterA = sumBitThree % 128;
                        int modBitThree = sumBitThree % 2;
                        return true;
                    }
                    case 3: {
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                        boolean isInstalled = isPackageInstalled(data.readString());
                        reply.writeNoException();
                        reply.writeInt(isInstalled ? 1 : 0);
                        return true;
                    }
                    case 4: {
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                        LaunchActivityInfo lai = getLaunchActivityInfoForPackage(data.readString());
                        reply.writeNoException();
                        if (lai != null) {
                            int currentA = flipCounterA;
                            int sumBitTwo = ((currentA | 13) << 1) - (currentA ^ 13);
                            flipCounterB = sumBitTwo % 128;
                            int modBitTwo = sumBitTwo % 2;
                            reply.writeInt(1);
                            lai.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 5: {
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                        // The Intent's presence int, and the Intent itself when that int is
                        // nonzero, are read before flags and user id because the Intent is the
                        // first argument.
                        ResolveInfo resolveInfo = resolveActivityAsUser(0 != data.readInt() ? Intent.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt());
                        reply.writeNoException();
                        if (resolveInfo != null) {
                            int currentAA = flipCounterA;
                            int sumBitThree = (currentAA + 38) - 1;
                            flipCounterB = sumBitThree % 128;
                            if (sumBitThree % 2 == 0) {
                                reply.writeInt(0);
                                resolveInfo.writeToParcel(reply, 0);
                                return true;
                            }
                            reply.writeInt(1);
                            resolveInfo.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    }
                    case 6: {
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                        ParcelableList<ReceiverInfo> receiverInfo = getReceiverInfos(data.readString(), data.readString(), data.readInt(), 0 != data.readInt());
                        reply.writeNoException();
                        // !(x != null) is the same test as x == null, so a null list gets the lone
                        // 0 marker.
                        if (!(receiverInfo != null)) {
                            reply.writeInt(0);
                        } else {
                            reply.writeInt(1);
                            receiverInfo.writeToParcel(reply, 1);
                        }
                        return true;
                    }
                    default:
                        // Codes 8 to 60 are dispatched here; splitting the switch changes nothing
                        // about which method a code reaches.
                        switch (code) {
                            case 8: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                String[] permissions = getDangerousPermissions(data.readString());
                                reply.writeNoException();
                                // writeStringArray records a null array as a negative length, so
                                // the Proxy's createStringArray gives back null rather than an
                                // empty array.
                                reply.writeStringArray(permissions);
                                return true;
                            }
                            case 9: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                int uid = getUidForSharedUser(data.readString());
                                reply.writeNoException();
                                reply.writeInt(uid);
                                return true;
                            }
                            case 10: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                String referrer = getReferrer(data.readString());
                                reply.writeNoException();
                                // writeString accepts null, and readString on the Proxy side
                                // returns it as null.
                                reply.writeString(referrer);
                                return true;
                            }
                            case 11: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                String host = getHostPackageName(data.readString());
                                reply.writeNoException();
                                reply.writeString(host);
                                return true;
                            }
                            case 12: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // Nothing is read after the token because getServerPackageName
                                // takes no arguments.
                                String serverPackage = getServerPackageName();
                                reply.writeNoException();
                                reply.writeString(serverPackage);
                                return true;
                            }
                            case 13: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                int puid = getPackageUid(data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                reply.writeInt(puid);
                                return true;
                            }
                            case 14: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                IInterface installer = getPackageInstaller();
                                reply.writeNoException();
                                // installerBinder stays null when there is no installer, and
                                // writeStrongBinder(null) sends a null binder that the Proxy's
                                // asInterface turns back into null.
                                IBinder installerBinder = null;
                                if (installer != null) {
                                    int currentBBBB = flipCounterB;
                                    int sumBitFour = (currentBBBB + 8) - 1;
                                    flipCounterA = sumBitFour % 128;
                                    if (sumBitFour % 2 != 0) {
                                        installer.asBinder();
                                        throw new NullPointerException();
                                    }
                                    installerBinder = installer.asBinder();
                                }
                                reply.writeStrongBinder(installerBinder);
                                return true;
                            }
                            case 15: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                Intent launchIntent = getLaunchIntentForPackage(data.readString());
                                reply.writeNoException();
                                if (launchIntent != null) {
                                    reply.writeInt(1);
                                    launchIntent.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 16: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ParceledListSlice<PackageInfo> packages = getInstalledPackages(data.readInt());
                                reply.writeNoException();
                                if (packages != null) {
                                    int currentBBBBB = flipCounterB;
                                    int sumbitTwo = (currentBBBBB | 11) + (currentBBBBB & 11);
                                    flipCounterA = sumbitTwo % 128;
                                    if (!(sumbitTwo % 2 != 0)) {
                                        reply.writeInt(1);
                                        packages.writeToParcel(reply, 1);
                                    } else {
                                        reply.writeInt(0);
                                        packages.writeToParcel(reply, 0);
                                    }
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 17: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                List<String> packageNamesList = getInstalledPackageNames();
                                reply.writeNoException();
                                // writeStringList marks a null list as absent, so
                                // createStringArrayList on the Proxy yields null rather than an
                                // empty list.
                                reply.writeStringList(packageNamesList);
                                return true;
                            }
                            case 18: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                PackageInfo packageInfo = getPackageInfo(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (!(packageInfo != null)) {
                                    reply.writeInt(0);
                                } else {
                                    reply.writeInt(1);
                                    packageInfo.writeToParcel(reply, 1);
                                }
                                return true;
                            }
                            case 19: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ParcelableList<ActivityInfo> activityInfo = getPackageInfoActivities(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (!(activityInfo != null)) {
                                    reply.writeInt(0);
                                } else {
                                    int currentBBB = flipCounterB;
                                    int sumbitThree = ((currentBBB & 16) + (currentBBB | 16)) - 1;
                                    flipCounterA = sumbitThree % 128;
                                    int modBitSix = sumbitThree % 2;
                                    reply.writeInt(1);
                                    activityInfo.writeToParcel(reply, 1);
                                }
                                return true;
                            }
                            case 20: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ParcelableList<ServiceInfo> serviceInfo = getPackageInfoServices(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (!(serviceInfo != null)) {
                                    reply.writeInt(0);
                                } else {
                                    int currentAAAAA = flipCounterA;
                                    int sumBitFour = ((currentAAAAA | 63) << 1) - (currentAAAAA ^ 63);
                                    flipCounterB = sumBitFour % 128;
                                    int modBitFour = sumBitFour % 2;
                                    reply.writeInt(1);
                                    serviceInfo.writeToParcel(reply, 1);
                                }
                                return true;
                            }
                            case 21: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ParcelableList<ActivityInfo> receiverInfo = getPackageInfoReceivers(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (receiverInfo != null) {
                                    reply.writeInt(1);
                                    receiverInfo.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 22: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ParcelableList<ProviderInfo> providerInfo = getPackageInfoProviders(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (providerInfo != null) {
                                    int currentBBBBBB = flipCounterB;
                                    int sumBitThree = (currentBBBBBB + 2) - 1;
                                    flipCounterA = sumBitThree % 128;
                                    int modbitOne = sumBitThree % 2;
                                    reply.writeInt(1);
                                    providerInfo.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 23: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                PackageInfo packageInfoAsUser = getPackageInfoAsUser(data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (packageInfoAsUser != null) {
                                    reply.writeInt(1);
                                    packageInfoAsUser.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 24: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ApplicationInfo applicationInfo = getApplicationInfo(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (!(applicationInfo != null)) {
                                    reply.writeInt(0);
                                } else {
                                    reply.writeInt(1);
                                    applicationInfo.writeToParcel(reply, 1);
                                }
                                return true;
                            }
                            case 25: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ApplicationInfo applicationInfoAsUser = getApplicationInfoAsUser(data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (applicationInfoAsUser != null) {
                                    int currentAAAAAAA = flipCounterA;
                                    int sumBitFour = (currentAAAAAAA + 121) - 0;
                                    flipCounterB = sumBitFour % 128;
                                    int modBitFour = sumBitFour % 2;
                                    reply.writeInt(1);
                                    applicationInfoAsUser.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 26: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // The component is read behind its presence int and arrives as
                                // null when that int is 0, so getActivityInfo must accept a null
                                // component.
                                ActivityInfo activityInfo2 = getActivityInfo(0 != data.readInt() ? ComponentName.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (activityInfo2 != null) {
                                    int currentAAAAAAAA = flipCounterB;
                                    int sumBitFave = (currentAAAAAAAA + 61) - 0;
                                    flipCounterA = sumBitFave % 128;
                                    int modBitSeven = sumBitFave % 2;
                                    reply.writeInt(1);
                                    activityInfo2.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 27: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                Intent activityIntent = null;
                                // The Intent is read in its own statement here, but still before
                                // the resolved type, flags and user id, keeping the wire order.
                                if (0 != data.readInt()) {
                                    activityIntent = Intent.CREATOR.createFromParcel(data);
                                } else {
                                    int currentBSeven = flipCounterB;
                                    int sumBitSeven = (currentBSeven & 0x4b) + (currentBSeven | 0x4b);
                                    flipCounterA = sumBitSeven % 128;
                                    int modBitEight = sumBitSeven % 2;
                                }
                                ParceledListSlice<ResolveInfo> resolveInfos = queryIntentActivities(activityIntent, data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (resolveInfos != null) {
                                    reply.writeInt(1);
                                    resolveInfos.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 28: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ParceledListSlice<ProviderInfo> providerInfos = queryContentProviders(data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (providerInfos != null) {
                                    reply.writeInt(1);
                                    providerInfos.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 29: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                PermissionInfo permissionInfo = getPermissionInfo(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (permissionInfo != null) {
                                    reply.writeInt(1);
                                    permissionInfo.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 30: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ActivityInfo receiverInfo2 = getReceiverInfo(0 != data.readInt() ? ComponentName.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (receiverInfo2 != null) {
                                    int currentAAAAAAAAA = flipCounterB;
                                    int sumBitFour = (currentAAAAAAAAA + 48) - 1;
                                    flipCounterA = sumBitFour % 128;
                                    int l = sumBitFour % 2;
                                    reply.writeInt(1);
                                    receiverInfo2.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 31: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ServiceInfo serviceInfo2 = getServiceInfo(0 != data.readInt() ? ComponentName.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (serviceInfo2 != null) {
                                    int currentAAAAAAAAAA = flipCounterA;
                                    int sumBitFave = ((currentAAAAAAAAAA | 44) + (currentAAAAAAAAAA & 44)) - 1;
                                    flipCounterB = sumBitFave % 128;
                                    int modBitTwo = sumBitFave % 2;
                                    reply.writeInt(1);
                                    serviceInfo2.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 32: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ProviderInfo providerInfo2 = getProviderInfo(0 != data.readInt() ? ComponentName.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (!(providerInfo2 != null)) {
                                    reply.writeInt(0);
                                } else {
                                    int currentAAAAAAAAAAAA = flipCounterA;
                                    int sumbitThree = currentAAAAAAAAAAAA + 113;
                                    flipCounterB = sumbitThree % 128;
                                    int modPTwo = sumbitThree % 2;
                                    if (!(modPTwo == 0)) {
                                        reply.writeInt(1);
                                        providerInfo2.writeToParcel(reply, 1);
                                    } else {
                                        reply.writeInt(1);
                                        providerInfo2.writeToParcel(reply, 0);
                                    }
                                }
                                return true;
                            }
                            case 33: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                PermissionGroupInfo permissionGroupInfo = getPermissionGroupInfo(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (permissionGroupInfo != null) {
                                    int currentBBBBBBB = flipCounterB;
                                    int sumbitThree = (currentBBBBBBB + 118) - 1;
                                    flipCounterA = sumbitThree % 128;
                                    int modbitBOne = sumbitThree % 2;
                                    if (!(modbitBOne != 0)) {
                                        reply.writeInt(1);
                                    } else {
                                        reply.writeInt(0);
                                    }
                                    permissionGroupInfo.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 34: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                int result2 = checkPermission(data.readString(), data.readString(), data.readInt());
                                reply.writeNoException();
                                reply.writeInt(result2);
                                return true;
                            }
                            case 35: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                int uidPermission = checkUidPermission(data.readString(), data.readInt(), data.readString());
                                reply.writeNoException();
                                reply.writeInt(uidPermission);
                                return true;
                            }
                            case 36: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ResolveInfo resolveInfo2 = resolveIntent(0 != data.readInt() ? Intent.CREATOR.createFromParcel(data) : null, data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (resolveInfo2 != null) {
                                    int currentPBBBBBB = flipCounterB;
                                    int sumBitThree = (currentPBBBBBB & 7) + (currentPBBBBBB | 7);
                                    flipCounterA = sumBitThree % 128;
                                    reply.writeInt(sumBitThree % 2 != 0 ? 0 : 1);
                                    resolveInfo2.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 37: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                Intent serviceIntent = null;
                                // As in case 27, the Intent block is consumed before the remaining
                                // three values.
                                if (0 != data.readInt()) {
                                    int currentANine = flipCounterA + 9;
                                    flipCounterB = currentANine % 128;
                                    int modBitNine = currentANine % 2;
                                    serviceIntent = Intent.CREATOR.createFromParcel(data);
                                }
                                ResolveInfo serviceTNine = resolveService(serviceIntent, data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (serviceTNine != null) {
                                    reply.writeInt(1);
                                    serviceTNine.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 38: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                int result1 = checkSignatures(data.readString(), data.readString());
                                reply.writeNoException();
                                reply.writeInt(result1);
                                return true;
                            }
                            case 39: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                int result = checkUidSignatures(data.readInt(), data.readInt());
                                reply.writeNoException();
                                reply.writeInt(result);
                                return true;
                            }
                            case 40: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // componentName stays null when its presence int is 0; the three
                                // ints newState, flags and user id follow either way.
                                ComponentName componentName = null;
                                if (0 != data.readInt()) {
                                    int currentASeven = flipCounterA;
                                    int sumBitSeven = ((currentASeven | 7) << 1) - (currentASeven ^ 7);
                                    flipCounterB = sumBitSeven % 128;
                                    if (sumBitSeven % 2 == 0) {
                                        ComponentName.CREATOR.createFromParcel(data);
                                        throw new NullPointerException();
                                    }
                                    componentName = ComponentName.CREATOR.createFromParcel(data);
                                }
                                setComponentEnabledSetting(componentName, data.readInt(), data.readInt(), data.readInt());
                                // No result follows the header, and the Proxy's
                                // setComponentEnabledSetting reads nothing after readException.
                                reply.writeNoException();
                                return true;
                            }
                            case 41: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                int enabledSecondsGenerateThree = getComponentEnabledSetting(0 != data.readInt() ? ComponentName.CREATOR.createFromParcel(data) : null, data.readInt());
                                reply.writeNoException();
                                reply.writeInt(enabledSecondsGenerateThree);
                                return true;
                            }
                            case 42: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                String[] packageForUid2 = getPackagesForUid(data.readInt());
                                reply.writeNoException();
                                reply.writeStringArray(packageForUid2);
                                return true;
                            }
                            case 43: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                String nameForuid = getNameForUid(data.readInt());
                                reply.writeNoException();
                                reply.writeString(nameForuid);
                                return true;
                            }
                            case 44: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ProviderInfo providerPInfo = resolveContentProvider(data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (providerPInfo != null) {
                                    reply.writeInt(1);
                                    providerPInfo.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 45: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ParceledListSlice<ResolveInfo> resolveInfoServices = queryIntentServices(0 != data.readInt() ? Intent.CREATOR.createFromParcel(data) : null, data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (resolveInfoServices != null) {
                                    reply.writeInt(1);
                                    resolveInfoServices.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 46: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                Intent receiverIntent = null;
                                if (0 != data.readInt()) {
                                    int currentBPBBBB = flipCounterB;
                                    int sumBitTwo = (((currentBPBBBB & 109) << 1) + (currentBPBBBB ^ 109));
                                    flipCounterA = sumBitTwo % 128;
                                    int modBitOneFive = sumBitTwo % 2;
                                    receiverIntent = Intent.CREATOR.createFromParcel(data);
                                }
                                ParceledListSlice<ResolveInfo> resolveInfoReceivers = queryIntentReceivers(receiverIntent, data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (resolveInfoReceivers != null) {
                                    reply.writeInt(1);
                                    resolveInfoReceivers.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 47: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                Intent providerIntent = null;
                                if (0 != data.readInt()) {
                                    int currentB2 = (flipCounterA + 63) - 0;
                                    flipCounterB = currentB2 % 128;
                                    int modBitThirtyFive = currentB2 % 2;
                                    providerIntent = Intent.CREATOR.createFromParcel(data);
                                }
                                ParceledListSlice<ResolveInfo> resolveInfoContentProviders = queryIntentContentProviders(providerIntent, data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (resolveInfoContentProviders != null) {
                                    reply.writeInt(1);
                                    resolveInfoContentProviders.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 48: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // Left-to-right evaluation consumes the whole component block,
                                // presence int and parcel, before the Intent's presence int is
                                // read.
                                boolean supported = activitySupportsIntent(0 != data.readInt() ? ComponentName.CREATOR.createFromParcel(data) : null, 0 != data.readInt() ? Intent.CREATOR.createFromParcel(data) : null, data.readString());
                                reply.writeNoException();
                                reply.writeInt(supported ? 1 : 0);
                                return true;
                            }
                            case 49: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ParceledListSlice<ApplicationInfo> packageInstallAppInfos = getInstalledApplications(data.readInt());
                                reply.writeNoException();
                                if (packageInstallAppInfos != null) {
                                    reply.writeInt(1);
                                    packageInstallAppInfos.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 50: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // readStrongBinder gives the observer's binder or null, and
                                // IPackageDataObserver.Stub.asInterface maps null to null, a local
                                // binder to its own object and a remote one to a proxy.
                                clearApplicationUserData(data.readString(), IPackageDataObserver.Stub.asInterface(data.readStrongBinder()), data.readInt());
                                // Only the exception header is written; clearApplicationUserData
                                // has no result to send.
                                reply.writeNoException();
                                return true;
                            }
                            case 51: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ParcelableList<PackageDetailInfo> packageList = getInstalledPackageDetails(data.readInt());
                                reply.writeNoException();
                                if (packageList != null) {
                                    int currentBPVBBB = flipCounterA;
                                    int sumbitBBT = (currentBPVBBB ^ 125) + ((currentBPVBBB & 125) << 1);
                                    flipCounterB = sumbitBBT % 128;
                                    if (sumbitBBT % 2 == 0) {
                                        reply.writeInt(1);
                                        packageList.writeToParcel(reply, 0);
                                    } else {
                                        reply.writeInt(1);
                                        packageList.writeToParcel(reply, 1);
                                    }
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 52: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                List<String> namesForReferrer = getNamesForReferrer(data.readString());
                                reply.writeNoException();
                                reply.writeStringList(namesForReferrer);
                                return true;
                            }
                            case 53: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // The three strings are read in the order source, config,
                                // callingPackage.
                                ResultParcel resultParcelFromConfig = installPackageFromConfig(data.readString(), data.readString(), data.readString());
                                reply.writeNoException();
                                if (resultParcelFromConfig != null) {
                                    reply.writeInt(1);
                                    resultParcelFromConfig.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 54: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                boolean installing = isPackageInstallationInProgress(data.readString());
                                reply.writeNoException();
                                reply.writeInt(installing ? 1 : 0);
                                return true;
                            }
                            case 55: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                String installerPackageName = getInstallerPackageName(data.readString());
                                reply.writeNoException();
                                reply.writeString(installerPackageName);
                                return true;
                            }
                            case 56: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ReceiverInfo receiverInfo1 = getReceiverInfoFromComponent(0 != data.readInt() ? ComponentName.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (receiverInfo1 != null) {
                                    int currentPVBBBBB = flipCounterB;
                                    int sumbitBBTTT = (currentPVBBBBB ^ 101) + ((currentPVBBBBB & 101) << 1);
                                    flipCounterA = sumbitBBTTT % 128;
                                    int i = sumbitBBTTT % 2;
                                    if (i != 0) {
                                        reply.writeInt(0);
                                        receiverInfo1.writeToParcel(reply, 1);
                                    } else {
                                        reply.writeInt(1);
                                        receiverInfo1.writeToParcel(reply, 1);
                                    }
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 57: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // Unlike the other component lookups, this case reads no user id
                                // after flags.
                                InstrumentationInfo instrumentationInfo = getInstrumentationInfo(0 != data.readInt() ? ComponentName.CREATOR.createFromParcel(data) : null, data.readInt());
                                reply.writeNoException();
                                if (instrumentationInfo != null) {
                                    reply.writeInt(1);
                                    instrumentationInfo.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 58: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                EnvironmentInfo environmentInfo = getPackageEnvironmentInfo(data.readString());
                                reply.writeNoException();
                                if (environmentInfo != null) {
                                    reply.writeInt(1);
                                    environmentInfo.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            case 59: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                PackageDetailInfo packageDetailInfo = getPackageDetailInfo(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (!(packageDetailInfo != null)) {
                                    reply.writeInt(0);
                                } else {
                                    int currentBPVBDDDTTT = (flipCounterB + 29) - 0;
                                    flipCounterA = currentBPVBDDDTTT % 128;
                                    int modbitNineteen = currentBPVBDDDTTT % 2;
                                    if (!(modbitNineteen == 0)) {
                                        reply.writeInt(0);
                                        packageDetailInfo.writeToParcel(reply, 1);
                                    } else {
                                        reply.writeInt(1);
                                        packageDetailInfo.writeToParcel(reply, 1);
                                    }
                                }
                                return true;
                            }
                            case 60: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                ResultParcel resultParcelUninstall = uninstallPackageFromConfig(data.readString(), data.readString());
                                reply.writeNoException();
                                if (resultParcelUninstall != null) {
                                    int currentBPVBDDDTTTT = flipCounterB;
                                    int sumBtiTwenty = ((currentBPVBDDDTTTT | 25) << 1) - (currentBPVBDDDTTTT ^ 25);
                                    flipCounterA = sumBtiTwenty % 128;
                                    int modbitTwenty = sumBtiTwenty % 2;
                                    reply.writeInt(1);
                                    resultParcelUninstall.writeToParcel(reply, 1);
                                } else {
                                    reply.writeInt(0);
                                }
                                return true;
                            }
                            default:
                                // Codes not listed fall to Binder.onTransact; a false result there
                                // reaches the calling Proxy as a transact that returned false,
                                // which is what triggers its default-implementation fallback.
                                return super.onTransact(code, data, reply, flags);
                        }
                }
            } else {
                // Answers Binder's interface query with the descriptor string, with no token check
                // and no other reply data.
                reply.writeString("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                return true;
            }
        }

        /**
         * Returns this Stub when the char test yields zero. From flipCounterA's start value 0,
         * transformedA = 0 + 39 = 39 and secondTransform = 39 + 51 = 90, which is even, so the
         * char is zero and this is returned.
         */
        @Override
        public IBinder asBinder() {
            int transformedA = (flipCounterA & 39) + (39 | flipCounterA);
            flipCounterB = transformedA % 128;
            boolean conditionCheck = transformedA % 2 != 0;
            int secondTransform = (flipCounterB & 51) + (51 | flipCounterB);
            flipCounterA = secondTransform % 128;
            if ((secondTransform % 2 != 0 ? 'P' : (char) 0) == '\000') {
                return this;
            }
            throw null;
        }

        // Forwards calls over the remote binder, falling back to the default
        // implementation when the transaction is not handled.
        private static class Proxy implements IPackageManager {
            /**
             * lastIndex and index are static, so every Proxy in the process shares them; each
             * update takes a value modulo 128, keeping both in 0..127.
             */
            private static int lastIndex;
            private static int index = 1;
            /**
             * Fallback for every Proxy method when remote.transact returns false; it is written
             * only through Stub.setDefaultImpl, which accepts one non-null value.
             */
            public static IPackageManager sDefaultImpl;
            /**
             * The binder all calls are sent over; asInterface only constructs a Proxy with a
             * non-null binder.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Gives back the wrapped binder when the counter test is odd. From lastIndex 0,
             * transformedLastA = 7, so index becomes 7 and the odd branch returns remote.
             */
            @Override
            public IBinder asBinder() {
                int transformedLastA = (lastIndex + 7);
                int transformedA = transformedLastA % 128;
                index = transformedA;
                boolean conditionCheck = !(transformedLastA % 2 == 0);
                if (conditionCheck) {
                    return remote;
                }
                IBinder result = remote;
                try {
                    int dummyDivision = 29 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                return result;
            }

            /**
             * Writes the token, the nullable component, the nullable Intent and the resolved type,
             * sends transaction 48 and decodes the reply int; _result starts true and is cleared
             * only when that int is zero.
             */
            @Override
            public boolean activitySupportsIntent(ComponentName className, Intent intent, String resolvedType)
                    throws RemoteException {
                try {
                    int transformedLastA = (lastIndex + 87);
                    int transformedA = transformedLastA % 128;
                    index = transformedA;
                    boolean conditionCheck = transformedLastA % 2 == 0;
                    // Both parcels come from Parcel's pool and go back in the finally block,
                    // including when the default implementation answers and the method returns
                    // early.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result = true;
                    try {
                        // The token must be the first write because case 48 checks it before
                        // reading anything else.
                        _data.writeInterfaceToken(DESCRIPTOR);
                        if (conditionCheck) {
                            int dummyDivision = 47 / 0;
                        }
                        if (className != null) {
                            _data.writeInt(1);
                            // Arguments are flattened with flag 0; the return-value flag is only
                            // used when the Stub writes results.
                            className.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        if (intent != null) {
                            int transformedLastB = (lastIndex + 89);
                            index = transformedLastB % 128;
                            if (transformedLastB % 2 == 0) {
                                _data.writeInt(0);
                            } else {
                                _data.writeInt(1);
                            }
                            intent.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        // resolvedType may be null, and writeString carries it through as null.
                        _data.writeString(resolvedType);
                        boolean _status = remote.transact(48, _data, _reply, 0);
                        // When the remote leaves the call unhandled and a default implementation
                        // is set, that implementation answers the whole call and the reply is
                        // never parsed.
                        if (!_status && Stub.getDefaultImpl() != null) {
                            int transformedB2 = (index + 83);
                            lastIndex = transformedB2 % 128;
                            return Stub.getDefaultImpl().activitySupportsIntent(className, intent, resolvedType);
                        }
                        // readException throws locally any exception the Stub side recorded, so
                        // the result int is only read after a successful remote call.
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            int transformedLastC = lastIndex + 119;
                            index = transformedLastC % 128;
                        } else {
                            int transformedLastD = index + 91;
                            lastIndex = transformedLastD % 128;
                            _result = false;
                        }
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    // Catching Throwable lets the method route every failure through rethrow$
                    // while declaring only RemoteException.
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends permName, pkgName and userId, then returns the int that follows the exception
             * header; a default implementation answers instead when the remote leaves the call
             * unhandled.
             */
            @Override
            public int checkPermission(String permName, String pkgName, int userId) throws RemoteException {
                try {
                    int transformedLastC = index + 41;
                    int transformedC = transformedLastC % 128;
                    lastIndex = transformedC;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(permName);
                        _data.writeString(pkgName);
                        _data.writeInt(userId);
                        boolean _status;
                        if (transformedLastC % 2 != 0) {
                            _status = remote.transact(37, _data, _reply, 1);
                        } else {
                            _status = remote.transact(34, _data, _reply, 0);
                        }
                        if (!_status && Stub.getDefaultImpl() != null) {
                            int _result2 = Stub.getDefaultImpl().checkPermission(permName, pkgName, userId);
                            int transformedLastD = (lastIndex + 67);
                            int transformedD = transformedLastD % 128;
                            index = transformedD;
                            return _result2;
                        }
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the two package names in order and returns the single int the reply carries
             * after its exception header.
             */
            @Override
            public int checkSignatures(String pkg1, String pkg2) throws RemoteException {
                try {
                    int transformedLastC = (index + 51);
                    int transformedC = transformedLastC % 128;
                    lastIndex = transformedC;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(pkg1);
                        _data.writeString(pkg2);
                        boolean _status = remote.transact(38, _data, _reply, 0);
                        if (!_status && Stub.getDefaultImpl() != null) {
                            int transformedLastD = (index + 51);
                            lastIndex = transformedLastD % 128;
                            if (transformedLastD % 2 == 0) {
                                return Stub.getDefaultImpl().checkSignatures(pkg1, pkg2);
                            }
                            Stub.getDefaultImpl().checkSignatures(pkg1, pkg2);
                            throw null;
                        }
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * The uid is written between the two strings, the order in which case 35 reads them.
             */
            @Override
            public int checkUidPermission(String permName, int uid, String callingPackage) throws
                    RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(permName);
                        _data.writeInt(uid);
                        _data.writeString(callingPackage);
                        boolean _status = remote.transact(35, _data, _reply, 0);
                        // The fallback is only considered when transact returns false; without a
                        // default implementation, control falls through to readException on the
                        // reply.
                        if (!_status) {
                            int transformedLastC = (lastIndex + 95);
                            int transformedC = transformedLastC % 128;
                            index = transformedC;
                            if (Stub.getDefaultImpl() != null) {
                                int transformedLastD = index + 99;
                                int transformedD = transformedLastD % 128;
                                lastIndex = transformedD;
                                return Stub.getDefaultImpl().checkUidPermission(permName, uid, callingPackage);
                            }
                        }
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the two uids in order and returns the reply's int, or the default
             * implementation's answer when the remote leaves the call unhandled.
             */
            @Override
            public int checkUidSignatures(int uid1, int uid2) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeInt(uid1);
                        _data.writeInt(uid2);
                        boolean _status = remote.transact(39, _data, _reply, 0);
                        if (!_status) {
                            int transformedLastC = (index + 99);
                            int transformedC = transformedLastC % 128;
                            lastIndex = transformedC;
                            if (Stub.getDefaultImpl() != null) {
                                int _result2 = Stub.getDefaultImpl().checkUidSignatures(uid1, uid2);
                                int transformedLastD = (index + 123);
                                int transformedD = transformedLastD % 128;
                                lastIndex = transformedD;
                                if (transformedLastD % 2 == 0) {
                                    return _result2;
                                }
                                throw null;
                            }
                        }
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Fire-and-wait call with no result: it sends the package name, the observer's binder
             * and the user id, and completes once readException finds no error.
             */
            @Override
            public void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId)
                    throws RemoteException {
                try {
                    int transformedLastA = (index + 99);
                    int transformedA = transformedLastA % 128;
                    lastIndex = transformedA;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        // The observer crosses as its binder, or null when there is none; case 50
                        // turns it back into an interface.
                        _data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                        _data.writeInt(userId);
                        boolean _status = remote.transact(50, _data, _reply, 0);
                        // When the remote handled the call, or no default exists, only the
                        // exception header is read, because nothing follows it.
                        if (_status || Stub.getDefaultImpl() == null) {
                            _reply.readException();
                            return;
                        }
                        int transformedLastB = (lastIndex + 61);
                        index = transformedLastB % 128;
                        // Otherwise the default implementation performs the clear itself, and the
                        // finally block still recycles the unused parcels.
                        Stub.getDefaultImpl().clearApplicationUserData(packageName, observer, userId);
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Writes the component behind a presence int, then flags and user id, and decodes the
             * ActivityInfo that case 26 sends behind its own presence int.
             */
            @Override
            public ActivityInfo getActivityInfo(ComponentName className, int flags, int userId)
                    throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        if (className != null) {
                            int transformedLastB = index + 73;
                            int transformedB = transformedLastB % 128;
                            lastIndex = transformedB;
                            _data.writeInt(1);
                            className.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        _data.writeInt(flags);
                        _data.writeInt(userId);
                        boolean _status = remote.transact(26, _data, _reply, 0);
                        if (!_status && Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getActivityInfo(className, flags, userId);
                        }
                        _reply.readException();
                        // A zero presence int means the Stub's method returned null, so nothing
                        // follows it in the reply.
                        if (_reply.readInt() == 0) {
                            return null;
                        }
                        // Reached only after a nonzero presence int, so ActivityInfo's fields
                        // follow in the reply.
                        ActivityInfo info = ActivityInfo.CREATOR.createFromParcel(_reply);
                        int transformedLastC = index + 97;
                        lastIndex = transformedLastC % 128;
                        return info;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends package name and flags, then rebuilds an ApplicationInfo from the reply when
             * its presence int is nonzero.
             */
            @Override
            public ApplicationInfo getApplicationInfo(String packageName, int flags) throws RemoteException {
                try {
                    int transformedLastB = (index + 37);
                    int transformedB = transformedLastB % 128;
                    lastIndex = transformedB;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        _data.writeInt(flags);
                        // null stays the result when the reply's presence int is zero.
                        ApplicationInfo applicationInfo = null;
                        boolean _status = remote.transact(24, _data, _reply, 0);
                        if (!_status) {
                            int transformedLastA = lastIndex + 45;
                            index = transformedLastA % 128;
                            if (transformedLastA % 2 == 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().getApplicationInfo(packageName, flags);
                            }
                        }
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            int transformedLastD = (lastIndex + 111);
                            int transformedD = transformedLastD % 128;
                            index = transformedD;
                            if (transformedLastD % 2 == 0) {
                                ApplicationInfo.CREATOR.createFromParcel(_reply);
                                throw null;
                            }
                            applicationInfo = ApplicationInfo.CREATOR.createFromParcel(_reply);
                        }
                        return applicationInfo;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Same exchange as getApplicationInfo with the user id appended, sent as transaction
             * 25.
             */
            @Override
            public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) throws
                    RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        _data.writeInt(flags);
                        _data.writeInt(userId);
                        ApplicationInfo applicationInfo = null;
                        boolean _status = remote.transact(25, _data, _reply, 0);
                        if (!_status) {
                            int transformedLastB = (lastIndex + 57);
                            int transformedB = transformedLastB % 128;
                            index = transformedB;
                            if (transformedLastB % 2 == 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().getApplicationInfoAsUser(packageName, flags, userId);
                            }
                        }
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            applicationInfo = ApplicationInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            int transformedLastD = (lastIndex + 67);
                            int transformedD = transformedLastD % 128;
                            index = transformedD;
                        }
                        return applicationInfo;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }
            // Call counters; their parity steers some of the branches below.
            private static int indexB;
            private static int lastIndexB = 1;

            public String getInterfaceDescriptor() {
                // The modulo keeps both counters in 0..127. With the starting lastIndexB of 1, the
                // sum is 116, so indexB becomes 116. The even branch then runs and sets lastIndexB
                // to (116 + 95) % 128 = 83.
                int next = lastIndexB + 115;
                indexB = next % 128;
                if (next % 2 == 0) {
                    int step = indexB + 95;
                    lastIndexB = step % 128;
                    return Stub.DESCRIPTOR;
                }
                throw null;
            }

            /**
             * Parcels are recycled by hand on the success path and in the catch before rethrowing,
             * instead of in a finally, so each path recycles them exactly once.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public List<String> getInstalledPackageNames() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    List<String> packageNames = null;
                    // delegated records that the default implementation produced the list, so the
                    // reply is not read afterwards.
                    boolean delegated = false;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        if (!this.remote.transact(17, data, reply, 0)) {
                            int step = indexB + 83;
                            lastIndexB = step % 128;
                            if (Stub.getDefaultImpl() != null) {
                                packageNames = Stub.getDefaultImpl().getInstalledPackageNames();
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            // createStringArrayList returns null when the Stub wrote a null list.
                            packageNames = reply.createStringArrayList();
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (!delegated) {
                        int step = indexB + 57;
                        lastIndexB = step % 128;
                    }
                    return packageNames;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the package name with transaction 8 and returns the string array from the
             * reply, or the default implementation's array when the remote leaves the call
             * unhandled.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public String[] getDangerousPermissions(String packageName) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String[] permissions;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeString(packageName);
                        if (!this.remote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            int step = lastIndexB + 33;
                            indexB = step % 128;
                            permissions = Stub.getDefaultImpl().getDangerousPermissions(packageName);
                        } else {
                            reply.readException();
                            // createStringArray mirrors the Stub's writeStringArray, so a null
                            // array comes back as null.
                            permissions = reply.createStringArray();
                            int step = lastIndexB + 95;
                            indexB = step % 128;
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    return permissions;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the package name and returns the single string of the reply, which is null
             * when the Stub returned null.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public String getHostPackageName(String packageName) throws RemoteException {
                try {
                    int next = lastIndexB + 65;
                    indexB = next % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String hostPackageName;
                    boolean failAfterDelegate = false;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeString(packageName);
                        boolean handled = next % 2 != 0
                                ? this.remote.transact(21, data, reply, 1)
                                : this.remote.transact(11, data, reply, 0);
                        if (!handled && Stub.getDefaultImpl() != null) {
                            int step = lastIndexB + 47;
                            indexB = step % 128;
                            failAfterDelegate = step % 2 != 0;
                            hostPackageName = Stub.getDefaultImpl().getHostPackageName(packageName);
                        } else {
                            reply.readException();
                            hostPackageName = reply.readString();
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (failAfterDelegate) {
                        int ignored = 56 / 0;
                    }
                    return hostPackageName;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the flags and rebuilds the package list from the reply when its presence int
             * is nonzero; delegated marks an answer taken from the default implementation.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public ParceledListSlice<PackageInfo> getInstalledPackages(int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParceledListSlice packages;
                    boolean delegated = false;
                    boolean parseFailure = false;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeInt(flags);
                        if (!this.remote.transact(16, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            packages = Stub.getDefaultImpl().getInstalledPackages(flags);
                            delegated = true;
                        } else {
                            reply.readException();
                            if (reply.readInt() == 0) {
                                packages = null;
                            } else {
                                int step = indexB + 13;
                                lastIndexB = step % 128;
                                parseFailure = step % 2 == 0;
                                // ParceledListSlice.CREATOR rebuilds the list the Stub wrote after
                                // its presence int.
                                packages = ParceledListSlice.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    if (parseFailure) {
                        int ignored = 63 / 0;
                    }
                    reply.recycle();
                    data.recycle();
                    if (delegated) {
                        return packages;
                    }
                    int step = lastIndexB + 3;
                    indexB = step % 128;
                    if (step % 2 != 0) {
                        int ignored = 93 / 0;
                    }
                    return packages;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the flags with transaction 49 and returns the ParceledListSlice behind the
             * reply's presence int, or null when that int is zero.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParceledListSlice applications = null;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeInt(flags);
                        boolean delegated = false;
                        if (!this.remote.transact(49, data, reply, 0)) {
                            int step = indexB + 111;
                            lastIndexB = step % 128;
                            if (step % 2 != 0) {
                                if (Stub.getDefaultImpl() != null) {
                                    applications = Stub.getDefaultImpl().getInstalledApplications(flags);
                                    delegated = true;
                                }
                            } else {
                                IPackageManager defaultImpl = Stub.getDefaultImpl();
                                int ignored = 87 / 0;
                                if (defaultImpl != null) {
                                    applications = Stub.getDefaultImpl().getInstalledApplications(flags);
                                    delegated = true;
                                }
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                applications = ParceledListSlice.CREATOR.createFromParcel(reply);
                            } else {
                                applications = null;
                                int step = indexB + 59;
                                lastIndexB = step % 128;
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    return applications;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the package name and returns the reply's string, or the default
             * implementation's answer when the remote leaves the call unhandled.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public String getInstallerPackageName(String packageName) throws RemoteException {
                try {
                    int next = indexB + 65;
                    lastIndexB = next % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String installerPackageName;
                    boolean delegated = false;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeString(packageName);
                        boolean handled = next % 2 == 0
                                ? this.remote.transact(15, data, reply, 0)
                                : this.remote.transact(55, data, reply, 0);
                        if (!handled && Stub.getDefaultImpl() != null) {
                            int step = indexB + 63;
                            lastIndexB = step % 128;
                            installerPackageName = Stub.getDefaultImpl().getInstallerPackageName(packageName);
                            delegated = true;
                        } else {
                            reply.readException();
                            installerPackageName = reply.readString();
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (delegated) {
                        int step = lastIndexB + 37;
                        indexB = step % 128;
                    }
                    return installerPackageName;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Writes the component behind a presence int and the user id, then returns the int
             * that case 41 writes after the exception header.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public int getComponentEnabledSetting(ComponentName component, int userId) throws RemoteException {
                try {
                    int next = indexB + 17;
                    lastIndexB = next % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    if (next % 2 == 0) {
                        try {
                            data.writeInterfaceToken(Stub.DESCRIPTOR);
                            throw null;
                        } catch (Throwable e) {
                            reply.recycle();
                            data.recycle();
                            throw e;
                        }
                    }
                    boolean delegated;
                    int result;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        if (component == null) {
                            data.writeInt(0);
                        } else {
                            int step = lastIndexB + 9;
                            indexB = step % 128;
                            data.writeInt(1);
                            component.writeToParcel(data, 0);
                        }
                        data.writeInt(userId);
                        // delegated is true only when the remote left the call unhandled and a
                        // default exists; otherwise the reply's int is the result.
                        delegated = !this.remote.transact(41, data, reply, 0) && Stub.getDefaultImpl() != null;
                        if (delegated) {
                            result = Stub.getDefaultImpl().getComponentEnabledSetting(component, userId);
                        } else {
                            reply.readException();
                            result = reply.readInt();
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (delegated) {
                        return result;
                    }
                    int step = lastIndexB + 115;
                    indexB = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Writes the component behind a presence int and the flags, with no user id, then
             * rebuilds an InstrumentationInfo when the reply's presence int is nonzero.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public InstrumentationInfo getInstrumentationInfo(ComponentName className, int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    InstrumentationInfo instrumentationInfo = null;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        if (className == null) {
                            data.writeInt(0);
                        } else {
                            int step = indexB + 53;
                            lastIndexB = step % 128;
                            if (step % 2 == 0) {
                                data.writeInt(0);
                                className.writeToParcel(data, 1);
                            } else {
                                data.writeInt(1);
                                className.writeToParcel(data, 0);
                            }
                        }
                        data.writeInt(flags);
                        boolean delegated = false;
                        if (!this.remote.transact(57, data, reply, 0)) {
                            int step = lastIndexB + 41;
                            indexB = step % 128;
                            if (step % 2 != 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                int next = lastIndexB + 45;
                                indexB = next % 128;
                                instrumentationInfo = Stub.getDefaultImpl().getInstrumentationInfo(className, flags);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                instrumentationInfo = InstrumentationInfo.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    return instrumentationInfo;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the user id with transaction 51 and returns the ParcelableList behind the
             * reply's presence int, or null when that int is zero.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public ParcelableList<PackageDetailInfo> getInstalledPackageDetails(int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParcelableList details = null;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeInt(userId);
                        boolean delegated = false;
                        if (!this.remote.transact(51, data, reply, 0)) {
                            int step = indexB + 71;
                            lastIndexB = step % 128;
                            if (step % 2 == 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                details = Stub.getDefaultImpl().getInstalledPackageDetails(userId);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                int next = lastIndexB + 103;
                                indexB = next % 128;
                                details = ParcelableList.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    return details;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends name and flags with transaction 18 and returns the PackageInfo behind the
             * reply's presence int.
             */
            @Override
            public PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        _data.writeInt(flags);
                        // Despite its name, transact holds the negated result, so true here means
                        // the remote did not handle the call.
                        boolean transact = !this.remote.transact(18, _data, _reply, 0);
                        if (transact) {
                            int i = lastIndex + 95;
                            index = i % 128;
                            if (Stub.getDefaultImpl() != null) {
                                PackageInfo _result = Stub.getDefaultImpl().getPackageInfo(packageName, flags);
                                int i2 = lastIndex + 15;
                                index = i2 % 128;
                                if (i2 % 2 != 0) {
                                    return _result;
                                }
                                throw null;
                            }
                        }
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            index = (lastIndex + 75) % 128;
                            return PackageInfo.CREATOR.createFromParcel(_reply);
                        }
                        return null;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Sends the uid and returns the single string of the reply, or the default
             * implementation's answer when the remote leaves the call unhandled.
             */
            @Override
            public String getNameForUid(int uid) throws RemoteException {
                try {
                    int i = index + 85;
                    lastIndex = i % 128;
                    if (i % 2 != 0) {
                        Parcel _data = Parcel.obtain();
                        Parcel _reply = Parcel.obtain();
                        try {
                            _data.writeInterfaceToken(DESCRIPTOR);
                            _data.writeInt(uid);
                            if (!this.remote.transact(30, _data, _reply, 1)) {
                                if (Stub.getDefaultImpl() != null) {
                                    int i2 = lastIndex + 59;
                                    index = i2 % 128;
                                    if (i2 % 2 != 0) {
                                        return Stub.getDefaultImpl().getNameForUid(uid);
                                    }
                                    Stub.getDefaultImpl().getNameForUid(uid);
                                    throw null;
                                }
                            }
                            _reply.readException();
                            String _result = _reply.readString();
                            int i3 = index + 29;
                            lastIndex = i3 % 128;
                            if (i3 % 2 != 0) {
                                int length = 61 / 0;
                                return _result;
                            }
                            return _result;
                        } finally {
                            _reply.recycle();
                            _data.recycle();
                        }
                    } else {
                        Parcel _data2 = Parcel.obtain();
                        Parcel _reply2 = Parcel.obtain();
                        try {
                            _data2.writeInterfaceToken(DESCRIPTOR);
                            _data2.writeInt(uid);
                            if (!this.remote.transact(43, _data2, _reply2, 0)) {
                                if (Stub.getDefaultImpl() != null) {
                                    int i2 = lastIndex + 59;
                                    index = i2 % 128;
                                    if (i2 % 2 != 0) {
                                        return Stub.getDefaultImpl().getNameForUid(uid);
                                    }
                                    Stub.getDefaultImpl().getNameForUid(uid);
                                    throw null;
                                }
                            }
                            _reply2.readException();
                            String _result2 = _reply2.readString();
                            int i3 = index + 29;
                            lastIndex = i3 % 128;
                            if (i3 % 2 != 0) {
                                int length = 61 / 0;
                                return _result2;
                            }
                            return _result2;
                        } finally {
                            _reply2.recycle();
                            _data2.recycle();
                        }
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Sends name and flags with transaction 19 and rebuilds the ParcelableList when the
             * reply's presence int is nonzero.
             */
            @Override
            public ParcelableList<ActivityInfo> getPackageInfoActivities(String packageName, int flags) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        _data.writeInt(flags);
                        if (!this.remote.transact(19, _data, _reply, 0)) {
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().getPackageInfoActivities(packageName, flags);
                            }
                        }
                        _reply.readException();
                        ParcelableList _result;
                        if (_reply.readInt() != 0) {
                            lastIndex = (index + 17) % 128;
                            _result = ParcelableList.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        int i = lastIndex + 13;
                        index = i % 128;
                        if (i % 2 != 0) {
                            return _result;
                        }
                        throw null;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Sends the package name with transaction 4 and rebuilds a LaunchActivityInfo when the
             * reply's presence int is nonzero.
             */
            @Override
            public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        // The reply is parsed when the remote handled the call or when there is no
                        // default to ask; only the remaining case delegates.
                        if (this.remote.transact(4, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                            _reply.readException();
                            LaunchActivityInfo _result;
                            if (_reply.readInt() != 0) {
                                lastIndex = (index + 21) % 128;
                                _result = LaunchActivityInfo.CREATOR.createFromParcel(_reply);
                            } else {
                                _result = null;
                                lastIndex = (index + 33) % 128;
                            }
                            lastIndex = (index + 97) % 128;
                            return _result;
                        }
                        return Stub.getDefaultImpl().getLaunchActivityInfoForPackage(packageName);
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Sends the package name with transaction 15 and returns the launch Intent from the
             * reply.
             */
            @Override
            public Intent getLaunchIntentForPackage(String packageName) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        boolean transact = this.remote.transact(15, _data, _reply, 0);
                        if (!transact && Stub.getDefaultImpl() != null) {
                            index = (lastIndex + 121) % 128;
                            Intent _result = Stub.getDefaultImpl().getLaunchIntentForPackage(packageName);
                            int i = lastIndex + 105;
                            index = i % 128;
                            if (i % 2 != 0) {
                                return _result;
                            }
                            throw null;
                        }
                        _reply.readException();
                        // A nonzero presence int means an Intent follows; zero gives null.
                        return _reply.readInt() != 0 ? Intent.CREATOR.createFromParcel(_reply) : null;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Sends name, flags and user id with transaction 23; a zero presence int returns null
             * and a nonzero one rebuilds the PackageInfo.
             */
            @Override
            public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        _data.writeInt(flags);
                        _data.writeInt(userId);
                        if (!this.remote.transact(23, _data, _reply, 0)) {
                            int i = lastIndex + 93;
                            index = i % 128;
                            if (i % 2 == 0) {
                                Stub.getDefaultImpl();
                                int length = 32 / 0;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().getPackageInfoAsUser(packageName, flags, userId);
                            }
                        }
                        _reply.readException();
                        if (_reply.readInt() == 0) {
                            lastIndex = (index + 97) % 128;
                            return null;
                        }
                        return PackageInfo.CREATOR.createFromParcel(_reply);
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * The int written after the name is the value case 59 passes as getPackageDetailInfo's
             * second argument; the result is rebuilt only when the reply's presence int is
             * nonzero.
             */
            @Override
            public PackageDetailInfo getPackageDetailInfo(String packageName, int processId) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        _data.writeInt(processId);
                        if (!this.remote.transact(59, _data, _reply, 0)) {
                            int i = lastIndex + 87;
                            index = i % 128;
                            if (i % 2 == 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().getPackageDetailInfo(packageName, processId);
                            }
                        }
                        _reply.readException();
                        PackageDetailInfo _result = null;
                        if (_reply.readInt() != 0) {
                            _result = PackageDetailInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            lastIndex = (index + 25) % 128;
                        }
                        lastIndex = (index + 99) % 128;
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Sends the package name and reads an EnvironmentInfo behind a presence int; the two
             * outer branches write the same arguments.
             */
            @Override
            public EnvironmentInfo getPackageEnvironmentInfo(String packageName) throws RemoteException {
                try {
                    int i = index + 27;
                    lastIndex = i % 128;
                    if (i % 2 == 0) {
                        Parcel _data = Parcel.obtain();
                        Parcel _reply = Parcel.obtain();
                        try {
                            _data.writeInterfaceToken(DESCRIPTOR);
                            _data.writeString(packageName);
                            if (!this.remote.transact(58, _data, _reply, 0)) {
                                int i2 = index + 59;
                                lastIndex = i2 % 128;
                                if (i2 % 2 != 0) {
                                    Stub.getDefaultImpl();
                                    throw null;
                                }
                                if (Stub.getDefaultImpl() != null) {
                                    int i3 = lastIndex + 47;
                                    index = i3 % 128;
                                    if (i3 % 2 != 0) {
                                        return Stub.getDefaultImpl().getPackageEnvironmentInfo(packageName);
                                    }
                                    Stub.getDefaultImpl().getPackageEnvironmentInfo(packageName);
                                    throw null;
                                }
                            }
                            _reply.readException();
                            EnvironmentInfo _result = _reply.readInt() != 0 ? EnvironmentInfo.CREATOR.createFromParcel(_reply) : null;
                            return _result;
                        } finally {
                            _reply.recycle();
                            _data.recycle();
                        }
                    } else {
                        Parcel _data2 = Parcel.obtain();
                        Parcel _reply2 = Parcel.obtain();
                        try {
                            _data2.writeInterfaceToken(DESCRIPTOR);
                            _data2.writeString(packageName);
                            if (!this.remote.transact(12, _data2, _reply2, 1)) {
                                int i2 = index + 59;
                                lastIndex = i2 % 128;
                                if (i2 % 2 != 0) {
                                    Stub.getDefaultImpl();
                                    throw null;
                                }
                                if (Stub.getDefaultImpl() != null) {
                                    int i3 = lastIndex + 47;
                                    index = i3 % 128;
                                    if (i3 % 2 != 0) {
                                        return Stub.getDefaultImpl().getPackageEnvironmentInfo(packageName);
                                    }
                                    Stub.getDefaultImpl().getPackageEnvironmentInfo(packageName);
                                    throw null;
                                }
                            }
                            _reply2.readException();
                            EnvironmentInfo _result2 = _reply2.readInt() != 0 ? EnvironmentInfo.CREATOR.createFromParcel(_reply2) : null;
                            return _result2;
                        } finally {
                            _reply2.recycle();
                            _data2.recycle();
                        }
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Sends one string and returns the string list the reply carries, null when the Stub
             * wrote null.
             */
            @Override
            public List<String> getNamesForReferrer(String packageName) throws RemoteException {
                try {
                    int i = lastIndex + 29;
                    index = i % 128;
                    if (i % 2 != 0) {
                        Parcel _data = Parcel.obtain();
                        Parcel _reply = Parcel.obtain();
                        try {
                            _data.writeInterfaceToken(DESCRIPTOR);
                            _data.writeString(packageName);
                            if (!this.remote.transact(52, _data, _reply, 0)) {
                                if (Stub.getDefaultImpl() != null) {
                                    lastIndex = (index + 1) % 128;
                                    List<String> _result = Stub.getDefaultImpl().getNamesForReferrer(packageName);
                                    int i2 = lastIndex + 33;
                                    index = i2 % 128;
                                    if (i2 % 2 == 0) {
                                        int length = 16 / 0;
                                        return _result;
                                    }
                                    return _result;
                                }
                            }
                            _reply.readException();
                            List<String> _result = _reply.createStringArrayList();
                            return _result;
                        } finally {
                            _reply.recycle();
                            _data.recycle();
                        }
                    } else {
                        Parcel _data2 = Parcel.obtain();
                        Parcel _reply2 = Parcel.obtain();
                        try {
                            _data2.writeInterfaceToken(DESCRIPTOR);
                            _data2.writeString(packageName);
                            if (!this.remote.transact(117, _data2, _reply2, 1)) {
                                if (Stub.getDefaultImpl() != null) {
                                    lastIndex = (index + 1) % 128;
                                    List<String> _result2 = Stub.getDefaultImpl().getNamesForReferrer(packageName);
                                    int i2 = lastIndex + 33;
                                    index = i2 % 128;
                                    if (i2 % 2 == 0) {
                                        int length = 16 / 0;
                                        return _result2;
                                    }
                                    return _result2;
                                }
                            }
                            _reply2.readException();
                            List<String> _result2 = _reply2.createStringArrayList();
                            return _result2;
                        } finally {
                            _reply2.recycle();
                            _data2.recycle();
                        }
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }
            // Rolling counters that steer the guard branches in the calls below.
            private static int branchState;
            private static int branchSeed = 1;

            /**
             * Unlike the methods above it has no catch-and-rethrow wrapper, so the RemoteException
             * from transact and any unchecked exception leave the method unchanged.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public ParcelableList<ProviderInfo> getPackageInfoProviders(String packageName, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ParcelableList result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    if (!this.remote.transact(22, _data, _reply, 0)) {
                        branchState = (branchSeed + 91) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getPackageInfoProviders(packageName, userId);
                        }
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = ParcelableList.CREATOR.createFromParcel(_reply);
                    } else {
                        result = null;
                        branchState = (branchSeed + 99) % 128;
                    }
                } finally {
                    // Recycling sits in the finally block, so it runs whether the remote, the
                    // default implementation or an exception ends the call.
                    _reply.recycle();
                    _data.recycle();
                }
                branchState = (branchSeed + 99) % 128;
                return result;
            }

            /**
             * Sends name and int with transaction 21 and rebuilds the ParcelableList when the
             * reply's presence int is nonzero, leaving result null otherwise.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public ParcelableList<ActivityInfo> getPackageInfoReceivers(String packageName, int userId) throws RemoteException {
                branchState = (branchSeed + 109) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ParcelableList result = null;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    if (!this.remote.transact(21, _data, _reply, 0)) {
                        branchSeed = (branchState + 19) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            ParcelableList<ActivityInfo> packageInfoReceivers = Stub.getDefaultImpl().getPackageInfoReceivers(packageName, userId);
                            int check = branchState + 73;
                            branchSeed = check % 128;
                            // Deliberate fault on an even counter value.
                            if (check % 2 == 0) {
                                throw null;
                            }
                            return packageInfoReceivers;
                        }
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = ParcelableList.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int check = branchSeed + 25;
                branchState = check % 128;
                // Deliberate fault on an odd counter value.
                if (check % 2 != 0) {
                    int fault = 4 / 0;
                }
                return result;
            }

            /**
             * Sends name and int, then returns null for a zero presence int or the rebuilt
             * ParcelableList otherwise.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public ParcelableList<ServiceInfo> getPackageInfoServices(String packageName, int userId) throws RemoteException {
                int check = branchSeed + 35;
                branchState = check % 128;
                // The transaction code depends on the counter's parity.
                int transactionCode = check % 2 != 0 ? 11 : 20;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    boolean _status = this.remote.transact(transactionCode, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPackageInfoServices(packageName, userId);
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        return null;
                    }
                    ParcelableList createFromParcel = ParcelableList.CREATOR.createFromParcel(_reply);
                    branchSeed = (branchState + 57) % 128;
                    return createFromParcel;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token with transaction 14 and turns the binder in the reply back into
             * an installer interface.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public IPackageInstaller getPackageInstaller() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.remote.transact(14, _data, _reply, 0)) {
                        branchSeed = (branchState + 45) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            IPackageInstaller packageInstaller = Stub.getDefaultImpl().getPackageInstaller();
                            int check = branchSeed + 23;
                            branchState = check % 128;
                            // Deliberate fault on an odd counter value.
                            if (check % 2 != 0) {
                                int fault = 22 / 0;
                            }
                            return packageInstaller;
                        }
                    }
                    _reply.readException();
                    // IPackageInstaller.Stub.asInterface maps a null binder to null, a local one
                    // to its own object and a remote one to a proxy.
                    return IPackageInstaller.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends name, flags and user id with transaction 13 and returns the reply's int.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public int getPackageUid(String packageName, int flags, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    if (!this.remote.transact(13, _data, _reply, 0)) {
                        int check = branchSeed + 47;
                        branchState = check % 128;
                        // Deliberate fault on an odd counter value.
                        if (check % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            branchSeed = (branchState + 5) % 128;
                            return Stub.getDefaultImpl().getPackageUid(packageName, flags, userId);
                        }
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the uid with transaction 42 and returns the string array from the reply.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public String[] getPackagesForUid(int uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(uid);
                    if (!this.remote.transact(42, _data, _reply, 0)) {
                        branchState = (branchSeed + 33) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            int check = branchState + 27;
                            branchSeed = check % 128;
                            // Deliberate fault on an even counter value.
                            if (check % 2 == 0) {
                                Stub.getDefaultImpl().getPackagesForUid(uid);
                                throw null;
                            }
                            String[] packagesForUid = Stub.getDefaultImpl().getPackagesForUid(uid);
                            int check2 = branchSeed + 13;
                            branchState = check2 % 128;
                            // Deliberate fault on an odd counter value.
                            if (check2 % 2 != 0) {
                                throw null;
                            }
                            return packagesForUid;
                        }
                    }
                    _reply.readException();
                    return _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the group name and flags, then returns null for a zero presence int or the
             * rebuilt PermissionGroupInfo otherwise.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public PermissionGroupInfo getPermissionGroupInfo(String name, int flags) throws RemoteException {
                boolean _status;
                int check = branchSeed + 27;
                branchState = check % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeInt(flags);
                    // The transaction code and flags depend on the counter's parity.
                    if (check % 2 == 0) {
                        _status = this.remote.transact(33, _data, _reply, 0);
                    } else {
                        _status = this.remote.transact(49, _data, _reply, 1);
                    }
                    if (!_status && Stub.getDefaultImpl() != null) {
                        branchSeed = (branchState + 17) % 128;
                        return Stub.getDefaultImpl().getPermissionGroupInfo(name, flags);
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        return null;
                    }
                    branchState = (branchSeed + 105) % 128;
                    return PermissionGroupInfo.CREATOR.createFromParcel(_reply);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends name and flags with transaction 29; the reply path returns from inside the
             * try, while the default path keeps its answer in permissionInfo until after the
             * finally block.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public PermissionInfo getPermissionInfo(String name, int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PermissionInfo permissionInfo;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeInt(flags);
                    // The reply is parsed when the remote handled the call or no default exists;
                    // only the remaining case asks the default implementation.
                    if (this.remote.transact(29, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() == 0) {
                            return null;
                        }
                        branchSeed = (branchState + 57) % 128;
                        PermissionInfo info = PermissionInfo.CREATOR.createFromParcel(_reply);
                        branchSeed = (branchState + 23) % 128;
                        return info;
                    }
                    // Assigned inside the try and returned after the finally block has recycled
                    // both parcels.
                    permissionInfo = Stub.getDefaultImpl().getPermissionInfo(name, flags);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int check = branchSeed + 75;
                branchState = check % 128;
                // Deliberate fault on an odd counter value.
                if (check % 2 != 0) {
                    int fault = 8 / 0;
                }
                return permissionInfo;
            }

            /**
             * Writes the component behind a presence int, then flags and user id, and keeps info
             * null unless the reply's presence int is nonzero.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ProviderInfo info = null;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (component != null) {
                        _data.writeInt(1);
                        component.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    boolean status = this.remote.transact(32, _data, _reply, 0);
                    if (!status) {
                        int check = branchState + 25;
                        branchSeed = check % 128;
                        // Deliberate fault on an even counter value.
                        if (check % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getProviderInfo(component, flags, userId);
                        }
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        int check = branchSeed + 53;
                        branchState = check % 128;
                        if (check % 2 == 0) {
                            info = ProviderInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            // Deliberate fault on an odd counter value.
                            ProviderInfo.CREATOR.createFromParcel(_reply);
                            throw null;
                        }
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int check = branchSeed + 79;
                branchState = check % 128;
                // Deliberate fault on an odd counter value.
                if (check % 2 != 0) {
                    int fault = 75 / 0;
                }
                return info;
            }

            /**
             * Writes the component, flags and user id for transaction 30 and returns an
             * ActivityInfo; labelled blocks replace nested if-else, with each catch recycling both
             * parcels before rethrowing.
             */
            @Override
            public ActivityInfo getReceiverInfo(ComponentName componentName, int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // break writeComponent skips the component write once the 0 marker for a null
                    // component is in the parcel.
                    writeComponent: {
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            if (componentName == null) {
                                data.writeInt(0);
                                break writeComponent;
                            }
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int step = lastIndex + 29;
                        index = step % 128;
                        int parity = step % 2;
                        try {
                            data.writeInt(1);
                            componentName.writeToParcel(data, 0);
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                    }
                    ActivityInfo receiverInfo;
                    // done is left early when the default implementation answered, skipping the
                    // reply parse; readNull is left when the reply's presence int is zero, which
                    // sets receiverInfo to null.
                    done: {
                        int step;
                        readResult: {
                            readNull: {
                                try {
                                    data.writeInt(flags);
                                    data.writeInt(userId);
                                    // Falls back to the default implementation when the remote call is not handled
                                    if (!remote.transact(30, data, reply, 0) && Stub.getDefaultImpl() != null) {
                                        receiverInfo = Stub.getDefaultImpl().getReceiverInfo(componentName, flags, userId);
                                        break done;
                                    }
                                    reply.readException();
                                    if (reply.readInt() == 0) {
                                        break readNull;
                                    }
                                    receiverInfo = ActivityInfo.CREATOR.createFromParcel(reply);
                                } catch (Throwable t) {
                                    reply.recycle();
                                    data.recycle();
                                    throw t;
                                }
                                step = index + 27;
                                break readResult;
                            }
                            receiverInfo = null;
                            step = index + 57;
                        }
                        lastIndex = step % 128;
                        int parity = step % 2;
                    }
                    // Reached on every non-throwing path, so each one recycles the parcels exactly
                    // once.
                    reply.recycle();
                    data.recycle();
                    return receiverInfo;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Writes the component, flags and user id for transaction 56 and returns a
             * ReceiverInfo, using labelled blocks to separate the remote reply from the
             * default-implementation path.
             */
            @Override
            public ReceiverInfo getReceiverInfoFromComponent(ComponentName componentName, int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ReceiverInfo receiverInfo;
                    // readReply is left with break when transact succeeded or when no default
                    // exists, sending control to the reply parse after the block.
                    readReply: {
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            if (componentName != null) {
                                data.writeInt(1);
                                componentName.writeToParcel(data, 0);
                            } else {
                                data.writeInt(0);
                            }
                            data.writeInt(flags);
                            data.writeInt(userId);
                            boolean transacted = remote.transact(56, data, reply, 0);
                            // receiverInfo starts null so that a zero presence int leaves null as
                            // the result.
                            receiverInfo = null;
                            if (transacted) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int step = index + 57;
                        lastIndex = step % 128;
                        int parity = step % 2;
                        ReceiverInfo fromDefault;
                        try {
                            if (parity != 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                            fromDefault = Stub.getDefaultImpl().getReceiverInfoFromComponent(componentName, flags, userId);
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        reply.recycle();
                        data.recycle();
                        int next = lastIndex + 41;
                        index = next % 128;
                        int nextParity = next % 2;
                        return fromDefault;
                    }
                    // readInfo is left with break when the reply's presence int is 0, which keeps
                    // receiverInfo null.
                    readInfo: {
                        try {
                            reply.readException();
                            if (reply.readInt() == 0) {
                                break readInfo;
                            }
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int step = lastIndex + 67;
                        index = step % 128;
                        int parity = step % 2;
                        try {
                            if (parity != 0) {
                                receiverInfo = ReceiverInfo.CREATOR.createFromParcel(reply);
                                break readInfo;
                            }
                            ReceiverInfo.CREATOR.createFromParcel(reply);
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        throw null;
                    }
                    reply.recycle();
                    data.recycle();
                    return receiverInfo;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Sends transaction 6 with packageName, filter, flags and enabledOnly in that order.
             * Either string may be null, since writeString accepts null. The reply holds a
             * presence int and, when it is nonzero, a ParcelableList.
             */
            @Override
            public ParcelableList<ReceiverInfo> getReceiverInfos(String packageName, String filter, int flags, boolean enabledOnly) throws RemoteException {
                try {
                    int step = lastIndex + 45;
                    index = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // useDefault is left with break only when the remote left the call unhandled
                    // and a default exists; the code after the block then delegates.
                    useDefault: {
                        ParcelableList params;
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            data.writeString(packageName);
                            data.writeString(filter);
                            data.writeInt(flags);
                            data.writeInt(enabledOnly ? 1 : 0);
                            if (!remote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                                break useDefault;
                            }
                            reply.readException();
                            params = reply.readInt() != 0 ? ParcelableList.CREATOR.createFromParcel(reply) : null;
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        reply.recycle();
                        data.recycle();
                        int next = lastIndex + 115;
                        index = next % 128;
                        if (next % 2 != 0) {
                            return params;
                        }
                        throw null;
                    }
                    int next = index + 107;
                    lastIndex = next % 128;
                    int nextParity = next % 2;
                    ParcelableList<ReceiverInfo> receiverInfos;
                    try {
                        receiverInfos = Stub.getDefaultImpl().getReceiverInfos(packageName, filter, flags, enabledOnly);
                    } catch (Throwable t) {
                        reply.recycle();
                        data.recycle();
                        throw t;
                    }
                    reply.recycle();
                    data.recycle();
                    int last = index + 115;
                    lastIndex = last % 128;
                    int lastParity = last % 2;
                    return receiverInfos;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            @Override
            public String getReferrer(String packageName) throws RemoteException {
                try {
                    int step = index + 5;
                    lastIndex = step % 128;
                    int parity = step % 2;
                    Parcel data;
                    Parcel reply;
                    // readReply is left with break when the remote handled the call, and also when
                    // no default implementation exists; both lead to reading the string reply
                    // after the block.
                    readReply: {
                        if (parity != 0) {
                            data = Parcel.obtain();
                            reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken(DESCRIPTOR);
                                data.writeString(packageName);
                                if (remote.transact(3, data, reply, 1)) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                reply.recycle();
                                data.recycle();
                                throw t;
                            }
                        } else {
                            data = Parcel.obtain();
                            reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken(DESCRIPTOR);
                                data.writeString(packageName);
                                if (remote.transact(10, data, reply, 0)) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                reply.recycle();
                                data.recycle();
                                throw t;
                            }
                        }
                        int next = index + 103;
                        lastIndex = next % 128;
                        int nextParity = next % 2;
                        String referrer;
                        try {
                            if (nextParity != 0) {
                                IPackageManager defaultImpl = Stub.getDefaultImpl();
                                int trap = 81 / 0;
                                if (defaultImpl == null) {
                                    break readReply;
                                }
                            } else if (Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                            referrer = Stub.getDefaultImpl().getReferrer(packageName);
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        reply.recycle();
                        data.recycle();
                        return referrer;
                    }
                    String result;
                    try {
                        reply.readException();
                        result = reply.readString();
                    } catch (Throwable t) {
                        reply.recycle();
                        data.recycle();
                        throw t;
                    }
                    reply.recycle();
                    data.recycle();
                    return result;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            @Override
            public String getServerPackageName() throws RemoteException {
                try {
                    int step = index + 31;
                    lastIndex = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // readReply is left with break when the remote answered or when no default
                    // implementation exists; the code after it reads the single string reply.
                    readReply: {
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            if (remote.transact(12, data, reply, 0)) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int checkStep = index + 65;
                        lastIndex = checkStep % 128;
                        int checkParity = checkStep % 2;
                        try {
                            if (Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int callStep = lastIndex + 17;
                        index = callStep % 128;
                        int callParity = callStep % 2;
                        String serverPackageName;
                        try {
                            serverPackageName = Stub.getDefaultImpl().getServerPackageName();
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        reply.recycle();
                        data.recycle();
                        return serverPackageName;
                    }
                    String result;
                    try {
                        reply.readException();
                        result = reply.readString();
                    } catch (Throwable t) {
                        reply.recycle();
                        data.recycle();
                        throw t;
                    }
                    reply.recycle();
                    data.recycle();
                    int last = index + 115;
                    lastIndex = last % 128;
                    if (last % 2 == 0) {
                        return result;
                    }
                    throw null;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            @Override
            public ServiceInfo getServiceInfo(ComponentName componentName, int flags, int userId) throws RemoteException {
                try {
                    int step = lastIndex + 21;
                    index = step % 128;
                    int parity = step % 2;
                    Parcel data;
                    Parcel reply;
                    Throwable error;
                    // failed gathers any throwable into error, so the parcels are recycled once at
                    // the end before it is rethrown.
                    failed: {
                        if (parity != 0) {
                            data = Parcel.obtain();
                            reply = Parcel.obtain();
                            writeComponent: {
                                try {
                                    data.writeInterfaceToken(DESCRIPTOR);
                                    if (componentName != null) {
                                        data.writeInt(1);
                                        componentName.writeToParcel(data, 0);
                                        break writeComponent;
                                    }
                                    data.writeInt(0);
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                int nullStep = lastIndex + 71;
                                index = nullStep % 128;
                                int nullParity = nullStep % 2;
                            }
                            readReply: {
                                try {
                                    data.writeInt(flags);
                                    data.writeInt(userId);
                                    if (remote.transact(31, data, reply, 0)) {
                                        break readReply;
                                    }
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                int defaultStep = index + 111;
                                lastIndex = defaultStep % 128;
                                int defaultParity = defaultStep % 2;
                                try {
                                    if (defaultParity != 0) {
                                        Stub.getDefaultImpl();
                                        throw null;
                                    }
                                    if (Stub.getDefaultImpl() == null) {
                                        break readReply;
                                    }
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                int callStep = lastIndex + 97;
                                index = callStep % 128;
                                int callParity = callStep % 2;
                                ServiceInfo serviceInfo;
                                trapAfterCall: {
                                    try {
                                        if (callParity == 0) {
                                            serviceInfo = Stub.getDefaultImpl().getServiceInfo(componentName, flags, userId);
                                            break trapAfterCall;
                                        }
                                        serviceInfo = Stub.getDefaultImpl().getServiceInfo(componentName, flags, userId);
                                    } catch (Throwable t) {
                                        error = t;
                                        break failed;
                                    }
                                    reply.recycle();
                                    data.recycle();
                                    return serviceInfo;
                                }
                                reply.recycle();
                                data.recycle();
                                int trap = 25 / 0;
                                return serviceInfo;
                            }
                            ServiceInfo result;
                            try {
                                reply.readException();
                                result = reply.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(reply) : null;
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            reply.recycle();
                            data.recycle();
                            return result;
                        }
                        data = Parcel.obtain();
                        reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            throw null;
                        } catch (Throwable t) {
                            error = t;
                        }
                    }
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Sends the shared user name with transaction 9 and returns the reply's int, or the
             * default implementation's uid when the remote leaves the call unhandled.
             */
            @Override
            public int getUidForSharedUser(String sharedUserId) throws RemoteException {
                try {
                    int step = index + 51;
                    lastIndex = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    readReply: {
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            data.writeString(sharedUserId);
                            if (remote.transact(9, data, reply, 0)) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int next = lastIndex + 23;
                        index = next % 128;
                        int nextParity = next % 2;
                        int uidForSharedUser;
                        try {
                            if (Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                            uidForSharedUser = Stub.getDefaultImpl().getUidForSharedUser(sharedUserId);
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        reply.recycle();
                        data.recycle();
                        return uidForSharedUser;
                    }
                    int uid;
                    try {
                        reply.readException();
                        uid = reply.readInt();
                    } catch (Throwable t) {
                        reply.recycle();
                        data.recycle();
                        throw t;
                    }
                    reply.recycle();
                    data.recycle();
                    int last = lastIndex + 121;
                    index = last % 128;
                    int lastParity = last % 2;
                    return uid;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Writes the path string, the InstallConfig behind a presence int and the installer
             * string for transaction 1, then returns the ResultParcel behind the reply's presence
             * int.
             */
            @Override
            public ResultParcel installPackage(String packageName, InstallConfig installConfig, String installer) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    // failed gathers any throwable into error so the parcels are recycled once
                    // before it is rethrown.
                    failed: {
                        // writeConfig is left early after the 0 marker for a null config, skipping
                        // the config write.
                        writeConfig: {
                            try {
                                data.writeInterfaceToken(DESCRIPTOR);
                                data.writeString(packageName);
                                if (installConfig == null) {
                                    data.writeInt(0);
                                    break writeConfig;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int configStep = index + 115;
                            lastIndex = configStep % 128;
                            int configParity = configStep % 2;
                            try {
                                data.writeInt(1);
                                installConfig.writeToParcel(data, 0);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                        }
                        ResultParcel result;
                        // readReply is left with break when transact succeeded or no default
                        // exists; otherwise the default implementation answers and the method
                        // returns.
                        readReply: {
                            try {
                                // The installer string is written after the config block on both
                                // the null and non-null paths, matching the third read in case 1.
                                data.writeString(installer);
                                boolean transacted = remote.transact(1, data, reply, 0);
                                // result is preset to null before the reply is read, so a zero
                                // presence int returns null.
                                result = null;
                                if (transacted) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int defaultStep = index + 47;
                            lastIndex = defaultStep % 128;
                            int defaultParity = defaultStep % 2;
                            ResultParcel fromDefault;
                            try {
                                if (defaultParity != 0) {
                                    Stub.getDefaultImpl();
                                    throw null;
                                }
                                if (Stub.getDefaultImpl() == null) {
                                    break readReply;
                                }
                                fromDefault = Stub.getDefaultImpl().installPackage(packageName, installConfig, installer);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            reply.recycle();
                            data.recycle();
                            return fromDefault;
                        }
                        // readResult is left with break when the presence int is 0, keeping result
                        // null.
                        readResult: {
                            try {
                                reply.readException();
                                if (reply.readInt() == 0) {
                                    break readResult;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int readStep = index + 119;
                            lastIndex = readStep % 128;
                            int readParity = readStep % 2;
                            try {
                                if (readParity == 0) {
                                    result = ResultParcel.CREATOR.createFromParcel(reply);
                                    break readResult;
                                }
                                result = ResultParcel.CREATOR.createFromParcel(reply);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int trap = 76 / 0;
                        }
                        reply.recycle();
                        data.recycle();
                        return result;
                    }
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Sends three strings with transaction 53 and returns the ResultParcel behind the
             * reply's presence int; like the methods from getPackageInfoProviders on, it lets
             * exceptions leave unwrapped.
             */
            @Override
            public ResultParcel installPackageFromConfig(String packageName, String info, String infoDir) throws RemoteException
            {
                int lastI = lastIndex + 89;
                index = lastI % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    parcel.writeString(packageName);
                    parcel.writeString(info);
                    parcel.writeString(infoDir);
                    if (!this.remote.transact(53, parcel, parcels, 0)) {
                        int lastI1 = index + 37;
                        lastIndex = lastI1 % 128;
                        if (lastI1 % 2 != 0) {
                            IPackageManager.Stub.getDefaultImpl();
                            throw null;
                        }
                        if (IPackageManager.Stub.getDefaultImpl() != null) {
                            int lastI2 = index + 31;
                            lastIndex = lastI2 % 128;
                            if (lastI2 % 2 != 0) {
                                IPackageManager.Stub.getDefaultImpl().installPackageFromConfig(packageName, info, infoDir);
                                throw null;
                            }
                            return IPackageManager.Stub.getDefaultImpl().installPackageFromConfig(packageName, info, infoDir);
                        }
                    }
                    // readException must run before the presence int is read, since the exception
                    // header comes first in the reply.
                    parcels.readException();
                    ResultParcel resultParcel = null;
                    if (parcels.readInt() != 0) {
                        int lastI3 = lastIndex + 77;
                        index = lastI3 % 128;
                        resultParcel = ResultParcel.CREATOR.createFromParcel(parcels);
                        int lastI4 = index + 3;
                        lastIndex = lastI4 % 128;
                    }
                    return resultParcel;
                } finally {
                    parcels.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Sends the package name and decodes the reply int as a boolean, or asks the default
             * implementation when the remote leaves the call unhandled.
             */
            @Override
            public boolean isPackageInstallationInProgress(String packageName) throws RemoteException {
                int lastI = lastIndex + 91;
                index = lastI % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    parcel.writeString(packageName);
                    boolean transacted = lastI % 2 != 0
                            ? this.remote.transact(54, parcel, parcels, 0)
                            : this.remote.transact(43, parcel, parcels, 1);
                    if (!transacted && IPackageManager.Stub.getDefaultImpl() != null) {
                        return IPackageManager.Stub.getDefaultImpl().isPackageInstallationInProgress(packageName);
                    }
                    parcels.readException();
                    // z stays false unless the reply int is nonzero.
                    boolean z = false;
                    if (parcels.readInt() != 0) {
                        int lastI1 = lastIndex + 3;
                        index = lastI1 % 128;
                        z = true;
                    } else {
                        int lastI2 = lastIndex + 93;
                        index = lastI2 % 128;
                    }
                    return z;
                } finally {
                    parcels.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Sends the package name with transaction 3 and decodes the reply int as a boolean.
             */
            @Override
            public boolean isPackageInstalled(String packageName) throws RemoteException {
                int lastIndex1 = index + 55;
                lastIndex = lastIndex1 % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    parcel.writeString(packageName);
                    if (!this.remote.transact(3, parcel, parcel1, 0)) {
                        int i = index + 41;
                        lastIndex = i % 128;
                        if (IPackageManager.Stub.getDefaultImpl() != null) {
                            int i1 = lastIndex + 93;
                            index = i1 % 128;
                            boolean isPackageInstalled = IPackageManager.Stub.getDefaultImpl().isPackageInstalled(packageName);
                            if (i1 % 2 == 0) {
                                int i2 = 24 / 0;
                            }
                            return isPackageInstalled;
                        }
                    }
                    parcel1.readException();
                    // Any nonzero reply int means installed.
                    boolean z = parcel1.readInt() != 0;
                    return z;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Sends a string and two ints in parameter order and returns the ParceledListSlice
             * behind the reply's presence int, or null when that int is zero.
             */
            @Override
            public ParceledListSlice<ProviderInfo> queryContentProviders(String packageName, int flags, int processName) throws RemoteException {
                int lastI = index + 57;
                lastIndex = lastI % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    // processName is an int here and is written last, as the third value case 28
                    // reads.
                    parcel.writeString(packageName);
                    parcel.writeInt(flags);
                    parcel.writeInt(processName);
                    boolean transacted = lastI % 2 == 0
                            ? this.remote.transact(28, parcel, parcels, 0)
                            : this.remote.transact(85, parcel, parcels, 0);
                    if (!transacted && IPackageManager.Stub.getDefaultImpl() != null) {
                        int lastI1 = lastIndex + 91;
                        index = lastI1 % 128;
                        return IPackageManager.Stub.getDefaultImpl().queryContentProviders(packageName, flags, processName);
                    }
                    parcels.readException();
                    ParceledListSlice<ProviderInfo> parceledListSlice = null;
                    if (parcels.readInt() != 0) {
                        int lastI2 = index + 19;
                        lastIndex = lastI2 % 128;
                        if (lastI2 % 2 != 0) {
                            ParceledListSlice.CREATOR.createFromParcel(parcels);
                            throw null;
                        }
                        parceledListSlice = ParceledListSlice.CREATOR.createFromParcel(parcels);
                        int lastI3 = lastIndex + 15;
                        index = lastI3 % 128;
                    }
                    return parceledListSlice;
                } finally {
                    parcels.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Writes the Intent behind a presence int, then the string, flags and user id, and
             * returns the ParceledListSlice behind the reply's presence int.
             */
            @Override
            public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String packageName, int flags, int userId) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    if (intent != null) {
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(packageName);
                    parcel.writeInt(flags);
                    parcel.writeInt(userId);
                    if (!this.remote.transact(27, parcel, parcels, 0) && IPackageManager.Stub.getDefaultImpl() != null) {
                        int lastI2 = index + 25;
                        lastIndex = lastI2 % 128;
                        ParceledListSlice<ResolveInfo> queryIntentActivities = IPackageManager.Stub.getDefaultImpl().queryIntentActivities(intent, packageName, flags, userId);
                        if (lastI2 % 2 != 0) {
                            int i = 90 / 0;
                        }
                        return queryIntentActivities;
                    }
                    parcels.readException();
                    // A zero presence int means no slice follows, so null is returned at once.
                    if (parcels.readInt() == 0) {
                        return null;
                    }
                    int lastI = lastIndex + 123;
                    index = lastI % 128;
                    if (lastI % 2 == 0) {
                        ParceledListSlice.CREATOR.createFromParcel(parcels);
                        throw null;
                    }
                    return ParceledListSlice.CREATOR.createFromParcel(parcels);
                } finally {
                    parcels.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Same layout as queryIntentActivities, sent as transaction 47; a zero presence int in
             * the reply gives null.
             */
            @Override
            public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String packageName, int flags, int userId) throws RemoteException {
                int i3 = index + 25;
                lastIndex = i3 % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    if (intent == null) {
                        parcel.writeInt(0);
                    } else {
                        index = (lastIndex + 35) % 128;
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                    }
                    parcel.writeString(packageName);
                    parcel.writeInt(flags);
                    parcel.writeInt(userId);
                    if (!this.remote.transact(47, parcel, parcels, 0)) {
                        if (IPackageManager.Stub.getDefaultImpl() != null) {
                            return IPackageManager.Stub.getDefaultImpl().queryIntentContentProviders(intent, packageName, flags, userId);
                        }
                    }
                    parcels.readException();
                    return parcels.readInt() != 0 ? ParceledListSlice.CREATOR.createFromParcel(parcels) : null;
                } finally {
                    parcels.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Same layout as queryIntentActivities, sent as transaction 46.
             */
            @Override
            public ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String packageName, int flags, int userId) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    if (intent != null) {
                        index = (lastIndex + 9) % 128;
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(packageName);
                    parcel.writeInt(flags);
                    parcel.writeInt(userId);
                    if (!this.remote.transact(46, parcel, parcels, 0) && IPackageManager.Stub.getDefaultImpl() != null) {
                        int lastI = lastIndex + 93;
                        index = lastI % 128;
                        return IPackageManager.Stub.getDefaultImpl().queryIntentReceivers(intent, packageName, flags, userId);
                    }
                    parcels.readException();
                    return parcels.readInt() != 0 ? ParceledListSlice.CREATOR.createFromParcel(parcels) : null;
                } finally {
                    parcels.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Same layout as queryIntentActivities, sent as transaction 45; queryIntentServices
             * holds either the default implementation's answer or the slice rebuilt from the
             * reply.
             */
            @Override
            public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String packageName, int flags, int userId) throws RemoteException {
                int i = index + 17;
                lastIndex = i % 128;
                ParceledListSlice<ResolveInfo> queryIntentServices;
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    if (intent != null) {
                        int r3 = lastIndex + 11;
                        index = r3 % 128;
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(packageName);
                    parcel.writeInt(flags);
                    parcel.writeInt(userId);
                    if (!this.remote.transact(45, parcel, parcels, 0) && IPackageManager.Stub.getDefaultImpl() != null) {
                        queryIntentServices = IPackageManager.Stub.getDefaultImpl().queryIntentServices(intent, packageName, flags, userId);
                        int lastI2 = index + 35;
                        lastIndex = lastI2 % 128;
                        return queryIntentServices;
                    }
                    parcels.readException();
                    if (parcels.readInt() != 0) {
                        int lastI4 = lastIndex + 85;
                        index = lastI4 % 128;
                        queryIntentServices = ParceledListSlice.CREATOR.createFromParcel(parcels);
                        if (lastI4 % 2 == 0) {
                            int i2 = 78 / 0;
                        }
                    } else {
                        queryIntentServices = null;
                    }
                    return queryIntentServices;
                } finally {
                    parcels.recycle();
                    parcel.recycle();
                }
            }


            /**
             * Writes the Intent behind a presence int, then flags and user id with no resolved
             * type, and returns the ResolveInfo behind the reply's presence int.
             */
            @Override
            public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) throws RemoteException {
                lastIndex = (index + 125) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ResolveInfo result;
                boolean failAfterRecycle = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    if (this.remote.transact(5, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        result = _reply.readInt() != 0 ? ResolveInfo.CREATOR.createFromParcel(_reply) : null;
                    } else {
                        int step = lastIndex + 63;
                        index = step % 128;
                        result = Stub.getDefaultImpl().resolveActivityAsUser(intent, flags, userId);
                        failAfterRecycle = step % 2 == 0;
                    }
                } catch (Throwable th) {
                    _reply.recycle();
                    _data.recycle();
                    throw th;
                }
                _reply.recycle();
                _data.recycle();
                if (failAfterRecycle) {
                    // intentionally throws ArithmeticException
                    int trap = 55 / 0;
                }
                return result;
            }

            /**
             * Sends the authority, flags and user id with transaction 44; fromDefault records an
             * answer from the default implementation so the reply is not parsed.
             */
            @Override
            public ProviderInfo resolveContentProvider(String name, int flags, int userId) throws RemoteException {
                lastIndex = (index + 105) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ProviderInfo result = null;
                // fromDefault also decides whether the counter after recycling is advanced.
                boolean fromDefault = false;
                boolean failBeforeRecycle = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    if (!this.remote.transact(44, _data, _reply, 0)) {
                        int step = index + 37;
                        lastIndex = step % 128;
                        if (step % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            result = Stub.getDefaultImpl().resolveContentProvider(name, flags, userId);
                            fromDefault = true;
                        }
                    }
                    if (!fromDefault) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            int step = index + 43;
                            lastIndex = step % 128;
                            ProviderInfo created = ProviderInfo.CREATOR.createFromParcel(_reply);
                            if (step % 2 == 0) {
                                result = created;
                            } else {
                                failBeforeRecycle = true;
                            }
                        } else {
                            lastIndex = (index + 119) % 128;
                        }
                    }
                } catch (Throwable th) {
                    _reply.recycle();
                    _data.recycle();
                    throw th;
                }
                if (failBeforeRecycle) {
                    // the parcels are not recycled on this path
                    throw null;
                }
                _reply.recycle();
                _data.recycle();
                if (fromDefault) {
                    index = (lastIndex + 25) % 128;
                }
                return result;
            }

            /**
             * Writes the Intent behind a presence int, then the resolved type, flags and user id,
             * and returns the ResolveInfo behind the reply's presence int; result stays null when
             * that int is zero.
             */
            @Override
            public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ResolveInfo result = null;
                boolean failAfterRecycle = false;
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    if (intent != null) {
                        int step = index + 59;
                        lastIndex = step % 128;
                        if (step % 2 != 0) {
                            _data.writeInt(0);
                            intent.writeToParcel(_data, 1);
                        } else {
                            _data.writeInt(1);
                            intent.writeToParcel(_data, 0);
                        }
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(resolvedType);
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    if (!this.remote.transact(36, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        int step = lastIndex + 15;
                        index = step % 128;
                        result = Stub.getDefaultImpl().resolveIntent(intent, resolvedType, flags, userId);
                        failAfterRecycle = step % 2 == 0;
                    } else {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            lastIndex = (index + 55) % 128;
                            result = ResolveInfo.CREATOR.createFromParcel(_reply);
                        }
                    }
                } catch (Throwable th) {
                    _reply.recycle();
                    _data.recycle();
                    throw th;
                }
                _reply.recycle();
                _data.recycle();
                if (failAfterRecycle) {
                    throw null;
                }
                return result;
            }

            /**
             * Same layout as resolveIntent, sent as transaction 37; result is null when the
             * reply's presence int is zero.
             */
            @Override
            public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ResolveInfo result;
                boolean failBeforeRecycle = false;
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                        index = (lastIndex + 43) % 128;
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(resolvedType);
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    if (!this.remote.transact(37, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().resolveService(intent, resolvedType, flags, userId);
                    } else {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            int step = index + 119;
                            lastIndex = step % 128;
                            result = ResolveInfo.CREATOR.createFromParcel(_reply);
                            failBeforeRecycle = step % 2 != 0;
                        } else {
                            result = null;
                        }
                    }
                } catch (Throwable th) {
                    _reply.recycle();
                    _data.recycle();
                    throw th;
                }
                if (failBeforeRecycle) {
                    // intentionally throws ArithmeticException; the parcels are not recycled on this path
                    int trap = 84 / 0;
                }
                _reply.recycle();
                _data.recycle();
                return result;
            }

            /**
             * Writes the component behind a presence int, then newState, flags and user id for
             * transaction 40; only the exception header is read back.
             */
            @Override
            public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean failAfterRecycle = false;
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    if (componentName != null) {
                        _data.writeInt(1);
                        componentName.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                        index = (lastIndex + 77) % 128;
                    }
                    _data.writeInt(newState);
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    boolean useDefault = false;
                    if (!this.remote.transact(40, _data, _reply, 0)) {
                        int step = lastIndex + 75;
                        index = step % 128;
                        if (step % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        useDefault = Stub.getDefaultImpl() != null;
                    }
                    if (useDefault) {
                        int step = lastIndex + 63;
                        index = step % 128;
                        Stub.getDefaultImpl().setComponentEnabledSetting(componentName, newState, flags, userId);
                        failAfterRecycle = step % 2 == 0;
                    } else {
                        _reply.readException();
                    }
                } catch (Throwable th) {
                    _reply.recycle();
                    _data.recycle();
                    throw th;
                }
                _reply.recycle();
                _data.recycle();
                if (failAfterRecycle) {
                    // intentionally throws ArithmeticException
                    int trap = 80 / 0;
                }
            }

            /**
             * Sends the package name and keepData as 1 or 0, then decodes the reply int as the
             * boolean result, or takes the default implementation's answer.
             */
            @Override
            public boolean uninstallPackage(String packageName, boolean keepData) throws RemoteException {
                int step = index + 89;
                lastIndex = step % 128;
                // result stays false unless the reply int is nonzero or the default implementation
                // says otherwise.
                boolean result = false;
                boolean fromDefault = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    _data.writeString(packageName);
                    _data.writeInt(keepData ? 1 : 0);
                    boolean transacted = step % 2 != 0
                            ? this.remote.transact(3, _data, _reply, 1)
                            : this.remote.transact(2, _data, _reply, 0);
                    if (!transacted && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().uninstallPackage(packageName, keepData);
                        fromDefault = true;
                    } else {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            lastIndex = (index + 43) % 128;
                            result = true;
                        }
                    }
                } catch (Throwable th) {
                    _reply.recycle();
                    _data.recycle();
                    throw th;
                }
                _reply.recycle();
                _data.recycle();
                if (!fromDefault) {
                    index = (lastIndex + 41) % 128;
                }
                return result;
            }

            /**
             * Sends the two strings with transaction 60 and returns the ResultParcel behind the
             * reply's presence int, or null when that int is zero.
             */
            @Override
            public ResultParcel uninstallPackageFromConfig(String packageName, String configName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ResultParcel result;
                boolean fromDefault = false;
                boolean failBeforeRecycle = false;
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    _data.writeString(packageName);
                    _data.writeString(configName);
                    if (!this.remote.transact(60, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().uninstallPackageFromConfig(packageName, configName);
                        fromDefault = true;
                    } else {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            int step = lastIndex + 5;
                            index = step % 128;
                            result = ResultParcel.CREATOR.createFromParcel(_reply);
                            failBeforeRecycle = step % 2 == 0;
                        } else {
                            result = null;
                        }
                    }
                } catch (Throwable th) {
                    _reply.recycle();
                    _data.recycle();
                    throw th;
                }
                if (failBeforeRecycle) {
                    // intentionally throws ArithmeticException; the parcels are not recycled on this path
                    int trap = 40 / 0;
                }
                _reply.recycle();
                _data.recycle();
                if (!fromDefault) {
                    int step = lastIndex + 49;
                    index = step % 128;
                    if (step % 2 == 0) {
                        // intentionally throws ArithmeticException
                        int trap = 8 / 0;
                    }
                }
                return result;
            }

            /**
             * Passes a RemoteException or an unchecked throwable on unchanged; any other checked
             * throwable is wrapped in a RemoteException.
             */
            private static RemoteException rethrow$(Throwable thrown) {
                // Returning rather than throwing lets callers write throw rethrow$(t), which the
                // compiler accepts as a definite exit from the method.
                if (thrown instanceof RemoteException) {
                    return (RemoteException) thrown;
                }
                if (thrown instanceof RuntimeException) {
                    throw (RuntimeException) thrown;
                }
                if (thrown instanceof Error) {
                    throw (Error) thrown;
                }
                // String.valueOf gives the throwable's toString as the message, and initCause
                // keeps the original throwable for stack traces.
                RemoteException wrapped = new RemoteException(String.valueOf(thrown));
                wrapped.initCause(thrown);
                return wrapped;
            }
        }

        static final int FLAG_ONE = 1;
        static final int FLAG_TWO = 2;
        static final int FLAG_NINE = 9;
        static final int TRANSACTION_ONE = 1;
        static final int TRANSACTION_TWO = 2;
        static final int TRANSACTION_FOUR = 4;
        static final int TRANSACTION_NINE = 9;
        static final int TRANSACTION_code19 = 19;
        static final int TRANSACTION_COUNT = 34;
    }

    /**
     * Fallback implementation with no binder behind it: each method ignores its arguments and only
     * advances static counters, then returns a fixed value or throws depending on their parity.
     */
    class Default implements IPackageManager {
        /**
         * lastIndex and counter are read only by the methods declared before lastIndexB; every
         * method after it uses lastIndexB and counterB, so the two pairs never affect each other.
         */
        private static int lastIndex = 0;
        private static int counter = 1;

        /**
         * Always returns null; the first write to counter is overwritten, leaving counter =
         * (lastIndex + 79) % 128, which is 79 from the start value 0.
         */
        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public ApplicationInfo getApplicationInfo(String packageName, int flags) throws RemoteException {
            int base = lastIndex;
            counter = (base + 103) % 128;
            counter = (base + 79) % 128;
            return null;
        }

        /**
         * Returns normally when lastIndex + 125 is odd, that is when lastIndex is even; from the
         * start value 0, step is 125, counter becomes 125 and the method returns.
         */
        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId) throws RemoteException {
            int step = lastIndex + 125;
            counter = step % 128;
            if (step % 2 != 0) {
                return;
            }
            throw null;
        }

        /**
         * Returns null when counter + 91 is even, that is when counter is odd; from the start
         * value 1, step is 92, lastIndex becomes 92 and null is returned.
         */
        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public ActivityInfo getActivityInfo(ComponentName className, int flags, int userId) throws RemoteException {
            int step = counter + 91;
            lastIndex = step % 128;
            if (step % 2 == 0) {
                return null;
            }
            throw null;
        }

        /**
         * counter becomes (lastIndex + 1) % 128 and step adds 13 more. From lastIndex 0, counter
         * is 1 and step is 14, which is even, so 0 is returned and lastIndex becomes 14.
         */
        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public int checkPermission(String permName, String pkgName, int userId) throws RemoteException {
            counter = (lastIndex + 1) % 128;
            int step = counter + 13;
            lastIndex = step % 128;
            if (step % 2 == 0) {
                return 0;
            }
            // intentionally throws ArithmeticException
            int trap = 74 / 0;
            return 0;
        }

        /**
         * Never throws: it returns 1 when lastIndex + 11 is even, that is when lastIndex is odd,
         * and 0 otherwise. From lastIndex 0, step is 11, so 0 is returned and counter ends at 109.
         */
        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public int checkSignatures(String pkg1, String pkg2) throws RemoteException {
            int base = lastIndex;
            int step = base + 11;
            counter = step % 128;
            int result = step % 2 == 0 ? 1 : 0;
            counter = (base + 109) % 128;
            return result;
        }

        /**
         * Always returns 0; only the second write survives, so lastIndex = (counter + 69) % 128,
         * which is 70 from counter's start value 1.
         */
        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public int checkUidPermission(String permission, int uid, String callerPackage) throws RemoteException {
            int base = counter;
            lastIndex = (base + 89) % 128;
            lastIndex = (base + 69) % 128;
            return 0;
        }

        /**
         * Whenever this returns, it returns 0: result is 1 only for an even step, and then next is
         * odd. From lastIndex 0, step is 117, result 0, next 212, even, so 0 is returned and
         * lastIndex becomes 84.
         */
        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public int checkUidSignatures(int uid1, int uid2) throws RemoteException {
            int step = lastIndex + 117;
            counter = step % 128;
            int result = step % 2 == 0 ? 1 : 0;
            int next = counter + 95;
            lastIndex = next % 128;
            if (next % 2 == 0) {
                return result;
            }
            throw null;
        }

        /**
         * Returns false when step is odd. From counter 1, lastIndex becomes 26 and step is 26 + 93
         * = 119, odd, so false is returned and counter becomes 119.
         */
        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public boolean activitySupportsIntent(ComponentName className, Intent intent, String resolvedType) throws RemoteException {
            lastIndex = (counter + 25) % 128;
            int step = lastIndex + 93;
            counter = step % 128;
            if (step % 2 != 0) {
                return false;
            }
            throw null;
        }

        /**
         * Default has no binder, so the returning path gives null. From lastIndex 0, step is 119,
         * odd, so counter becomes 119 and lastIndex (119 + 79) % 128 = 70 before null is returned.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            int step = lastIndex + 119;
            counter = step % 128;
            if (step % 2 != 0) {
                lastIndex = (counter + 79) % 128;
                return null;
            }
            throw null;
        }

        // Counters stepped on every call; their parity decides whether a call
        // returns its default value or throws.
        private static int lastIndexB = 1;
        /**
         * Both counters stay in 0..127. They start there, only grow by positive constants and are
         * reduced modulo 128, so no sum can overflow. Because 128 is even, x % 128 has the same
         * parity as x, so each outcome follows from the parity of a counterB on entry. From the
         * start state (lastIndexB odd, counterB even), every method returns its default on a first
         * call.
         */
        private static int counterB;

        /**
         * The added steps sum to 42, so second has the parity of lastIndexB on entry: odd returns
         * null, even throws. From the start state, first = 14 and counterB = 14, then second = 43,
         * so null is returned and lastIndexB becomes 43.
         */
        @Override
        public ParcelableList<PackageDetailInfo> getInstalledPackageDetails(int userId) throws RemoteException {
            int first = lastIndexB + 13;
            int next = counterB = first % 128;
            int firstParity = first % 2;
            int second = next + 29;
            lastIndexB = second % 128;
            if ((second % 2 == 0 ? 21 : 96) != 21) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * 45 + 21 = 66 is even, so an odd lastIndexB returns false and an even one ends in a
         * NullPointerException.
         */
        @Override
        public boolean uninstallPackage(String packageName, boolean deleteApk) throws RemoteException {
            int first = lastIndexB + 45;
            int next = counterB = first % 128;
            int firstParity = first % 2;
            int second = next + 21;
            lastIndexB = second % 128;
            if ((second % 2 == 0 ? 1 : 0) != 1) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always null. Only the second write to lastIndexB survives, so lastIndexB = (counterB + 111)
         * % 128; for example, counterB 14 gives 125.
         */
        @Override
        public PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException {
            int current = counterB;
            int first = current + 83;
            lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = current + 111;
            lastIndexB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * Whenever this returns, it returns false. An even counterB makes first odd, so result is
         * false and next (counterB + 124) is even. An odd counterB sets result to true, but next is
         * then odd and the division throws. For counterB 0: first = 63 and next = 124, so false is
         * returned and counterB becomes 124.
         */
        @Override
        public boolean isPackageInstalled(String packageName) throws RemoteException {
            int first = counterB + 63;
            int next = first % 128;
            lastIndexB = next;
            boolean result;
            if ((first % 2 == 0 ? 57 : 30) != 57) {
                result = false;
            } else {
                result = true;
            }
            next += 61;
            counterB = next % 128;
            if ((next % 2 != 0 ? 54 : 24) != 54) {
                return result;
            }
            try {
                int trap = 90 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * 69 + 75 = 144 is even: an odd lastIndexB returns null, an even one throws
         * NullPointerException.
         */
        @Override
        public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
            int first = lastIndexB + 69;
            int next = counterB = first % 128;
            int firstParity = first % 2;
            int second = next + 75;
            lastIndexB = second % 128;
            if ((second % 2 == 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndexB returns null and an even one throws; only counterB is written.
         */
        @Override
        public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
            int first = lastIndexB + 107;
            counterB = first % 128;
            if ((first % 2 != 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndexB returns null. An even one makes first odd and throws
         * ArithmeticException.
         */
        @Override
        public ParceledListSlice<PackageInfo> getInstalledPackages(int flags) throws RemoteException {
            int first = lastIndexB + 69;
            counterB = first % 128;
            if ((first % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int trap = 21 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * An odd lastIndexB gives an even first, then an even current, so null is returned with
         * counterB = (lastIndexB + 119) % 128. An even lastIndexB throws from the outer block.
         */
        @Override
        public List<String> getInstalledPackageNames() throws RemoteException {
            int current = lastIndexB;
            int first = current + 21;
            counterB = first % 128;
            if ((first % 2 != 0 ? 95 : 15) == 15) {
                current += 119;
                counterB = current % 128;
                if ((current % 2 != 0 ? 0 : 1) != 0) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counterB returns null with lastIndexB = (counterB + 47) % 128. An odd counterB
         * throws NullPointerException.
         */
        @Override
        public EnvironmentInfo getPackageEnvironmentInfo(String packageName) throws RemoteException {
            int current = counterB;
            int first = current + 105;
            lastIndexB = first % 128;
            if ((first % 2 == 0 ? 89 : 77) == 77) {
                current += 47;
                lastIndexB = current % 128;
                if ((current % 2 == 0 ? 16 : 86) == 86) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd counterB throws ArithmeticException before counterB is written. An even counterB
         * returns null and advances counterB by 74 modulo 128.
         */
        @Override
        public ReceiverInfo getReceiverInfoFromComponent(ComponentName componentName, int flags, int userId) throws RemoteException {
            int first = counterB + 57;
            int next = first % 128;
            lastIndexB = next;
            if ((first % 2 == 0 ? 1 : 0) == 1) {
                try {
                    int trap = 39 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            next += 17;
            counterB = next % 128;
            int nextParity = next % 2;
            return null;
        }

        /**
         * An odd lastIndexB returns null; an even one throws NullPointerException.
         */
        @Override
        public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) throws RemoteException {
            int first = lastIndexB + 65;
            counterB = first % 128;
            if ((first % 2 != 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * 77 + 57 = 134 is even: an even counterB returns null, an odd one throws
         * ArithmeticException.
         */
        @Override
        public ParcelableList<ProviderInfo> getPackageInfoProviders(String packageName, int flags) throws RemoteException {
            int first = counterB + 77;
            int next = lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = next + 57;
            counterB = second % 128;
            if ((second % 2 != 0 ? 53 : 37) != 37) {
                try {
                    int trap = 68 / 0;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * An even counterB returns null and an odd one throws ArithmeticException; counterB itself
         * is not written.
         */
        @Override
        public ParceledListSlice<ProviderInfo> queryContentProviders(String metaData, int flags, int userId) throws RemoteException {
            int first = counterB + 17;
            lastIndexB = first % 128;
            if ((first % 2 == 0 ? 0 : 1) == 0) {
                try {
                    int trap = 99 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * Only false can come back. inProgress is true only for an odd counterB, and then current
         * is even and the division throws.
         */
        @Override
        public boolean isPackageInstallationInProgress(String packageName) throws RemoteException {
            int current = counterB;
            int first = current + 95;
            lastIndexB = first % 128;
            boolean inProgress = !(first % 2 != 0);
            current += 81;
            lastIndexB = current % 128;
            if ((current % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 15 / 0;
                    return inProgress;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return inProgress;
        }

        /**
         * Always null; lastIndexB ends as (counterB + 123) % 128.
         */
        @Override
        public IPackageInstaller getPackageInstaller() throws RemoteException {
            int current = counterB;
            int first = current + 51;
            lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = current + 123;
            lastIndexB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * 9 + 81 = 90 is even: an odd lastIndexB returns null, an even one throws.
         */
        @Override
        public String[] getDangerousPermissions(String packageName) throws RemoteException {
            int first = lastIndexB + 9;
            int next = counterB = first % 128;
            int firstParity = first % 2;
            int second = next + 81;
            lastIndexB = second % 128;
            if ((second % 2 == 0 ? 99 : 61) != 99) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counterB returns null; an odd one throws ArithmeticException.
         */
        @Override
        public ParcelableList<ReceiverInfo> getReceiverInfos(String packageName, String action, int userId, boolean fuzzy) throws RemoteException {
            int first = counterB + 41;
            lastIndexB = first % 128;
            if ((first % 2 == 0 ? 20 : 47) == 20) {
                try {
                    int trap = 96 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * 57 + 83 = 140 is even: an even counterB returns null, an odd one throws
         * NullPointerException.
         */
        @Override
        public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = counterB + 57;
            int next = lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = next + 83;
            counterB = second % 128;
            if ((second % 2 != 0 ? 64 : 69) == 69) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * 43 + 71 = 114 is even: an even counterB returns null, an odd one throws.
         */
        @Override
        public ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = counterB + 43;
            int next = lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = next + 71;
            counterB = second % 128;
            if ((second % 2 != 0 ? 0 : 1) != 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counterB makes first odd and returns null; an odd counterB throws.
         */
        @Override
        public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = counterB + 123;
            lastIndexB = first % 128;
            if ((first % 2 == 0 ? 0 : 1) == 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Both writes to counterB start from lastIndexB, and second = lastIndexB + 47. An odd
         * lastIndexB returns null; an even one throws ArithmeticException.
         */
        @Override
        public String getReferrer(String packageName) throws RemoteException {
            int current = lastIndexB;
            int first = current + 105;
            counterB = first % 128;
            int firstParity = first % 2;
            int second = current + 47;
            counterB = second % 128;
            if ((second % 2 != 0 ? 37 : 35) != 37) {
                return null;
            }
            try {
                int trap = 99 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndexB returns null; an even one throws NullPointerException.
         */
        @Override
        public String getInstallerPackageName(String packageName) throws RemoteException {
            int first = lastIndexB + 13;
            counterB = first % 128;
            if ((first % 2 != 0 ? 0 : 1) == 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * 109 + 57 = 166 is even: an even counterB returns null, an odd one throws.
         */
        @Override
        public InstrumentationInfo getInstrumentationInfo(ComponentName component, int flags) throws RemoteException {
            int first = counterB + 109;
            int next = lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = next + 57;
            counterB = second % 128;
            if ((second % 2 != 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndexB returns null; an even one throws ArithmeticException.
         */
        @Override
        public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) throws RemoteException {
            int first = lastIndexB + 55;
            counterB = first % 128;
            if ((first % 2 != 0 ? 74 : 90) != 90) {
                try {
                    int trap = 89 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * Always null; counterB ends as (lastIndexB + 97) % 128.
         */
        @Override
        public String getNameForUid(int uid) throws RemoteException {
            int current = lastIndexB;
            int first = current + 111;
            counterB = first % 128;
            int firstParity = first % 2;
            int second = current + 97;
            counterB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * An even counterB returns 0 and an odd one throws NullPointerException; lastIndexB ends as
         * (counterB + 59) % 128.
         */
        @Override
        public int getComponentEnabledSetting(ComponentName componentName, int userId) throws RemoteException {
            int current = counterB;
            int first = current + 51;
            lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = current + 59;
            lastIndexB = second % 128;
            if ((second % 2 == 0 ? 61 : 99) != 61) {
                return 0;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always returns null. counterB becomes (lastIndexB + 3) % 128 and lastIndexB becomes
         * (counterB + 45) % 128; from the start state that is 4, then 49.
         */
        @Override
        public ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) throws RemoteException {
            int first = lastIndexB + 3;
            int next = counterB = first % 128;
            int firstParity = first % 2;
            int second = next + 45;
            lastIndexB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * 79 + 37 = 116 is even: an odd lastIndexB returns null, an even one throws.
         */
        @Override
        public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = lastIndexB + 79;
            int next = counterB = first % 128;
            int firstParity = first % 2;
            int second = next + 37;
            lastIndexB = second % 128;
            if ((second % 2 == 0 ? 24 : 78) != 24) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always returns null. lastIndexB becomes (counterB + 95) % 128 and counterB becomes
         * (lastIndexB + 69) % 128; from counterB 0 that is 95, then 164 % 128 = 36.
         */
        @Override
        public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException {
            int first = counterB + 95;
            int next = lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = next + 69;
            counterB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * Always returns null. From counterB 0, lastIndexB becomes 95 and counterB becomes (95 +
         * 29) % 128 = 124.
         */
        @Override
        public String getServerPackageName() throws RemoteException {
            int first = counterB + 95;
            int next = lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = next + 29;
            counterB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * An odd lastIndexB returns null; an even one throws ArithmeticException.
         */
        @Override
        public PackageDetailInfo getPackageDetailInfo(String packageName, int userId) throws RemoteException {
            int first = lastIndexB + 119;
            counterB = first % 128;
            if ((first % 2 != 0 ? 0 : 1) == 0) {
                try {
                    int trap = 1 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * An odd lastIndexB returns null; an even one throws NullPointerException.
         */
        @Override
        public ParcelableList<ActivityInfo> getPackageInfoActivities(String packageName, int flags) throws RemoteException {
            int first = lastIndexB + 71;
            counterB = first % 128;
            if ((first % 2 != 0 ? 90 : 48) != 90) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always returns 0. From lastIndexB 1, counterB becomes 36 and lastIndexB becomes 39.
         */
        @Override
        public int getPackageUid(String packageName, int flags, int userId) throws RemoteException {
            int first = lastIndexB + 35;
            int next = counterB = first % 128;
            int firstParity = first % 2;
            int second = next + 3;
            lastIndexB = second % 128;
            int secondParity = second % 2;
            return 0;
        }

        /**
         * An even counterB makes first odd and next even, so null is returned. An odd counterB
         * throws from the outer block.
         */
        @Override
        public List<String> getNamesForReferrer(String referrer) throws RemoteException {
            int first = counterB + 41;
            int next = first % 128;
            lastIndexB = next;
            if ((first % 2 == 0 ? 73 : 80) != 73) {
                next += 25;
                counterB = next % 128;
                if ((next % 2 != 0 ? 57 : 81) != 57) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always returns null; the first write to lastIndexB is overwritten, leaving (counterB +
         * 3) % 128, which is 3 from counterB 0.
         */
        @Override
        public String getHostPackageName(String packageName) throws RemoteException {
            int current = counterB;
            int first = current + 59;
            lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = current + 3;
            lastIndexB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * Always returns null. From lastIndexB 1, counterB becomes 26 and lastIndexB becomes (26 +
         * 125) % 128 = 23.
         */
        @Override
        public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) throws RemoteException {
            int first = lastIndexB + 25;
            int next = counterB = first % 128;
            int firstParity = first % 2;
            int second = next + 125;
            lastIndexB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * An odd counterB throws ArithmeticException at the first check. An even counterB makes next
         * even, so null is returned.
         */
        @Override
        public Intent getLaunchIntentForPackage(String packageName) throws RemoteException {
            int first = counterB + 75;
            int next = first % 128;
            lastIndexB = next;
            int firstParity = first % 2;
            int one = 1;
            if ((firstParity == 0 ? 1 : 0) == 1) {
                try {
                    int trap = 57 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            next += 79;
            counterB = next % 128;
            if ((next % 2 == 0 ? 0 : one) == 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndexB returns null; an even one throws NullPointerException.
         */
        @Override
        public ParcelableList<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) throws RemoteException {
            int first = lastIndexB + 49;
            int next = first % 128;
            counterB = next;
            if ((first % 2 != 0 ? 32 : 72) != 32) {
                next += 107;
                lastIndexB = next % 128;
                if ((next % 2 == 0 ? 0 : 1) == 1) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counterB returns null and an odd one throws ArithmeticException; lastIndexB ends
         * as (counterB + 119) % 128.
         */
        @Override
        public ParcelableList<ServiceInfo> getPackageInfoServices(String packageName, int flags) throws RemoteException {
            int current = counterB;
            int first = current + 1;
            lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = current + 119;
            lastIndexB = second % 128;
            if ((second % 2 == 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                int trap = 68 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always returns null. From counterB 0, lastIndexB becomes 43 and counterB becomes (43 +
         * 79) % 128 = 122.
         */
        @Override
        public String[] getPackagesForUid(int uid) throws RemoteException {
            int first = counterB + 43;
            int next = lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = next + 79;
            counterB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * Always returns null; the first write to counterB is overwritten, leaving (lastIndexB +
         * 105) % 128, which is 106 from lastIndexB 1.
         */
        @Override
        public PermissionGroupInfo getPermissionGroupInfo(String permName, int flags) throws RemoteException {
            int current = lastIndexB;
            int first = current + 93;
            counterB = first % 128;
            int firstParity = first % 2;
            int second = current + 105;
            counterB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * An even counterB returns null; an odd one throws NullPointerException.
         */
        @Override
        public PermissionInfo getPermissionInfo(String permName, int flags) throws RemoteException {
            int first = counterB + 45;
            int next = first % 128;
            lastIndexB = next;
            if ((first % 2 == 0 ? 80 : 81) == 81) {
                next += 39;
                counterB = next % 128;
                int nextParity = next % 2;
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndexB returns null; an even one throws ArithmeticException.
         */
        @Override
        public ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) throws RemoteException {
            int first = lastIndexB + 71;
            counterB = first % 128;
            if ((first % 2 != 0 ? 35 : 90) == 35) {
                try {
                    int trap = 68 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * 53 + 93 = 146 is even: an even counterB returns 0, an odd one throws.
         */
        @Override
        public int getUidForSharedUser(String sharedUserName) throws RemoteException {
            int first = counterB + 53;
            int next = lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = next + 93;
            counterB = second % 128;
            if ((second % 2 != 0 ? 65 : 26) != 65) {
                return 0;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counterB returns null; an odd one throws NullPointerException.
         */
        @Override
        public ResultParcel installPackage(String path, InstallConfig installConfig, String channelId) throws RemoteException {
            int first = counterB + 25;
            int next = first % 128;
            lastIndexB = next;
            if ((first % 2 == 0 ? 14 : 8) == 8) {
                next += 3;
                counterB = next % 128;
                int nextParity = next % 2;
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always returns null. From lastIndexB 1, counterB becomes 100 and lastIndexB becomes (100
         * + 19) % 128 = 119.
         */
        @Override
        public ResultParcel installPackageFromConfig(String path, String configPath, String channelId) throws RemoteException {
            int first = lastIndexB + 99;
            int next = counterB = first % 128;
            int firstParity = first % 2;
            int second = next + 19;
            lastIndexB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * 41 + 5 = 46 is even: an even counterB returns null, an odd one throws.
         */
        @Override
        public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = counterB + 41;
            int next = lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = next + 5;
            counterB = second % 128;
            if ((second % 2 != 0 ? 84 : 31) == 31) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * second = counterB + 97, so an even counterB returns null and an odd one throws.
         */
        @Override
        public ProviderInfo resolveContentProvider(String name, int flags, int userId) throws RemoteException {
            int current = counterB;
            int first = current + 45;
            lastIndexB = first % 128;
            int firstParity = first % 2;
            int second = current + 97;
            lastIndexB = second % 128;
            if ((second % 2 == 0 ? 56 : 43) != 56) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndexB gives an even first and an odd next, so null is returned. An even
         * lastIndexB throws from the outer block.
         */
        @Override
        public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = lastIndexB + 51;
            int next = first % 128;
            counterB = next;
            int firstParity = first % 2;
            int zero = 0;
            if ((firstParity != 0 ? 0 : 1) != 0) {
                next += 47;
                lastIndexB = next % 128;
                if ((next % 2 == 0 ? 1 : zero) != 1) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counterB returns normally; an odd one throws ArithmeticException.
         */
        @Override
        public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) throws RemoteException {
            int first = counterB + 47;
            lastIndexB = first % 128;
            if ((first % 2 == 0 ? 1 : 52) != 1) {
                return;
            }
            try {
                int trap = 14 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counterB returns null; an odd one throws NullPointerException.
         */
        @Override
        public ResultParcel uninstallPackageFromConfig(String packageName, String configPath) throws RemoteException {
            int first = counterB + 65;
            lastIndexB = first % 128;
            if ((first % 2 == 0 ? 66 : 3) == 3) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
