package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.calvitia.sdk.model.ResultParcel;

/**
 * Binder contract for the virtual package manager. For every transaction code, the client and the
 * receiving side must write and read the same fields in the same order, starting with DESCRIPTOR.
 */
public interface IPackageManager extends IInterface {

    abstract class Stub extends Binder implements IPackageManager {
        /**
         * Written as the interface token at the head of every request, and checked by the receiver
         * before the payload is read. Methods that repeat it as a literal must keep the text
         * identical to this value.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageManager";
        static final int FLAG_FOUR = 4;
        static final int FLAG_NINE = 9;
        static final int FLAG_ONE = 1;
        static final int FLAG_TWO = 2;
        static final int TRANSACTION_COUNT = 34;

        /**
         * Client side. Each method packs its arguments into _data, calls transact on remote, then
         * unpacks _reply. Both parcels go back to the pool on the normal path and when an
         * exception escapes.
         */
        private static class Proxy implements IPackageManager {
            /**
             * Both counters are static, so every Proxy instance shares them, and nothing
             * synchronizes the updates. Every assignment is taken modulo 128, so the values stay
             * within 0..127.
             */
            private static int lastIndex = 0;
            private static int index = 1;
            private IBinder remote;

            @Override
            public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) throws RemoteException {
                // Example: with the initial index of 1, the first call sets lastIndex to (1 + 125)
                // % 128 = 126.
                lastIndex = (index + 125) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ResolveInfo result;
                boolean failAfterRecycle = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A leading 1 tells the reader that a parcelable follows; a leading 0 stands
                    // for null, and nothing more is written for it. The receiver must read this
                    // flag before anything else.
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    // transact returns false when the remote does not handle code 5. Only in that
                    // case, and only when a default implementation exists, is the answer taken
                    // locally instead of from the reply.
                    if (this.remote.transact(5, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows any exception the remote side wrote into the reply, before any
                        // result field is read.
                        _reply.readException();
                        // Mirrors the presence flag: a nonzero int means a ResolveInfo follows;
                        // zero yields null.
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

            @Override
            public ProviderInfo resolveContentProvider(String name, int flags, int userId) throws RemoteException {
                lastIndex = (index + 105) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ProviderInfo result = null;
                boolean fromDefault = false;
                boolean failBeforeRecycle = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null name is written as a null string, and the receiver reads it back as
                    // null, so no presence flag is needed here.
                    _data.writeString(name);
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    // Code 44 carries name, flags and userId in this order.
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
                        // The reply is read only when the default implementation did not supply
                        // the result.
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

            @Override
            public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ResolveInfo result = null;
                boolean failAfterRecycle = false;
                try {
                    // Must equal DESCRIPTOR, or the receiver rejects the request.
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
                    // For code 36 the field order is intent flag and intent, resolvedType, flags,
                    // userId; the receiving side reads them in this order.
                    _data.writeString(resolvedType);
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    // Local fallback happens only when the remote does not handle the code and a
                    // default implementation exists. In every other case the reply is decoded.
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
                    // Code 37 uses the same layout as resolveIntent: intent flag and intent,
                    // resolvedType, flags, userId.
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

            @Override
            public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean failAfterRecycle = false;
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    // Same null convention as for intents: flag 1 followed by the component, or
                    // flag 0 alone.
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
                    // Code 40 returns no payload; the reply carries only the exception status.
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
                        // The only thing to read for this void call is a possible remote
                        // exception.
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

            @Override
            public boolean uninstallPackage(String packageName, boolean keepData) throws RemoteException {
                int step = index + 89;
                lastIndex = step % 128;
                boolean result = false;
                boolean fromDefault = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.pm.IPackageManager");
                    _data.writeString(packageName);
                    // The boolean travels as an int, 1 or 0. The result comes back the same way,
                    // where any nonzero int counts as true.
                    _data.writeInt(keepData ? 1 : 0);
                    // The parity of step picks the code and flags. Example: with index 1, step is
                    // 90, which is even, so code 2 is sent with flags 0.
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
                        // A nonzero flag means a ResultParcel follows; zero gives a null result.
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
        }
    }

    /**
     * Local implementation of the interface with fixed answers. None of its methods reads its
     * arguments, and getApplicationInfo and checkUidPermission always return null and 0.
     */
    class Default implements IPackageManager {
        /**
         * These counters are separate from the Proxy ones, and are also wrapped modulo 128.
         */
        private static int lastIndex = 0;
        private static int counter = 1;

        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public ApplicationInfo getApplicationInfo(String packageName, int flags) throws RemoteException {
            // counter is written twice, and only the second value remains. Example: with base 0 it
            // ends at 79.
            int base = lastIndex;
            counter = (base + 103) % 128;
            counter = (base + 79) % 128;
            return null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId) throws RemoteException {
            int step = lastIndex + 125;
            counter = step % 128;
            if (step % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public ActivityInfo getActivityInfo(ComponentName className, int flags, int userId) throws RemoteException {
            int step = counter + 91;
            lastIndex = step % 128;
            if (step % 2 == 0) {
                return null;
            }
            throw null;
        }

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

        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public int checkSignatures(String pkg1, String pkg2) throws RemoteException {
            // Example: with lastIndex 0, step is 11, which is odd, so 0 is returned and counter
            // ends at (0 + 109) % 128 = 109.
            int base = lastIndex;
            int step = base + 11;
            counter = step % 128;
            int result = step % 2 == 0 ? 1 : 0;
            counter = (base + 109) % 128;
            return result;
        }

        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public int checkUidPermission(String permission, int uid, String callerPackage) throws RemoteException {
            // lastIndex is written twice, and only (base + 69) % 128 remains. Example: with
            // counter 1 it ends at 70.
            int base = counter;
            lastIndex = (base + 89) % 128;
            lastIndex = (base + 69) % 128;
            return 0;
        }

        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public int checkUidSignatures(int uid1, int uid2) throws RemoteException {
            // Example: with lastIndex 0, step is 117, which is odd, so result is 0 and counter is
            // 117. next is then 212, which is even, so 0 is returned and lastIndex becomes 84.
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

        @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
        public boolean activitySupportsIntent(ComponentName className, Intent intent, String resolvedType) throws RemoteException {
            // Example: with counter 1, lastIndex becomes 26 and step becomes 119. That is odd, so
            // false is returned and counter becomes 119.
            lastIndex = (counter + 25) % 128;
            int step = lastIndex + 93;
            counter = step % 128;
            if (step % 2 != 0) {
                return false;
            }
            throw null;
        }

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
    }
}
