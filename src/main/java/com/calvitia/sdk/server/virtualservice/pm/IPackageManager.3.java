package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the package-manager calls of the virtual service. Stub is the receiving
 * side and Proxy the sending side, so both must agree on DESCRIPTOR, on each transaction code and
 * on the order of parcel fields.
 */
public interface IPackageManager extends IInterface {

    abstract class Stub extends Binder implements IPackageManager {
        // Counters stepped on each call; their parity picks the path taken.
        private static int flipCounterA;
        private static int flipCounterB = 1;

        @Override
        public IBinder asBinder() {
            // (a & b) + (a | b) equals a + b, so this is flipCounterA + 39. Starting from 0 it
            // gives 39, which is stored mod 128 and so stays within 0..127.
            int transformedA = (flipCounterA & 39) + (39 | flipCounterA);
            flipCounterB = transformedA % 128;
            boolean conditionCheck = transformedA % 2 != 0;
            // Same identity, so this is flipCounterB + 51. With flipCounterB at 39 it gives 90,
            // which is even, so this returns this.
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
            private static int lastIndex;
            private static int index = 1;
            public static IPackageManager sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // With lastIndex at 0 this gives 7, which is odd, so the stored remote binder is
                // returned.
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

            @Override
            public boolean activitySupportsIntent(ComponentName className, Intent intent, String resolvedType)
                    throws RemoteException {
                try {
                    // On the first call lastIndex is 0, so this gives 87. index becomes 87 and
                    // conditionCheck is false.
                    int transformedLastA = (lastIndex + 87);
                    int transformedA = transformedLastA % 128;
                    index = transformedA;
                    boolean conditionCheck = transformedLastA % 2 == 0;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result = true;
                    try {
                        // The token must be written first. The receiving side checks it against
                        // DESCRIPTOR before it reads any argument.
                        _data.writeInterfaceToken(DESCRIPTOR);
                        if (conditionCheck) {
                            int dummyDivision = 47 / 0;
                        }
                        // A 1 or 0 marker comes before each parcelable so the reader knows whether
                        // a value follows. A null className writes only the 0.
                        if (className != null) {
                            _data.writeInt(1);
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
                        // A null resolvedType is written as a null string, not skipped. This keeps
                        // the field order the same for the reader.
                        _data.writeString(resolvedType);
                        // Code 48 must match the receiving side's dispatch. A false status means
                        // the transaction was not handled there.
                        boolean _status = remote.transact(48, _data, _reply, 0);
                        // The call goes to the default implementation only when the remote did not
                        // handle it and a default is set. Otherwise the reply is read as usual.
                        if (!_status && Stub.getDefaultImpl() != null) {
                            int transformedB2 = (index + 83);
                            lastIndex = transformedB2 % 128;
                            return Stub.getDefaultImpl().activitySupportsIntent(className, intent, resolvedType);
                        }
                        // This rethrows an exception that the remote side wrote into the reply. It
                        // must come before any result is read, because the exception header sits
                        // ahead of the result.
                        _reply.readException();
                        // A nonzero reply int keeps the preset true result. Zero turns it into
                        // false.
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
                    throw rethrow$(thrown);
                }
            }

            @Override
            public int checkPermission(String permName, String pkgName, int userId) throws RemoteException {
                try {
                    // On the first call index is 1, so this gives 42. That is even, so the call
                    // below sends code 34 with flags 0.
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
                        // The transaction code and flags depend on the parity of the stepped
                        // value. An odd value sends code 37 with flags 1, and an even value sends
                        // code 34 with flags 0.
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
                        // The reply carries an exception header and then a single int result, read
                        // in that order.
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
                        // Code 38. The two package names are written in argument order, and the
                        // receiver reads them back in the same order.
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
                        // Code 35. The uid is written between the two strings, so the receiver
                        // must read string, int, string in that order.
                        boolean _status = remote.transact(35, _data, _reply, 0);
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

            @Override
            public int checkUidSignatures(int uid1, int uid2) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeInt(uid1);
                        _data.writeInt(uid2);
                        // Code 39. Only the two uids are sent, with no parcelables and so no null
                        // markers.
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
                        // A null observer is written as a null binder. Otherwise the observer's
                        // binder is passed so the remote side can call it back.
                        _data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                        _data.writeInt(userId);
                        // Code 50. The method returns nothing, but the reply is still read so that
                        // a remote exception reaches the caller.
                        boolean _status = remote.transact(50, _data, _reply, 0);
                        // The remote's reply is used when it handled the call, or when no default
                        // implementation exists to take over.
                        if (_status || Stub.getDefaultImpl() == null) {
                            _reply.readException();
                            return;
                        }
                        int transformedLastB = (lastIndex + 61);
                        index = transformedLastB % 128;
                        Stub.getDefaultImpl().clearApplicationUserData(packageName, observer, userId);
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public ActivityInfo getActivityInfo(ComponentName className, int flags, int userId)
                    throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        // A null className writes only the 0 marker, and the other fields follow
                        // right after it.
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
                        // Code 26. Flags and userId follow the component, in that order.
                        boolean _status = remote.transact(26, _data, _reply, 0);
                        if (!_status && Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getActivityInfo(className, flags, userId);
                        }
                        _reply.readException();
                        // A zero marker in the reply means the remote had no activity to return,
                        // so null is returned without reading further.
                        if (_reply.readInt() == 0) {
                            return null;
                        }
                        // The marker was nonzero, so an ActivityInfo follows and is built from the
                        // rest of the reply.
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
                        // The result stays null when the reply marker is zero.
                        ApplicationInfo applicationInfo = null;
                        // Code 24. This variant sends no userId, unlike getApplicationInfoAsUser,
                        // which uses code 25.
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
                        // The result is parsed only when the reply marker is nonzero.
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
                        // Code 25. The userId is written after flags, which is the order the
                        // receiver expects.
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
                        // A nonzero marker means an ApplicationInfo follows in the reply. Zero
                        // leaves the result null.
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
        }

        static final int FLAG_ONE = 1;
        static final int FLAG_TWO = 2;
        static final int FLAG_FOUR = 4;
        static final int FLAG_NINE = 9;
        static final int FLAG_TWENTY_SIX = 26;

        /**
         * This must equal the descriptor the receiving side enforces. If it does not match, every
         * transaction is refused at the token check.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageManager";

    }
}
