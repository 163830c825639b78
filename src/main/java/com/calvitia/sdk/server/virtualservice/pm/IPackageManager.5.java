package com.calvitia.sdk.server.virtualservice.pm;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.server.virtualservice.am.LaunchActivityInfo;

import java.util.List;

/**
 * Client view of the package manager service reached over Binder. Every call carries the
 * DESCRIPTOR token and a transaction code, and writes its arguments in a fixed order that the
 * receiving side must read back in the same order.
 */
public interface IPackageManager extends IInterface {

    /**
     * Binder base for this interface. Its Proxy turns each interface call into a Parcel
     * transaction on a remote IBinder.
     */
    abstract class Stub extends Binder implements IPackageManager {
        /**
         * Interface token written at the head of every request. The receiving side compares it
         * before reading any argument, so it has to match on both ends exactly.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageManager";
        static final int FLAG_ONE = 1;
        static final int FLAG_TWO = 2;
        static final int FLAG_FOUR = 4;
        static final int FLAG_NINE = 9;
        /**
         * Same value getPackageInfoActivities sends as its transaction code, so the two must
         * change together.
         */
        static final int TRANSACTION_code19 = 19;
        /**
         * Sends each call to the remote object. When transact reports false and getDefaultImpl()
         * returns non-null, the call goes to that local fallback instead of reading the reply.
         */
        private static class Proxy implements IPackageManager {
            // Counters stepped on every call; some parities make a call throw.
            private static int lastIndex;
            /**
             * Starts at 1 while lastIndex starts at 0. Every update takes "% 128", so both
             * counters stay within 0..127 once stepped.
             */
            private static int index = 1;
            /**
             * Target of every transact call. It is read on each call and never null-checked here.
             */
            private IBinder remote;

            @Override
            public PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        // The token must be the first thing in the Parcel, ahead of all arguments.
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        _data.writeInt(flags);
                        // A false result means the remote did not handle the code. Only then is
                        // the fallback consulted.
                        boolean transact = !this.remote.transact(18, _data, _reply, 0);
                        if (transact) {
                            // With lastIndex at 0, i is 95 and index becomes 95 % 128 = 95.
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
                        // readException has to come before any read of the result. A remote
                        // failure is stored first in the reply and is raised here.
                        _reply.readException();
                        // A non-zero int marks an object that follows in the reply. Zero means the
                        // remote returned null, and nothing more is read.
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
                    // Every Throwable from the body, including RemoteException, passes through
                    // rethrow$.
                    throw rethrow$(th);
                }
            }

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
                            // A null from the remote comes back as a null String.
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

            @Override
            public PictureInPictureParams<ActivityInfo> getPackageInfoActivities(String packageName, int flags) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        _data.writeInt(flags);
                        // Code 19 matches TRANSACTION_code19.
                        if (!this.remote.transact(19, _data, _reply, 0)) {
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().getPackageInfoActivities(packageName, flags);
                            }
                        }
                        _reply.readException();
                        PictureInPictureParams _result;
                        if (_reply.readInt() != 0) {
                            lastIndex = (index + 17) % 128;
                            _result = PictureInPictureParams.CREATOR.createFromParcel(_reply);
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

            @Override
            public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(packageName);
                        // The reply is read when the transact succeeded, or when there is no
                        // fallback. In the second case readException and readInt run on a reply
                        // the remote never filled.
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
                        // Reached only when transact returned false and getDefaultImpl() returned
                        // non-null.
                        return Stub.getDefaultImpl().getLaunchActivityInfoForPackage(packageName);
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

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
                        // Zero in the presence marker yields null, not an empty Intent.
                        return _reply.readInt() != 0 ? Intent.CREATOR.createFromParcel(_reply) : null;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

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
                        // Zero in the presence marker yields null. Otherwise a PackageInfo is
                        // built from the rest of the reply.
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
                        // Stays null unless the presence marker is non-zero.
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
                            // The same presence-marker rule applies: zero means a null
                            // EnvironmentInfo.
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
                            // createStringArrayList reads a length first. A length of -1 yields
                            // null rather than an empty list, so callers must handle both.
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
        }
    }
}
