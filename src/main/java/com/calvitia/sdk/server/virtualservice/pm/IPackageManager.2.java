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

public interface IPackageManager extends IInterface {


    /**
     * Server half of the package-manager binder interface. Each transaction code maps to one
     * interface method. Arguments are read from data in the exact order the caller wrote them, and
     * the result goes into reply. A subclass supplies the methods; this class only decodes and
     * encodes the parcels.
     */
    abstract class Stub extends Binder implements IPackageManager {
        static final int FLAG_FOUR = 4;
        static final int FLAG_TWENTY_SIX = 26;
        // Scrambled counters; the parity of some updates selects reply flags or throws.
        private static int flipCounterA = 0;
        /**
         * Both counters start at 0 and 1. Every update below is taken modulo 128, and every added
         * constant is at most 127, so the values stay within 0 to 127 and never go negative.
         * Binder calls can run on several threads at once, and these updates take no lock, so one
         * transaction may read a value another has just changed.
         */
        private static int flipCounterB = 1;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The sum (x & m) + (x | m) always equals x + m, so this sets counterA to (counterB +
            // 0x33) % 128. With the initial counterB of 1, that gives 52, which is even.
            int currentB = flipCounterB;
            int sumBitOne = ((currentB & 0x33) + (currentB | 0x33));
            flipCounterA = sumBitOne % 128;
            int modBitOne = sumBitOne % 2;
            // INTERFACE_TRANSACTION is answered in the else branch without enforceInterface,
            // because it is the query that returns the descriptor.
            if (code != INTERFACE_TRANSACTION) {
                // Codes 1 to 6 are handled here, and 8 to 60 in the nested switch under default.
                // Code 7 has no case in either switch, so it goes to super.onTransact like any
                // unknown code.
                switch (code) {
                    case 1: {
                        // This must be the first read. It consumes the token the caller wrote with
                        // writeInterfaceToken and throws SecurityException if the token differs
                        // from this descriptor. The string must match the caller's byte for byte.
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                        // Java evaluates arguments left to right, so the reads happen in the order
                        // name, presence marker, optional config, string. Reordering the
                        // parameters would change the wire order and misread every later field.
                        ResultParcel result = installPackage(data.readString(), 0 != data.readInt() ? InstallConfig.CREATOR.createFromParcel(data) : null, data.readString());
                        // The exception header must come before any result, because the caller's
                        // readException consumes it first. If the method throws, control leaves
                        // before this line and the binder framework reports the exception instead.
                        reply.writeNoException();
                        // A nullable result is sent as an int marker: 1 followed by the object, or
                        // 0 with nothing after it. The reader must check the marker before reading
                        // the object.
                        if (result != null) {
                            reply.writeInt(1);
                            // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a
                            // return value rather than an argument.
                            result.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 2: {
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                        // Booleans travel as ints. Any nonzero value reads as true.
                        boolean uninstall = uninstallPackage(data.readString(), 0 != data.readInt());
                        reply.writeNoException();
                        // The boolean result is written as 1 or 0.
                        reply.writeInt(uninstall ? 1 : 0);
                        int currentBB = flipCounterB;
                        // This is counterB + 0x39, so counterA becomes (counterB + 57) % 128. For
                        // example, counterB = 1 gives 58. The reply is already complete, and this
                        // touches no parcel.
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
                            // ((x | m) << 1) - (x ^ m) equals x + m, so counterB becomes (counterA
                            // + 13) % 128. For example, counterA = 52 gives 65.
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
                        // The Intent has its own presence marker and is null when that marker is
                        // 0. Two ints follow it.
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
                        // Two strings and an int come first, then a boolean sent as an int.
                        PictureInPictureParams<ReceiverInfo> receiverInfo = getReceiverInfos(data.readString(), data.readString(), data.readInt(), 0 != data.readInt());
                        reply.writeNoException();
                        if (!(receiverInfo != null)) {
                            reply.writeInt(0);
                        } else {
                            reply.writeInt(1);
                            receiverInfo.writeToParcel(reply, 1);
                        }
                        return true;
                    }
                    default:
                        // Second-level dispatch for codes 8 to 60. Its default is the only route
                        // to super.onTransact.
                        switch (code) {
                            case 8: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // A null array is written as length -1, which the reader turns
                                // back into null. No separate marker is used.
                                String[] permissions = getDangerousPermissions(data.readString());
                                reply.writeNoException();
                                reply.writeStringArray(permissions);
                                return true;
                            }
                            case 9: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // The uid is written as returned, with no presence marker. Any
                                // sentinel value the method returns passes through unchanged.
                                int uid = getUidForSharedUser(data.readString());
                                reply.writeNoException();
                                reply.writeInt(uid);
                                return true;
                            }
                            case 10: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                String referrer = getReferrer(data.readString());
                                reply.writeNoException();
                                // writeString accepts null, so a missing referrer reaches the
                                // caller as null without an extra marker.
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
                                // Nothing is read after the token, because this method takes no
                                // arguments.
                                String serverPackage = getServerPackageName();
                                reply.writeNoException();
                                reply.writeString(serverPackage);
                                return true;
                            }
                            case 13: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // The arguments are a package name followed by two ints, in that
                                // order.
                                int puid = getPackageUid(data.readString(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                reply.writeInt(puid);
                                return true;
                            }
                            case 14: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                IInterface installer = getPackageInstaller();
                                reply.writeNoException();
                                // This stays null when there is no installer.
                                // writeStrongBinder(null) then sends a null binder, which the
                                // caller receives as null.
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
                                // The only argument is the flags int.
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
                                // A null list is written as length -1 and reads back as null.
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
                                PictureInPictureParams<ActivityInfo> activityInfo = getPackageInfoActivities(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (!(activityInfo != null)) {
                                    reply.writeInt(0);
                                } else {
                                    int currentBBB = flipCounterB;
                                    // Because (x & m) + (x | m) - 1 equals x + 15 here, counterA
                                    // becomes (counterB + 15) % 128.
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
                                PictureInPictureParams<ServiceInfo> serviceInfo = getPackageInfoServices(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (!(serviceInfo != null)) {
                                    reply.writeInt(0);
                                } else {
                                    int currentAAAAA = flipCounterA;
                                    // By the same identity as above, counterB becomes (counterA +
                                    // 63) % 128.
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
                                PictureInPictureParams<ActivityInfo> receiverInfo = getPackageInfoReceivers(data.readString(), data.readInt());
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
                                PictureInPictureParams<ProviderInfo> providerInfo = getPackageInfoProviders(data.readString(), data.readInt());
                                reply.writeNoException();
                                if (providerInfo != null) {
                                    int currentBBBBBB = flipCounterB;
                                    // counterA becomes (counterB + 1) % 128.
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
                                    // counterB becomes (counterA + 121) % 128. For example,
                                    // counterA = 10 gives 131, which wraps to 3.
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
                                // The ComponentName is preceded by its own marker and is null when
                                // the marker is 0. Two ints follow it.
                                ActivityInfo activityInfo2 = getActivityInfo(0 != data.readInt() ? ComponentName.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt());
                                reply.writeNoException();
                                if (activityInfo2 != null) {
                                    int currentAAAAAAAA = flipCounterB;
                                    // counterA becomes (counterB + 61) % 128.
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
                                // activityIntent stays null when the marker is 0. The string and
                                // two ints after it are read either way, so the read order does
                                // not depend on the marker.
                                Intent activityIntent = null;
                                if (0 != data.readInt()) {
                                    activityIntent = Intent.CREATOR.createFromParcel(data);
                                } else {
                                    int currentBSeven = flipCounterB;
                                    // This runs only when no Intent was sent. counterA becomes
                                    // (counterB + 75) % 128, and no parcel is touched.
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
                                    // counterA becomes (counterB + 47) % 128.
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
                                    // counterB becomes (counterA + 43) % 128.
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
                                    // counterB becomes (counterA + 113) % 128. The marker is 1 on
                                    // both paths, so the reader always finds an object, and only
                                    // the writeToParcel flag differs. For example, counterA = 0
                                    // gives 113, which is odd and takes flag 1. counterA = 1 gives
                                    // 114, which is even and takes flag 0.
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
                                // The arguments are two strings and then an int. The check result
                                // is returned as the raw int.
                                int result2 = checkPermission(data.readString(), data.readString(), data.readInt());
                                reply.writeNoException();
                                reply.writeInt(result2);
                                return true;
                            }
                            case 35: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // The order here is string, int, string, which differs from code
                                // 34. Each side must keep its own order.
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
                                if (0 != data.readInt()) {
                                    // counterB becomes (counterA + 9) % 128. The update runs
                                    // before the Intent is read but touches no parcel, so the read
                                    // order is unchanged.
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
                                // Two package names go in, and the comparison result comes back as
                                // a raw int.
                                int result1 = checkSignatures(data.readString(), data.readString());
                                reply.writeNoException();
                                reply.writeInt(result1);
                                return true;
                            }
                            case 39: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // The two uids are read in the order the caller wrote them.
                                int result = checkUidSignatures(data.readInt(), data.readInt());
                                reply.writeNoException();
                                reply.writeInt(result);
                                return true;
                            }
                            case 40: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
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
                                // The arguments are an optional component followed by three ints.
                                // The reply carries only the exception header and no result.
                                setComponentEnabledSetting(componentName, data.readInt(), data.readInt(), data.readInt());
                                reply.writeNoException();
                                return true;
                            }
                            case 41: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // The arguments are an optional component followed by one int. The
                                // setting is returned as a raw int with no presence marker.
                                int enabledSecondsGenerateThree = getComponentEnabledSetting(0 != data.readInt() ? ComponentName.CREATOR.createFromParcel(data) : null, data.readInt());
                                reply.writeNoException();
                                reply.writeInt(enabledSecondsGenerateThree);
                                return true;
                            }
                            case 42: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                // A null array goes out as length -1 and reads back as null.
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
                                    // (x & m) << 1 plus x ^ m equals x + m, so counterA becomes
                                    // (counterB + 109) % 128.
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
                                    // counterB becomes (counterA + 63) % 128. This happens only
                                    // when an Intent follows, and it touches no parcel.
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
                                // Each nullable argument carries its own marker: the component
                                // first, then the Intent, then a plain string. The boolean result
                                // is sent as 1 or 0.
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
                                // A null binder gives a null observer through the standard AIDL
                                // asInterface. The reply carries only the exception header.
                                clearApplicationUserData(data.readString(), IPackageDataObserver.Stub.asInterface(data.readStrongBinder()), data.readInt());
                                reply.writeNoException();
                                return true;
                            }
                            case 51: {
                                data.enforceInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                                PictureInPictureParams<PackageDetailInfo> packageList = getInstalledPackageDetails(data.readInt());
                                reply.writeNoException();
                                if (packageList != null) {
                                    int currentBPVBBB = flipCounterA;
                                    // (x ^ m) + ((x & m) << 1) equals x + m, so counterB becomes
                                    // (counterA + 125) % 128. The marker is 1 on both paths, and
                                    // only the writeToParcel flag changes. For example, counterA =
                                    // 3 gives 128, which wraps to 0, is even, and takes flag 0.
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
                                // Three strings are read in caller order. The result uses the same
                                // marker scheme as code 1.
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
                                // True while an install of that package is running, sent as 1 or
                                // 0.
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
                                    // counterB + 25 by the identity used for code 4, taken modulo
                                    // 128 into counterA.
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
                                // Binder.onTransact handles the framework's own codes and returns
                                // false for any other code, so the caller sees the transaction as
                                // not handled.
                                return super.onTransact(code, data, reply, flags);
                        }
                }
            } else {
                // This is the reply to INTERFACE_TRANSACTION. It carries only the descriptor
                // string, with no exception header before it.
                reply.writeString("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                return true;
            }
        }
    }
}
