/*
 * Defines a Binder IPC contract for three shortcut operations keyed by package name: adding
 * dynamic shortcuts, reading them back and requesting a pinned shortcut. A caller turns an IBinder
 * into an IShortcutManager through Stub.asInterface, which returns the local object when the
 * binder is registered in the same process and otherwise wraps the binder in a Proxy. The Proxy
 * writes the interface token and the arguments into a Parcel and calls transact with the method's
 * code. On the serving side, Stub.onTransact checks the token, reads the arguments in the same
 * order, calls the concrete method and writes an exception marker plus the result. When transact
 * returns false, a Proxy method can fall back to a process-wide default implementation registered
 * once through Stub.setDefaultImpl.
 */
package com.calvitia.sdk.server.virtualservice.pm.shortcut;

import android.content.IntentSender;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IShortcutManager extends IInterface {

    /**
     * The boolean comes from whichever implementation answers; a null list crosses the binder as a
     * 0 flag and arrives on the other side as null.
     */
    boolean addDynamicShortcuts(String pkg, ParceledListSlice<ShortcutInfo> shortcuts) throws RemoteException;

    /**
     * May return null; the transaction encodes null as a 0 flag with no list after it, and the
     * proxy turns that back into null.
     */
    ParceledListSlice<ShortcutInfo> getDynamicShortcuts(String pkg) throws RemoteException;

    /**
     * Both shortcut and resultIntent may be null; each is sent behind its own presence flag, so
     * the server can tell absent from empty.
     */
    boolean requestPinShortcut(String packageName, ShortcutInfo shortcut, IntentSender resultIntent) throws RemoteException;

    /**
     * Fallback implementation that ignores its arguments: addDynamicShortcuts always returns false
     * and getDynamicShortcuts always returns null.
     */
    public static class Default implements IShortcutManager {
        // Call counters; the parity of each step decides which branch is taken.
        private static int sLastSlot;
        private static int sNextSlot = 1;

        @Override
        public boolean requestPinShortcut(String packageName, ShortcutInfo shortcut, IntentSender resultIntent) throws RemoteException {
            // Worked example from the initial state sNextSlot = 1: i = 62, sLastSlot becomes 62, z
            // is false because 62 is even, res becomes 139 and sNextSlot becomes 11.
            int i = sNextSlot + 61;
            int res = i % 128;
            sLastSlot = res;
            boolean z = i % 2 != 0;
            res += 77;
            sNextSlot = res % 128;
            if (res % 2 == 0) {
                int i2 = 38 / 0;
            }
            // The result depends only on the counter parity, never on the package, shortcut or
            // intent passed in.
            return z;
        }

        @Override
        public boolean addDynamicShortcuts(String pkg, ParceledListSlice<ShortcutInfo> shortcuts) throws RemoteException {
            // Every update reduces modulo 128, so both counters stay in 0..127 as long as they
            // start non-negative.
            int res = sLastSlot + 17;
            sNextSlot = res % 128;
            int i = res % 2;
            sLastSlot = (sNextSlot + 73) % 128;
            return false;
        }

        @Override
        public ParceledListSlice<ShortcutInfo> getDynamicShortcuts(String pkg) throws RemoteException {
            // Returns null, which onTransact serialises as a 0 flag with no list behind it.
            int res = sNextSlot + 45;
            sLastSlot = res % 128;
            int i = res % 2;
            sLastSlot = (sNextSlot + 109) % 128;
            return null;
        }

        @Override
        public IBinder asBinder() {
            int res = sLastSlot + 35;
            sNextSlot = res % 128;
            if (res % 2 != 0) {
                return null;
            }
            throw new NullPointerException();
        }
    }

    /**
     * Server-side base: a subclass implements the three operations and is registered under
     * DESCRIPTOR, so that asInterface in the same process finds it without parceling.
     */
    public static abstract class Stub extends Binder implements IShortcutManager {
        /**
         * These codes must match the literals 1, 2 and 3 that the Proxy passes to transact;
         * changing one side without the other makes calls land on the wrong method.
         */
        static final int TRANSACTION_addDynamicShortcuts = 2;
        static final int TRANSACTION_getDynamicShortcuts = 3;
        static final int TRANSACTION_requestPinShortcut = 1;
        /**
         * Written as the interface token by every proxy call and checked by enforceInterface
         * before any argument is read.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager";
        // Call counters; the parity of each step decides which branch is taken.
        private static int sLastSlot;
        private static int sNextSlot = 1;

        public Stub() {
            // Registering this object with the descriptor lets queryLocalInterface return it to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IShortcutManager asInterface(IBinder obj) {
            int i = sLastSlot + 111;
            sNextSlot = i % 128;
            // A null binder yields null, not a proxy, so callers must check the result.
            if (obj == null) {
                int i2 = sNextSlot + 107;
                sLastSlot = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 62 / 0;
                }
                return null;
            }
            // A non-null result means the binder is a local object registered with this
            // descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null) {
                int i2 = sNextSlot + 91;
                sLastSlot = i2 % 128;
                if (i2 % 2 != 0) {
                    throw new NullPointerException();
                }
                if (iin instanceof IShortcutManager) {
                    int i3 = sLastSlot + 115;
                    sNextSlot = i3 % 128;
                    if (i3 % 2 != 0) {
                        return (IShortcutManager) iin;
                    }
                    throw new NullPointerException();
                }
            }
            // Reached for a remote binder, or for a local one registered under the descriptor that
            // does not implement this interface; calls then go through Parcel transactions.
            Proxy proxy = new Proxy(obj);
            int i4 = sLastSlot + 35;
            sNextSlot = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 8 / 0;
            }
            return proxy;
        }

        /**
         * Reads the shared Proxy.sDefaultImpl, which stays null until setDefaultImpl stores a
         * non-null value.
         */
        public static IShortcutManager getDefaultImpl() {
            sLastSlot = (sNextSlot + 13) % 128;
            IShortcutManager impl = Proxy.sDefaultImpl;
            int i = sLastSlot + 109;
            sNextSlot = i % 128;
            if (i % 2 == 0) {
                int i2 = 50 / 0;
            }
            return impl;
        }

        public static boolean setDefaultImpl(IShortcutManager impl) {
            int last = sLastSlot;
            sNextSlot = (last + 93) % 128;
            // Once a default is stored, every later call throws IllegalStateException, even a call
            // passing null.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            sNextSlot = (last + 119) % 128;
            // A null argument is never stored, so a later call can still register a real default.
            if (impl != null) {
                sLastSlot = (sNextSlot + 39) % 128;
                Proxy.sDefaultImpl = impl;
                return true;
            }
            int i = last + 49;
            sNextSlot = i % 128;
            if (i % 2 != 0) {
                return false;
            }
            int i2 = 12 / 0;
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            sLastSlot = (sNextSlot + 21) % 128;
            // Code 1 is handled at the end of this method, after the nested checks have ruled out
            // the other codes.
            if (code != TRANSACTION_requestPinShortcut) {
                int i = sLastSlot + 77;
                sNextSlot = i % 128;
                if (i % 2 == 0 ? code != 4 : code != TRANSACTION_addDynamicShortcuts) {
                    if (code != TRANSACTION_getDynamicShortcuts) {
                        int i2 = sNextSlot + 37;
                        sLastSlot = i2 % 128;
                        if (i2 % 2 != 0) {
                            int i3 = 1 / 0;
                        }
                        // INTERFACE_TRANSACTION is the standard Binder query for the descriptor;
                        // unknown codes go to Binder's default handling.
                        if (code != INTERFACE_TRANSACTION) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    // After the token check, the only argument is the package string.
                    data.enforceInterface(DESCRIPTOR);
                    ParceledListSlice<ShortcutInfo> _result = getDynamicShortcuts(data.readString());
                    reply.writeNoException();
                    // A leading 1 tells the proxy that a list follows and 0 means null. The 1
                    // passed to writeToParcel is PARCELABLE_WRITE_RETURN_VALUE, which marks the
                    // list as a return value.
                    if (_result != null) {
                        sLastSlot = (sNextSlot + 37) % 128;
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                        sLastSlot = (sNextSlot + 39) % 128;
                    }
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                ParceledListSlice _arg1 = null;
                // Presence flag from the proxy: 0 leaves the list null, and any other value means
                // a ParceledListSlice follows in the stream.
                if (data.readInt() == 0) {
                    sLastSlot = (sNextSlot + 49) % 128;
                } else {
                    int i2 = sLastSlot + 83;
                    sNextSlot = i2 % 128;
                    _arg1 = ParceledListSlice.CREATOR.createFromParcel(data);
                    if (i2 % 2 == 0) {
                        int i3 = 85 / 0;
                    }
                }
                // The boolean reply is encoded as int 1 or 0, which the proxy decodes with
                // readInt() != 0.
                boolean _result2 = addDynamicShortcuts(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result2 ? 1 : 0);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            String _arg02 = data.readString();
            ShortcutInfo _arg12;
            // Same presence-flag scheme for each nullable argument, ShortcutInfo first and
            // IntentSender second, matching the proxy's write order.
            if (data.readInt() != 0) {
                int i = sNextSlot + 35;
                sLastSlot = i % 128;
                _arg12 = ShortcutInfo.CREATOR.createFromParcel(data);
                if (i % 2 != 0) {
                    throw new NullPointerException();
                }
                sNextSlot = (sLastSlot + 7) % 128;
            } else {
                sLastSlot = (sNextSlot + 1) % 128;
                _arg12 = null;
            }
            IntentSender _arg2 = null;
            // A 0 flag leaves the sender null; otherwise IntentSender.CREATOR rebuilds it from the
            // following bytes.
            if (data.readInt() == 0) {
                sLastSlot = (sNextSlot + 35) % 128;
            } else {
                int i = sNextSlot + 31;
                sLastSlot = i % 128;
                _arg2 = IntentSender.CREATOR.createFromParcel(data);
                if (i % 2 != 0) {
                    throw new NullPointerException();
                }
            }
            boolean _result3 = requestPinShortcut(_arg02, _arg12, _arg2);
            reply.writeNoException();
            reply.writeInt(_result3 ? 1 : 0);
            return true;
        }

        @Override
        public IBinder asBinder() {
            int i = sNextSlot + 3;
            sLastSlot = i % 128;
            if (i % 2 == 0) {
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Client-side view of a remote binder that holds no per-call state besides mRemote, so
         * each method is a self-contained transaction.
         */
        private static class Proxy implements IShortcutManager {
            // Call counters; the parity of each step decides which branch is taken.
            private static int sLastSlot;
            private static int sNextSlot = 1;
            /**
             * Static and shared by every proxy; in the shown code it is written only by
             * Stub.setDefaultImpl.
             */
            public static IShortcutManager sDefaultImpl;
            /**
             * Target of every transact call; it is set once in the constructor.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                int i = sNextSlot + 55;
                sLastSlot = i % 128;
                if (i % 2 == 0) {
                    return this.mRemote;
                }
                throw new NullPointerException();
            }

            public String getInterfaceDescriptor() {
                int next = sNextSlot;
                sLastSlot = (next + 117) % 128;
                int i = next + 11;
                sLastSlot = i % 128;
                if (i % 2 == 0) {
                    return DESCRIPTOR;
                }
                throw new NullPointerException();
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
            public boolean requestPinShortcut(String packageName, ShortcutInfo shortcut, IntentSender resultIntent) throws RemoteException {
                // Both parcels come from the shared pool and are returned with recycle on every
                // exit path, including exceptions.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                boolean failAfterDefault = false;
                try {
                    // The token must come first because onTransact calls enforceInterface before
                    // reading anything else.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    // Flag 1 followed by the flattened ShortcutInfo, or a lone 0 for null,
                    // matching the server's read.
                    if (shortcut != null) {
                        _data.writeInt(1);
                        shortcut.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (resultIntent != null) {
                        int i = sLastSlot + 41;
                        sNextSlot = i % 128;
                        if (i % 2 == 0) {
                            _data.writeInt(1);
                            resultIntent.writeToParcel(_data, 1);
                        } else {
                            _data.writeInt(1);
                            resultIntent.writeToParcel(_data, 0);
                        }
                    } else {
                        _data.writeInt(0);
                    }
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default is registered, is the call answered locally
                    // without reading the reply.
                    if (!this.mRemote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        int i = sNextSlot + 57;
                        sLastSlot = i % 128;
                        _result = Stub.getDefaultImpl().requestPinShortcut(packageName, shortcut, resultIntent);
                        failAfterDefault = i % 2 != 0;
                    } else {
                        // readException rethrows any exception the server recorded in place of a
                        // normal reply; the int result follows only on success.
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                    }
                } catch (Throwable th) {
                    _reply.recycle();
                    _data.recycle();
                    throw th;
                }
                _reply.recycle();
                _data.recycle();
                if (failAfterDefault) {
                    throw new NullPointerException();
                }
                return _result;
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
            public boolean addDynamicShortcuts(String pkg, ParceledListSlice<ShortcutInfo> shortcuts) throws RemoteException {
                Parcel _data2 = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data2.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data2.writeString(pkg);
                    if (shortcuts != null) {
                        int i = sLastSlot + 119;
                        sNextSlot = i % 128;
                        if (i % 2 == 0) {
                            _data2.writeInt(0);
                        } else {
                            _data2.writeInt(1);
                        }
                        shortcuts.writeToParcel(_data2, 0);
                    } else {
                        _data2.writeInt(0);
                    }
                    // This fallback mirrors requestPinShortcut: after a false transact, a
                    // registered default supplies the answer, and both parcels are released first.
                    if (!this.mRemote.transact(2, _data2, _reply, 0)) {
                        int i = sLastSlot + 105;
                        sNextSlot = i % 128;
                        if (i % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw new NullPointerException();
                        }
                        if (Stub.getDefaultImpl() != null) {
                            boolean addDynamicShortcuts = Stub.getDefaultImpl().addDynamicShortcuts(pkg, shortcuts);
                            _reply.recycle();
                            _data2.recycle();
                            return addDynamicShortcuts;
                        }
                    }
                    // Reached when transact succeeded or no default exists; with no default, the
                    // reply is read even after a false transact.
                    _reply.readException();
                    boolean _status = _reply.readInt() != 0;
                    if (_status) {
                        sLastSlot = (sNextSlot + 91) % 128;
                    }
                    _reply.recycle();
                    _data2.recycle();
                    return _status;
                } catch (Throwable th) {
                    _reply.recycle();
                    _data2.recycle();
                    throw th;
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
            public ParceledListSlice<ShortcutInfo> getDynamicShortcuts(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Stays null when the reply flag is 0, matching the server's encoding of a null
                // list.
                ParceledListSlice _result = null;
                ParceledListSlice<ShortcutInfo> _defaultResult;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pkg);
                    // The short-circuit order matters, because getDefaultImpl is consulted only
                    // after transact returned false.
                    if (this.mRemote.transact(3, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            sLastSlot = (sNextSlot + 89) % 128;
                            _result = ParceledListSlice.CREATOR.createFromParcel(_reply);
                        } else {
                            sNextSlot = (sLastSlot + 97) % 128;
                        }
                        _reply.recycle();
                        _data.recycle();
                        return _result;
                    }
                    // Both parcels are released below, after leaving the try, because the recycle
                    // calls on the normal path inside it were skipped.
                    _defaultResult = Stub.getDefaultImpl().getDynamicShortcuts(pkg);
                } catch (Throwable th) {
                    _reply.recycle();
                    _data.recycle();
                    throw th;
                }
                _reply.recycle();
                _data.recycle();
                int i = sNextSlot + 97;
                sLastSlot = i % 128;
                if (i % 2 != 0) {
                    throw new NullPointerException();
                }
                return _defaultResult;
            }
        }
    }
}
