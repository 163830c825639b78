/*
 * Defines a cross-process callback that delivers one Intent, laid out in the usual Android AIDL
 * form. A service subclasses Stub, whose onTransact unmarshals the Intent and calls onReceive. A
 * client passes a remote IBinder to asInterface and gets back either the local object or a Proxy,
 * which writes the Intent into a Parcel and sends it with transact. When transact returns false,
 * the Proxy hands the call to a process-wide fallback that setDefaultImpl can store only once.
 * Default is a no-op implementation that has no binder.
 */
package com.calvitia.sdk.server.customservice.broadcast;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBroadcastReceiver extends IInterface {
    void onReceive(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements IBroadcastReceiver {
        /**
         * Interface token that the Proxy writes before each call and that enforceInterface checks
         * in onTransact. Both sides must use the same string, or the transaction is rejected.
         */
        private final static String DESCRIPTOR = "com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver";
        /**
         * Transaction code for onReceive. The Proxy sends the literal 1, which equals
         * FIRST_CALL_TRANSACTION, so the two values must stay in step.
         */
        static final int TRANSACTION_onReceive = IBinder.FIRST_CALL_TRANSACTION;
        // Rolling counters advanced on every call; their parity decides which branch runs.
        private static int stateIndex;
        private static int callIndex;

        static {
            stateIndex = 1;
        }

        public Stub() {
            // Registers this object under DESCRIPTOR. queryLocalInterface in asInterface can then
            // return it directly to same-process callers instead of wrapping it in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into this interface. A null binder yields null, and a binder that owns a
         * local IBroadcastReceiver is returned as it is. Any other binder is wrapped in a new
         * Proxy.
         */
        public static IBroadcastReceiver asInterface(IBinder obj) {
            int state = stateIndex;
            int i = (state ^ 23) + ((state & 23) << 1);
            callIndex = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            if (obj == null) {
                int i1 = (state ^ 107) + ((state & 107) << 1);
                callIndex = i1 % 128;
                if (i1 % 2 == 0) {
                    return null;
                }
                throw null;
            }
            // Same-process case: the binder was registered by a Stub constructor, so its local
            // object is cast and returned without any marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null) {
                int state1 = stateIndex;
                int i1 = state1 + 81;
                callIndex = i1 % 128;
                if (iin instanceof IBroadcastReceiver) {
                    state1 += 74;
                    int i3 = state1 - 1;
                    int i4 = i3 % 128;
                    callIndex = i4;
                    IBroadcastReceiver iBroadcastReceiver = (IBroadcastReceiver) iin;
                    int i6 = (i4 & 85) + (i4 | 85);
                    stateIndex = i6 % 128;
                    return iBroadcastReceiver;
                }
            }
            // Cross-process case, or a local interface of another type: calls go through a Proxy
            // that marshals each argument.
            return new IBroadcastReceiver.Stub.Proxy(obj);
        }

        /**
         * Returns the fallback that the Proxy uses when transact reports the call as not handled.
         * It is null until setDefaultImpl stores one.
         */
        public static IBroadcastReceiver getDefaultImpl() {
            int i = callIndex + 104 - 1;
            stateIndex = i % 128;
            if (i % 2 != 0) {
                IBroadcastReceiver impl = Proxy.sDefaultImpl;
                int call = callIndex;
                int i1 = (call ^ 111) + ((call & 111) << 1);
                stateIndex = i1 % 128;
                if (i1 % 2 != 0) {
                    return impl;
                }
                throw null;
            }
            throw null;
        }

        /**
         * Stores the fallback only once. A call made after one has been stored throws
         * IllegalStateException, and a null impl stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IBroadcastReceiver impl) {
            int i = stateIndex + 58 - 1;
            callIndex = i % 128;
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int state = stateIndex;
            int i3 = state + 32 - 1;
            int i4 = i3 % 128;
            callIndex = i4;
            if (i3 % 2 == 0) {
                if (impl != null) {
                    int i5 = ((state | 105) << 1) - (state ^ 105);
                    callIndex = i5 % 128;
                    Proxy.sDefaultImpl = impl;
                    return i5 % 2 == 0;
                }
                i4 += 109;
                stateIndex = i4 % 128;
                return false;
            }
            throw null;
        }

        /**
         * Server side of the call. For the onReceive code it checks the token, reads a flag,
         * rebuilds the Intent through Intent.CREATOR, invokes onReceive and writes a no-exception
         * reply. INTERFACE_TRANSACTION is answered with the descriptor, and any other code goes to
         * Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int i = callIndex + 10 - 1;
            int i1 = i % 128;
            stateIndex = i1;
            if (code == TRANSACTION_onReceive) {
                data.enforceInterface(DESCRIPTOR);
                Intent _arg0;
                // The flag int must be read before the Intent so that the read order mirrors the
                // Proxy's write order. A 0 means the caller sent null; any other value means an
                // Intent follows.
                if (data.readInt() == 0) {
                    _arg0 = null;
                } else {
                    int i2 = stateIndex + 72 - 1;
                    callIndex = i2 % 128;
                    if (i2 % 2 != 0) {
                        _arg0 = Intent.CREATOR.createFromParcel(data);
                        int i3 = 6 / 0;
                    } else {
                        _arg0 = Intent.CREATOR.createFromParcel(data);
                    }
                }
                this.onReceive(_arg0);
                // This marker lets the caller's readException return normally instead of
                // rethrowing.
                reply.writeNoException();
                int i4 = callIndex + 78 - 1;
                stateIndex = i4 % 128;
                return true;
            }
            if (code != INTERFACE_TRANSACTION) {
                i1 += 110;
                int i5 = i1 - 1;
                callIndex = i5 % 128;
                boolean result = super.onTransact(code, data, reply, flags);
                int i6 = callIndex + 47;
                stateIndex = i6 % 128;
                if (i6 % 2 == 0) {
                    int i7 = 97 / 0;
                }
                return result;
            }
            // INTERFACE_TRANSACTION is the system's descriptor query. Replying with DESCRIPTOR
            // tells callers which interface this binder serves.
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * A Stub is itself a Binder, so the binder for this interface is the object itself.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            int i = callIndex + 8 - 1;
            int i1 = i % 128;
            stateIndex = i1;
            int i2 = ((i1 | 31) << 1) - (i1 ^ 31);
            callIndex = i2 % 128;
            if (i2 % 2 == 0) {
                return this;
            }
            throw null;
        }

        /**
         * Client-side implementation that forwards each call across the binder it wraps.
         */
        private static class Proxy implements IBroadcastReceiver {
            /**
             * Process-wide fallback shared by every Proxy; it is written only through
             * Stub.setDefaultImpl.
             */
            public static IBroadcastReceiver sDefaultImpl;
            private static int proxyStateIndex;
            private static int proxyCallIndex;

            static {
                proxyCallIndex = 1;
            }

            /**
             * Binder of the receiving side; every onReceive is sent through it.
             */
            private IBinder remote;

            Proxy(IBinder remote2) {
                this.remote = remote2;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                int i = proxyCallIndex + 103;
                int i1 = i % 128;
                proxyStateIndex = i1;
                if (i % 2 == 0) {
                    IBinder binder = this.remote;
                    i1 += 73;
                    proxyCallIndex = i1 % 128;
                    return binder;
                }
                throw null;
            }

            /**
             * Returns the same token as DESCRIPTOR, written inline here.
             */
            public String getInterfaceDescriptor() {
                int state = proxyStateIndex;
                int i = state + 89;
                proxyCallIndex = i % 128;
                if (i % 2 != 0) {
                    state += 25;
                    proxyCallIndex = state % 128;
                    if (state % 2 != 0) {
                        return "com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver";
                    }
                    throw null;
                }
                throw null;
            }

            @Override // com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver
            public void onReceive(Intent intent) throws RemoteException {
                int i = proxyStateIndex + 21;
                proxyCallIndex = i % 128;
                // Both parcels come from the system pool and are released in the finally block, so
                // they are recycled even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver");
                    // A leading 0 or 1 tells onTransact whether an Intent follows. writeToParcel
                    // with flags 0 writes the Intent in the layout that Intent.CREATOR reads back.
                    if (intent == null) {
                        _data.writeInt(0);
                    } else {
                        int i2 = proxyStateIndex + 81;
                        proxyCallIndex = i2 % 128;
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    }
                    // transact with code 1 and flags 0 waits for the reply. A false result means
                    // the remote did not handle the code; the fallback from getDefaultImpl, if one
                    // is set, then receives the same Intent and the reply is not read.
                    if (!this.remote.transact(1, _data, _reply, 0)) {
                        int i3 = proxyCallIndex + 105;
                        proxyStateIndex = i3 % 128;
                        if (i3 % 2 != 0) {
                            IBroadcastReceiver defaultImpl = Stub.getDefaultImpl();
                            int i4 = 69 / 0;
                            if (defaultImpl != null) {
                                Stub.getDefaultImpl().onReceive(intent);
                                return;
                            }
                        } else if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onReceive(intent);
                            return;
                        }
                    }
                    // Rethrows on this side any exception the remote reported in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation: onReceive ignores the Intent and asBinder returns null, so there is no
     * binder to send across processes.
     */
    class Default implements IBroadcastReceiver {
        private static int defaultStateIndex;
        private static int defaultCallIndex;

        static {
            defaultCallIndex = 1;
        }

        @Override // com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver
        public void onReceive(Intent intent) throws RemoteException {
            int i = defaultStateIndex + 11;
            defaultCallIndex = i % 128;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int i = defaultCallIndex + 123;
            int state = defaultStateIndex = i % 128;
            int i1 = state + 23;
            defaultCallIndex = i1 % 128;
            return null;
        }
    }
}
