/*
 * Defines a Binder IPC contract for requesting, listening for and releasing network requests, with
 * a Stub that unpacks incoming transactions and a Proxy that packs outgoing ones. A caller turns
 * an IBinder into this interface through asInterface, which returns the local object when the
 * binder was attached in this process and otherwise wraps it in a Proxy. Proxy methods write the
 * interface token, a presence flag before each parcelable, and then the remaining arguments in a
 * fixed order, and onTransact reads them back in that same order, so both sides must change
 * together. When transact reports false, a Proxy passes the call to a process-wide default
 * implementation registered through setDefaultImpl. Each class keeps static counters that its
 * methods update modulo 128 and that all threads share.
 */
package com.calvitia.sdk.server.virtualservice.net;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every method may throw RemoteException when the underlying binder call fails, so callers must
 * handle it even for in-process objects reached through the interface.
 */
public interface IConnectivityManager extends IInterface {

    /**
     * Returns the NetworkRequest built by the service, or null; a presence flag in the reply lets
     * a null result cross the process boundary.
     */
    NetworkRequest requestNetwork(NetworkCapabilities nc, Messenger messenger, IBinder binder, int timedOutIntervalMs, String callingPackageName) throws RemoteException;

    NetworkRequest listenForNetwork(NetworkCapabilities nc, Messenger messenger, IBinder binder, String callingPackageName) throws RemoteException;

    boolean releaseNetworkRequest(NetworkRequest request) throws RemoteException;

    /**
     * Server side of the contract: a concrete subclass supplies the three methods, and onTransact
     * decodes each incoming parcel and calls the matching one.
     */
    abstract class Stub extends Binder implements IConnectivityManager {
        /**
         * Written as the interface token by every Proxy call, checked by enforceInterface in
         * onTransact, and used as the key for queryLocalInterface, so both processes must agree on
         * this exact string.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.net.IConnectivityManager";

        /**
         * Codes are numbered upward from FIRST_CALL_TRANSACTION in declaration order; Proxy sends
         * and Stub matches the same constants, so renumbering one side alone misroutes calls.
         */
        static final int TRANSACTION_requestNetwork = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_listenForNetwork = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_releaseNetworkRequest = IBinder.FIRST_CALL_TRANSACTION + 2;

