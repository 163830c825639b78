package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Binder interface of the virtual package manager service; Stub.Proxy runs package queries as transactions.
public interface IPackageManager extends IInterface {
    /**
     * Base class whose nested Proxy carries every call across the binder. The descriptor and the
     * transaction codes are the contract with the service side.
     */
    public static abstract class Stub extends Binder implements IPackageManager {
        /**
         * Every request starts with this string as its interface token. A receiver that checks the
         * token rejects a parcel whose token differs, so this must match the service side exactly.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageManager";
        static final int FLAG_FOUR = 4;
        static final int FLAG_NINE = 9;
        static final int FLAG_ONE = 1;
        static final int FLAG_TWO = 2;

        /**
         * Client-side implementation. Each method writes a request parcel, sends it through remote
         * and decodes the reply in the order the service wrote it.
         */
        private static class Proxy implements IPackageManager {
            // Rolling counters that steer the guard branches in the calls below.
            private static int branchState;
            /**
             * Both counters are static, so all proxy instances and threads share them without
             * locking. Every update is taken modulo 128, which keeps each counter in 0..127; they
             * start with the seed at 1 and the state at 0.
             */
            private static int branchSeed = 1;
            /**
             * Binder of the remote service. Every call goes through it with a fixed numeric code
             * that has to match the service's dispatch.
             */
            private IBinder remote;

            /**
             * Sends the package name, then the user id, under code 22. The receiver reads them in
             * that order, so reordering the writes breaks decoding. With a seed of 1, a failed
             * call sets the state to (1 + 91) % 128 = 92.
             */
            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public PictureInPictureParams<ProviderInfo> getPackageInfoProviders(String packageName, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PictureInPictureParams result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    // transact returns false when the remote side did not handle the code, and
                    // only then is the local default implementation tried. If no default is set,
                    // the reply is still read as though the call had succeeded.
                    if (!this.remote.transact(22, _data, _reply, 0)) {
                        branchState = (branchSeed + 91) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getPackageInfoProviders(packageName, userId);
                        }
                    }
                    // Rethrows any exception the service wrote. It must run before the result is
                    // read, because it consumes the reply header.
                    _reply.readException();
                    // A leading int marks presence: 0 means the service returned null, and any
                    // other value means a parcelable follows.
                    if (_reply.readInt() != 0) {
                        result = PictureInPictureParams.CREATOR.createFromParcel(_reply);
                    } else {
                        result = null;
                        branchState = (branchSeed + 99) % 128;
                    }
                } finally {
                    // Parcels come from a shared pool, so both are returned here on every path,
                    // including early returns and thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
                branchState = (branchSeed + 99) % 128;
                return result;
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public PictureInPictureParams<ActivityInfo> getPackageInfoReceivers(String packageName, int userId) throws RemoteException {
                branchState = (branchSeed + 109) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PictureInPictureParams result = null;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    if (!this.remote.transact(21, _data, _reply, 0)) {
                        branchSeed = (branchState + 19) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            PictureInPictureParams<ActivityInfo> packageInfoReceivers = Stub.getDefaultImpl().getPackageInfoReceivers(packageName, userId);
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
                        result = PictureInPictureParams.CREATOR.createFromParcel(_reply);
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

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public PictureInPictureParams<ServiceInfo> getPackageInfoServices(String packageName, int userId) throws RemoteException {
                // With a seed of 1 the check is 36, which is even, so code 20 is sent. A seed of 2
                // gives 37, which is odd, so code 11 is sent.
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
                    PictureInPictureParams createFromParcel = PictureInPictureParams.CREATOR.createFromParcel(_reply);
                    branchSeed = (branchState + 57) % 128;
                    return createFromParcel;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the interface token. The installer comes back as a strong binder and is
             * wrapped through IPackageInstaller.Stub.asInterface.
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
                    return IPackageInstaller.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The uid comes back as a plain int with no presence marker, so after the exception
             * header the reply holds exactly one int.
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
             * createStringArray yields null when the service wrote a negative length, so callers
             * must handle a null array as well as an empty one.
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
             * With a seed of 1 the check is 28, which is even, so code 33 is sent with flags 0. A
             * seed of 2 gives 29, so code 49 is sent with flags 1.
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

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public PermissionInfo getPermissionInfo(String name, int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PermissionInfo permissionInfo;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeInt(flags);
                    // The reply is read when the call was handled or no default implementation
                    // exists. Only a failed call with a default set takes the local path below.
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

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ProviderInfo info = null;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null component is sent as a single 0 marker with no parcelable behind it.
                    // A non-null one is preceded by 1, so the service can tell null apart from a
                    // real name.
                    if (component != null) {
                        _data.writeInt(1);
                        component.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The flags and user id follow the component and must stay in this order to
                    // match the read side.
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
        }
    }
}
