package com.calvitia.sdk.server.virtualservice.pm;

import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.calvitia.sdk.model.ResultParcel;

/**
 * Binder interface for the package manager service: Stub is the receiving side and its nested
 * Proxy marshals each call into a Parcel transaction.
 */
public interface IPackageManager extends IInterface {

    abstract class Stub extends Binder implements IPackageManager{
        /**
         * Every Proxy method writes this same string as its interface token, so changing it here
         * means changing those literals too.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageManager";
        static final int FLAG_ONE = 1;
        static final int FLAG_TWO = 2;
        static final int FLAG_FOUR = 4;
        static final int FLAG_NINE = 9;
        static final int FLAG_TWENTY_SIX = 26;

        /**
         * Client side: each method writes its arguments in a fixed order, sends a method-specific
         * transaction code, and hands the call to getDefaultImpl() only when transact returns
         * false and a default exists.
         */
        private static class Proxy implements IPackageManager {
            // Shuffled counters; the parity of their sums picks between the branches below.
            private static int index = 1;
            /**
             * Every update reduces the sum mod 128, so both counters stay in 0..127.
             */
            private static int lastIndex = 0;
            /**
             * Target binder for all transactions; if it is null, the first transact call throws
             * NullPointerException.
             */
            private IBinder IBinder;