        // Rolling counters whose parity decides which branch a call takes.
        private static int sStateA = 0;
        private static int sStateB = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets asInterface, running in the
            // same process, get it back directly instead of building a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IConnectivityManager asInterface(IBinder obj) {
            int state = sStateB;
            // The expression ((a | b) << 1) - (a ^ b) equals a + b, so with sStateB at its
            // starting value 1, step is 1 + 0x6d = 110, which is even.
            int step = ((state | 0x6d) << 1) - (state ^ 0x6d);
            sStateA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            // A null binder yields a null interface.
            if (obj == null) {
                state += 48;
                int next = state - 1;
                sStateA = next % 128;
                return null;
            }
            // queryLocalInterface gives a non-null result only for a binder whose interface was
            // attached in this process, as the Stub constructor does.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null) {
                // The form (a ^ b) + ((a & b) << 1) is another way of writing a + b; the same
                // pattern recurs throughout the class.
                int next = (sStateA ^ 0x79) + ((sStateA & 0x79) << 1);
                sStateB = next % 128;
                if (iin instanceof IConnectivityManager) {
                    int check = (sStateB ^ 0x63) + ((sStateB & 0x63) << 1);
                    sStateA = check % 128;
                    IConnectivityManager manager = (IConnectivityManager) iin;
                    if (check % 2 == 0) {
                        return manager;
                    }
                    throw null;
                }
            }
            // Any other binder, including a local one whose interface is not an
            // IConnectivityManager, is wrapped in a Proxy that marshals each call across
            // processes.
            Proxy proxy = new Proxy(obj);
            int after = (sStateB ^ 0x65) + ((sStateB & 0x65) << 1);
            sStateA = after % 128;
            return proxy;
        }

        /**
         * Returns the fallback that Proxy methods use when transact returns false; it stays null
         * until setDefaultImpl stores one.
         */
        public static IConnectivityManager getDefaultImpl() {
            int step = ((sStateB | 0x19) << 1) - (sStateB ^ 0x19);
            sStateA = step % 128;
            IConnectivityManager impl = Proxy.sDefaultImpl;
            int next = sStateB + 112 - 1;
            sStateA = next % 128;
            if (next % 2 == 0) {
                return impl;
            }
            throw null;
        }

        @Override
        public IBinder asBinder() {
            int state = sStateA;
            int step = (state ^ 0x2f) + ((state & 0x2f) << 1);
            sStateB = step % 128;
            int next = (state & 0x71) + (state | 0x71);
            sStateB = next % 128;
            return this;
        }

        /**
         * Only the first non-null implementation is kept: a later call made while one is already
         * stored throws IllegalStateException, and a null argument stores nothing and returns
         * false.
         */
        public static boolean setDefaultImpl(IConnectivityManager impl) {
            int step = sStateB + 23;
            sStateA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                int next = (sStateA & 9) + (sStateA | 9);
                sStateB = next % 128;
                Proxy.sDefaultImpl = impl;
                return next % 2 != 0;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Declared outside the branches so it stays null unless the caller's presence flag
            // says a Messenger follows.
            Messenger messenger = null;
            if (code == TRANSACTION_requestNetwork) {
                // Rejects a parcel whose leading token does not match DESCRIPTOR, so a transaction
                // meant for another interface is not read as this one.
                data.enforceInterface(DESCRIPTOR);
                NetworkCapabilities nc;
                // A flag of 0 means the caller passed null; any other value means a parcelable
                // follows. The read order mirrors Proxy.requestNetwork.
                if (data.readInt() == 0) {
                    nc = null;
                } else {
                    int step = (sStateB ^ 0x1b) + ((sStateB & 0x1b) << 1);
                    sStateA = step % 128;
                    nc = NetworkCapabilities.CREATOR.createFromParcel(data);
                    if (step % 2 != 0) {
                        throw null;
                    }
                }
                if (data.readInt() != 0) {
                    int step = (sStateA ^ 0x5f) + ((sStateA & 0x5f) << 1);
                    sStateB = step % 128;
                    messenger = Messenger.CREATOR.createFromParcel(data);
                    int next = (sStateB ^ 0xd) + ((sStateB & 0xd) << 1);
                    sStateA = next % 128;
                }
                // Java evaluates arguments left to right, so the binder, the timeout int and the
                // package string are read in exactly the order the Proxy wrote them.
                NetworkRequest request = requestNetwork(nc, messenger, data.readStrongBinder(), data.readInt(), data.readString());
                // The exception header must come before the result, because the Proxy calls
                // readException before it reads the flag and the value.
                reply.writeNoException();
                if (request != null) {
                    int step = sStateB + 58 - 1;
                    sStateA = step % 128;
                    reply.writeInt(1);
                    // The result is written as flag 1 followed by the parcelable, matching the
                    // reply the Proxy expects.
                    request.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            if (code == TRANSACTION_listenForNetwork) {
                data.enforceInterface(DESCRIPTOR);
                NetworkCapabilities nc;
                if (data.readInt() != 0) {
                    int step = sStateB + 75;
                    sStateA = step % 128;
                    nc = NetworkCapabilities.CREATOR.createFromParcel(data);
                } else {
                    int step = (sStateB ^ 0x13) + ((sStateB & 0x13) << 1);
                    sStateA = step % 128;
                    nc = null;
                }
                if (data.readInt() != 0) {
                    int step = (sStateA ^ 0x55) + ((sStateA & 0x55) << 1);
                    sStateB = step % 128;
                    messenger = Messenger.CREATOR.createFromParcel(data);
                    if (step % 2 == 0) {
                        int trap = 31 / 0;
                    }
                }
                // Unlike requestNetwork, no timeout int sits between the binder and the package
                // string for this transaction.
                NetworkRequest request = listenForNetwork(nc, messenger, data.readStrongBinder(), data.readString());
                reply.writeNoException();
                if (request == null) {
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    request.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    int step = sStateA + 19;
                    sStateB = step % 128;
                }
                return true;
            }
            int state = sStateA;
            int dispatch = state + 24 - 1;
            sStateB = dispatch % 128;
            if (dispatch % 2 == 0 ? code != 4 : code != TRANSACTION_releaseNetworkRequest) {
                // INTERFACE_TRANSACTION is answered with the descriptor, and any other unmatched
                // code is passed to Binder.onTransact.
                if (code != INTERFACE_TRANSACTION) {
                    state += 57;
                    sStateB = state % 128;
                    boolean transact = super.onTransact(code, data, reply, flags);
                    int step = sStateA + 47;
                    sStateB = step % 128;
                    if (step % 2 != 0) {
                        return transact;
                    }
                    throw null;
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Release carries one optional NetworkRequest, preceded by its presence flag.
            data.enforceInterface(DESCRIPTOR);
            NetworkRequest request1;
            if (data.readInt() == 0) {
                int step = sStateA + 44 - 1;
                sStateB = step % 128;
                request1 = null;
            } else {
                int step = ((sStateB | 0x2f) << 1) - (sStateB ^ 0x2f);
                sStateA = step % 128;
                request1 = NetworkRequest.CREATOR.createFromParcel(data);
            }
            boolean result = releaseNetworkRequest(request1);
            reply.writeNoException();
            // The boolean travels as int 1 or 0, and the Proxy reads any non-zero value as true.
            reply.writeInt(result ? 1 : 0);
            int after = sStateB + 104 - 1;
            sStateA = after % 128;
            if (after % 2 == 0) {
                return true;
            }
            throw null;
        }


        /**
         * Client side: holds the remote binder and turns each interface call into one synchronous
         * transaction, reading the answer from the reply parcel.
         */
        private static class Proxy implements IConnectivityManager {
            /**
             * Remote endpoint set once at construction; every call is sent through it.
             */
            private IBinder mRemote;

            private static int sProxyStateA = 0;
            private static int sProxyStateB = 1;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                int state = sProxyStateA;
                int step = state + 47;
                sProxyStateB = step % 128;
                if (step % 2 != 0) {
                    IBinder remote = mRemote;
                    state += 55;
                    sProxyStateB = state % 128;
                    return remote;
                }
                throw null;
            }

            /**
             * Reports the same descriptor string that the Stub checks.
             */
            public String getInterfaceDescriptor() {
                int step = sProxyStateB + 37;
                int next = step % 128;
                sProxyStateA = next;
                if (step % 2 == 0) {
                    next += 61;
                    sProxyStateB = next % 128;
                    return DESCRIPTOR;
                }
                throw null;
            }

            /**
             * Shared by every Proxy in the process and set only through Stub.setDefaultImpl, which
             * refuses to replace a stored value.
             */
            public static IConnectivityManager sDefaultImpl;

            @Override
            public NetworkRequest requestNetwork(NetworkCapabilities nc, Messenger messenger, IBinder binder, int timedOutIntervalMs, String callingPackageName) throws RemoteException {
                // Both parcels come from the pool, and the finally block returns them on a normal
                // return, an early fallback return, or an exception.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                NetworkRequest request;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (nc == null) {
                        _data.writeInt(0);
                        int step = sProxyStateB + 35;
                        sProxyStateA = step % 128;
                    } else {
                        int step = sProxyStateA + 43;
                        sProxyStateB = step % 128;
                        if (step % 2 == 0) {
                            _data.writeInt(0);
                        } else {
                            _data.writeInt(1);
                        }
                        nc.writeToParcel(_data, 0);
                    }
                    // A non-null Messenger is sent as flag 1 followed by its parcel data; null is
                    // sent as a single 0.
                    if (messenger != null) {
                        int step = sProxyStateB + 19;
                        sProxyStateA = step % 128;
                        _data.writeInt(1);
                        messenger.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The binder is passed as a live reference, so the service can reach the
                    // caller's object rather than a serialized snapshot.
                    _data.writeStrongBinder(binder);
                    _data.writeInt(timedOutIntervalMs);
                    _data.writeString(callingPackageName);

                    // Flags 0 make this a blocking two-way call; a false result means the remote
                    // did not handle the code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_requestNetwork, _data, _reply, 0);

                    // The fallback is used only when the transaction was not handled and a default
                    // has been registered; otherwise the reply is read as usual.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        int step = sProxyStateA + 7;
                        sProxyStateB = step % 128;
                        if (step % 2 != 0) {
                            return Stub.getDefaultImpl().requestNetwork(nc, messenger, binder, timedOutIntervalMs, callingPackageName);
                        }
                        Stub.getDefaultImpl().requestNetwork(nc, messenger, binder, timedOutIntervalMs, callingPackageName);
                        throw null;
                    }
                    // Rethrows any exception the service recorded, before the result flag is read.
                    _reply.readException();
                    // A non-zero flag means a NetworkRequest follows in the reply; 0 stands for a
                    // null result.
                    if (_reply.readInt() != 0) {
                        request = NetworkRequest.CREATOR.createFromParcel(_reply);
                    } else {
                        request = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return request;
            }


            @Override
            public NetworkRequest listenForNetwork(NetworkCapabilities nc, Messenger messenger, IBinder binder, String callingPackageName) throws RemoteException {
                int step = sProxyStateA + 73;
                sProxyStateB = step % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                NetworkRequest request;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (step % 2 == 0) {
                        int trap = 94 / 0;
                    }
                    // The argument encoding matches requestNetwork except that no timeout int is
                    // written.
                    if (nc != null) {
                        _data.writeInt(1);
                        nc.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (messenger != null) {
                        _data.writeInt(1);
                        messenger.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(binder);
                    _data.writeString(callingPackageName);
                    // When the remote does not handle the code, a registered default
                    // implementation answers in its place.
                    if (!mRemote.transact(Stub.TRANSACTION_listenForNetwork, _data, _reply, 0)) {
                        int next = sProxyStateB + 23;
                        sProxyStateA = next % 128;
                        if (next % 2 != 0) {
                            IConnectivityManager defaultImpl = Stub.getDefaultImpl();
                            int trap = 6 / 0;
                            if (defaultImpl != null) {
                                return Stub.getDefaultImpl().listenForNetwork(nc, messenger, binder, callingPackageName);
                            }
                        } else if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().listenForNetwork(nc, messenger, binder, callingPackageName);
                        }
                    }
                    _reply.readException();
                    // A flag of 0 gives null; otherwise the NetworkRequest is read from the reply.
                    if (_reply.readInt() == 0) {
                        request = null;
                    } else {
                        int next = sProxyStateB + 13;
                        sProxyStateA = next % 128;
                        request = NetworkRequest.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return request;
            }

            @Override
            public boolean releaseNetworkRequest(NetworkRequest request) throws RemoteException {
                int step = sProxyStateA + 95;
                sProxyStateB = step % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean inited;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (step % 2 == 0) {
                        throw null;
                    }
                    // A null request still produces a well-formed parcel: a lone 0 flag that the
                    // Stub reads back as null.
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // With no default registered, an unhandled transaction falls through to
                    // reading the reply.
                    if (!mRemote.transact(Stub.TRANSACTION_releaseNetworkRequest, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().releaseNetworkRequest(request);
                    }
                    _reply.readException();
                    // The result defaults to true and becomes false only when the reply int is 0,
                    // mirroring the Stub's 1-or-0 encoding.
                    inited = true;
                    if (_reply.readInt() != 0) {
                        int next = sProxyStateA + 95;
                        sProxyStateB = next % 128;
                    } else {
                        inited = false;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return inited;
            }
        }
    }

    /**
     * Implementation that makes no IPC; when its methods return, the two request methods give null
     * and release gives false, which suits it for use as a placeholder or as the registered
     * default.
     */
    class Default implements IConnectivityManager {

        private static int sDefaultStateA = 0;
        private static int sDefaultStateB = 1;

        @Override
        public NetworkRequest requestNetwork(NetworkCapabilities nc, Messenger messenger, IBinder binder, int timedOutIntervalMs, String callingPackageName) throws RemoteException {
            int step = sDefaultStateB + 15;
            sDefaultStateA = step % 128;
            if (step % 2 != 0) {
                int trap = 69 / 0;
            }
            // Returns null without contacting any service.
            return null;
        }


        @Override
        public NetworkRequest listenForNetwork(NetworkCapabilities nc, Messenger messenger, IBinder binder, String callingPackageName) throws RemoteException {
            int state = sDefaultStateB;
            int step = state + 31;
            sDefaultStateA = step % 128;
            int next = state + 11;
            sDefaultStateA = next % 128;
            // Returns null without contacting any service.
            return null;
        }

        @Override
        public boolean releaseNetworkRequest(NetworkRequest request) throws RemoteException {
            int step = sDefaultStateB + 31;
            sDefaultStateA = step % 128;
            int next = sDefaultStateA + 17;
            sDefaultStateB = next % 128;
            // Returns false without contacting any service.
            return false;
        }


        @Override
        public IBinder asBinder() {
            int state = sDefaultStateB;
            int step = state + 21;
            sDefaultStateA = step % 128;
            int next = state + 5;
            sDefaultStateA = next % 128;
            if (next % 2 == 0) {
                return null;
            }
            throw null;
        }
    }
}