            @Override
            public ResultParcel installPackageFromConfig(String packageName, String info, String infoDir) throws RemoteException
            {
                // With lastIndex at 100, index becomes (100 + 89) % 128 = 61.
                int lastI = lastIndex + 89;
                index = lastI % 128;
                // Request and reply parcels come from the pool and are recycled in the finally
                // block on every path, including thrown exceptions and default-impl returns.
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    // The token goes first because the receiving side checks it before reading any
                    // argument.
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    // All three arguments are Strings, so a reordering here would not fail. The
                    // receiver would just get the values in the wrong slots, so keep this order in
                    // step with its reads.
                    parcel.writeString(packageName);
                    parcel.writeString(info);
                    parcel.writeString(infoDir);
                    // Code 53 selects this method. If transact returns false and no default impl
                    // is set, execution falls through and reads the reply as if the call had
                    // succeeded.
                    if (!this.IBinder.transact(53, parcel, parcels, 0)) {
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
                    // Reading the exception header first rethrows any exception written by the
                    // remote side before the payload is touched.
                    parcels.readException();
                    ResultParcel resultParcel = null;
                    // A leading nonzero int marks a ResultParcel that follows, and zero means the
                    // remote returned null.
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

            @Override
            public boolean isPackageInstallationInProgress(String packageName) throws RemoteException {
                int lastI = lastIndex + 91;
                index = lastI % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    parcel.writeString(packageName);
                    // The parity of lastI picks the call. Odd sends code 54 with flags 0, and even
                    // sends code 43 with flags 1, which is IBinder.FLAG_ONEWAY, so the proxy does
                    // not wait for a reply.
                    boolean transacted = lastI % 2 != 0
                            ? this.IBinder.transact(54, parcel, parcels, 0)
                            : this.IBinder.transact(43, parcel, parcels, 1);
                    if (!transacted && IPackageManager.Stub.getDefaultImpl() != null) {
                        return IPackageManager.Stub.getDefaultImpl().isPackageInstallationInProgress(packageName);
                    }
                    parcels.readException();
                    boolean z = false;
                    // The reply carries the boolean as an int, and any nonzero value reads as
                    // true.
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

            @Override
            public boolean isPackageInstalled(String packageName) throws RemoteException {
                int lastIndex1 = index + 55;
                lastIndex = lastIndex1 % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    parcel.writeString(packageName);
                    // Code 3 selects this method. The default impl is consulted only when transact
                    // returns false.
                    if (!this.IBinder.transact(3, parcel, parcel1, 0)) {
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
                    // A zero int, including one read from an empty reply, yields false.
                    boolean z = parcel1.readInt() != 0;
                    return z;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public ParceledListSlice<ProviderInfo> queryContentProviders(String packageName, int flags, int processName) throws RemoteException {
                int lastI = index + 57;
                lastIndex = lastI % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    parcel.writeString(packageName);
                    parcel.writeInt(flags);
                    parcel.writeInt(processName);
                    // An even lastI sends code 28 and an odd one sends code 85. The argument
                    // layout is the same either way.
                    boolean transacted = lastI % 2 == 0
                            ? this.IBinder.transact(28, parcel, parcels, 0)
                            : this.IBinder.transact(85, parcel, parcels, 0);
                    if (!transacted && IPackageManager.Stub.getDefaultImpl() != null) {
                        int lastI1 = lastIndex + 91;
                        index = lastI1 % 128;
                        return IPackageManager.Stub.getDefaultImpl().queryContentProviders(packageName, flags, processName);
                    }
                    parcels.readException();
                    ParceledListSlice<ProviderInfo> parceledListSlice = null;
                    // Zero here means the remote returned no list, and the method returns null.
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

            @Override
            public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String packageName, int flags, int userId) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    // The 1/0 marker tells the receiver whether an Intent follows. A null Intent
                    // writes only the 0, and the remaining fields come directly after it.
                    if (intent != null) {
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(packageName);
                    parcel.writeInt(flags);
                    parcel.writeInt(userId);
                    // Code 27 selects this method. The default impl runs only when the transaction
                    // was not handled.
                    if (!this.IBinder.transact(27, parcel, parcels, 0) && IPackageManager.Stub.getDefaultImpl() != null) {
                        int lastI2 = index + 25;
                        lastIndex = lastI2 % 128;
                        ParceledListSlice<ResolveInfo> queryIntentActivities = IPackageManager.Stub.getDefaultImpl().queryIntentActivities(intent, packageName, flags, userId);
                        if (lastI2 % 2 != 0) {
                            int i = 90 / 0;
                        }
                        return queryIntentActivities;
                    }
                    parcels.readException();
                    // The marker is read only after readException, because a remote failure would
                    // otherwise be parsed as the marker.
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

            @Override
            public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String packageName, int flags, int userId) throws RemoteException {
                int i3 = index + 25;
                lastIndex = i3 % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcels = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    // The null marker is written the same way as in queryIntentActivities, so the
                    // receiver can read all four query methods with one layout.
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
                    // Code 47 selects this method.
                    if (!this.IBinder.transact(47, parcel, parcels, 0)) {
                        if (IPackageManager.Stub.getDefaultImpl() != null) {
                            return IPackageManager.Stub.getDefaultImpl().queryIntentContentProviders(intent, packageName, flags, userId);
                        }
                    }
                    parcels.readException();
                    // A zero marker returns null without touching the rest of the reply.
                    return parcels.readInt() != 0 ? ParceledListSlice.CREATOR.createFromParcel(parcels) : null;
                } finally {
                    parcels.recycle();
                    parcel.recycle();
                }
            }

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
                    // Code 46 selects this method.
                    if (!this.IBinder.transact(46, parcel, parcels, 0) && IPackageManager.Stub.getDefaultImpl() != null) {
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
                    // Code 45 selects this method. The reply parcel is read only when the remote
                    // handled the transaction or no default impl exists.
                    if (!this.IBinder.transact(45, parcel, parcels, 0) && IPackageManager.Stub.getDefaultImpl() != null) {
                        queryIntentServices = IPackageManager.Stub.getDefaultImpl().queryIntentServices(intent, packageName, flags, userId);
                        int lastI2 = index + 35;
                        lastIndex = lastI2 % 128;
                        return queryIntentServices;
                    }
                    parcels.readException();
                    // A nonzero marker means a ParceledListSlice follows in the reply, and zero
                    // leaves the result null.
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

        }
    }
}
