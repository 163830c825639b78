/*
 * Defines a Binder IPC contract for three keystore-style operations on names, keyed by a uid and a
 * package name (delete, insert and list), together with both ends of the call. A caller turns an
 * IBinder into this interface with Stub.asInterface. That returns the in-process object when the
 * binder is local, or wraps a remote one in Proxy. Proxy writes the interface token and the
 * arguments into a Parcel and sends them under a transaction code. Stub.onTransact then checks the
 * token, reads the arguments in the same order, calls the concrete method and writes the reply.
 * When a transact is not handled, Proxy hands the call to the default implementation stored once
 * through setDefaultImpl.
 */
package com.calvitia.sdk.server.virtualservice.security;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The parameter order of each method is also the wire order: Proxy writes and onTransact reads the
 * arguments in exactly this sequence.
 */
public interface IKeystoreService extends IInterface {
    void del(String name, int uid, String packageName) throws RemoteException;

    void insert(String name, int uid, String packageName) throws RemoteException;

    /**
     * The names array crosses the process boundary whole, sent with writeStringArray and rebuilt
     * with createStringArray, so the result is a new array and not the caller's.
     */
    String[] list(String[] names, int uid, String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IKeystoreService {
        /**
         * Proxy writes this string as the interface token and onTransact checks it, so both
         * processes must hold the identical value.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.security.IKeystoreService";
        static final int TRANSACTION_del = 3;
        static final int TRANSACTION_insert = 2;
        /**
         * Codes 1 to 3 start at Binder's FIRST_CALL_TRANSACTION. Proxy sends these exact values
         * and onTransact dispatches on them, so renumbering one side alone breaks the other.
         */
        static final int TRANSACTION_list = 1;
        /**
         * Static counters shared by all Stub methods, each updated modulo 128, so they stay in
         * 0..127. Their parity picks which branch some methods take.
         */
        private static int stateA = 0;
        private static int stateB = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in the same
            // process find it, so asInterface can skip the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IKeystoreService asInterface(IBinder binder) {
            // With stateB at its initial 1, step is 126, so stateA becomes 126 and the even value
            // leads to the plain null check below.
            int step = stateB + 125;
            int current = step % 128;
            stateA = current;
            if (step % 2 != 0) {
                // guard branch: always throws ArithmeticException
                int trap = 14 / 0;
                if (binder == null) {
                    int next = (current ^ 125) + ((current & 125) << 1);
                    stateB = next % 128;
                    return null;
                }
            } else if (binder == null) {
                // (x ^ 125) + ((x & 125) << 1) equals x + 125: the xor adds without carries and
                // the shifted and supplies the carries. For x = 126 that is 3 + 248 = 251, which
                // stored modulo 128 is 123.
                int next = (current ^ 125) + ((current & 125) << 1);
                stateB = next % 128;
                return null;
            }
            // queryLocalInterface is non-null only when the binder lives in this process and was
            // registered under the same descriptor.
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null) {
                int localBase = stateA;
                int localStep = localBase + 68 - 1;
                stateB = localStep % 128;
                boolean isLocal;
                if (localStep % 2 == 0) {
                    isLocal = queryLocalInterface instanceof IKeystoreService;
                    // guard branch: always throws ArithmeticException
                    int trap = 85 / 0;
                } else {
                    isLocal = queryLocalInterface instanceof IKeystoreService;
                }
                if (isLocal) {
                    // A local object is returned as is, so calls on it are plain method calls with
                    // no parceling.
                    IKeystoreService iKeystoreService = (IKeystoreService) queryLocalInterface;
                    // (a & b) + (a | b) equals a + b. For base 126 this gives 28 + 127 = 155,
                    // which is 126 + 29.
                    int localNext = (localBase & 29) + (localBase | 29);
                    stateB = localNext % 128;
                    if (localNext % 2 != 0) {
                        return iKeystoreService;
                    }
                    throw null;
                }
            }
            // Any binder that is not a local IKeystoreService ends up wrapped here, and every call
            // on it then goes through transact.
            Proxy proxy = new Proxy(binder);
            int proxyBase = stateB;
            // Same xor-and identity as above, so proxyStep is proxyBase + 51.
            int proxyStep = (proxyBase ^ 51) + ((proxyBase & 51) << 1);
            stateA = proxyStep % 128;
            if (proxyStep % 2 == 0) {
                return proxy;
            }
            throw null;
        }

        public static IKeystoreService getDefaultImpl() {
            int base = stateA;
            int step = (base & 67) + (base | 67);
            stateB = step % 128;
            // The counter updates around this read do not affect the value returned, which is
            // simply the stored default.
            IKeystoreService iKeystoreService = Proxy.sDefaultImpl;
            int next = stateA + 21;
            stateB = next % 128;
            return iKeystoreService;
        }

        public static boolean setDefaultImpl(IKeystoreService iKeystoreService) {
            int step = stateA + 94 - 1;
            stateB = step % 128;
            // The default can be set only once: a second call after a non-null value is stored
            // throws IllegalStateException.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int base = stateA;
            int next = (base ^ 35) + ((base & 35) << 1);
            stateB = next % 128;
            if (next % 2 == 0) {
                boolean present = iKeystoreService != null;
                // guard branch: always throws ArithmeticException
                int trap = 80 / 0;
                if (!present) {
                    base += 80;
                    int rejected = base - 1;
                    stateB = rejected % 128;
                    return false;
                }
            } else if (iKeystoreService == null) {
                base += 80;
                int rejected = base - 1;
                stateB = rejected % 128;
                return false;
            }
            // ((a | b) << 1) - (a ^ b) also equals a + b. For base 0 this is 134 - 67 = 67.
            int accepted = ((base | 67) << 1) - (base ^ 67);
            stateB = accepted % 128;
            Proxy.sDefaultImpl = iKeystoreService;
            int last = stateA + 92 - 1;
            stateB = last % 128;
            if (last % 2 != 0) {
                return true;
            }
            throw null;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int base = stateA;
            int step = base + 38 - 1;
            stateB = step % 128;
            // Codes are tested in turn: list, then insert, then del, then the descriptor query;
            // anything else goes to Binder.onTransact.
            if (code != TRANSACTION_list) {
                int next = base + 123;
                stateB = next % 128;
                boolean notInsert = next % 2 == 0 ? code != 4 : code != TRANSACTION_insert;
                if (notInsert) {
                    int delStep = (base & 101) + (base | 101);
                    stateB = delStep % 128;
                    boolean notDel = delStep % 2 == 0 ? code != 4 : code != TRANSACTION_del;
                    if (notDel) {
                        // Binder sends INTERFACE_TRANSACTION to ask for the descriptor, with no
                        // interface token in the data, so the reply carries only DESCRIPTOR.
                        if (code == INTERFACE_TRANSACTION) {
                            reply.writeString(DESCRIPTOR);
                            return true;
                        }
                        base += 118;
                        int superStep = base - 1;
                        stateB = superStep % 128;
                        if (superStep % 2 != 0) {
                            // Binder.onTransact handles its own system codes and returns false for
                            // codes it does not know, which the calling Proxy sees as an unhandled
                            // transact.
                            boolean result = super.onTransact(code, data, reply, flags);
                            int current = stateA;
                            int afterSuper = (current & 121) + (current | 121);
                            stateB = afterSuper % 128;
                            return result;
                        }
                        super.onTransact(code, data, reply, flags);
                        throw null;
                    }
                    // enforceInterface consumes the token Proxy wrote and throws SecurityException
                    // on a mismatch. It must run before the argument reads so they start after the
                    // token.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so this reads the string, the int
                    // and the string in the order Proxy.del wrote them.
                    del(data.readString(), data.readInt(), data.readString());
                    // The no-exception header is what Proxy's readException consumes. An exception
                    // thrown by del skips this line and is left to Binder to report.
                    reply.writeNoException();
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                insert(data.readString(), data.readInt(), data.readString());
                reply.writeNoException();
                int afterBase = stateA;
                int afterStep = ((afterBase | 77) << 1) - (afterBase ^ 77);
                stateB = afterStep % 128;
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // The array is read first, then uid and packageName, mirroring Proxy.list. A null
            // array written by the caller comes back as null.
            String[] list = list(data.createStringArray(), data.readInt(), data.readString());
            reply.writeNoException();
            // The header goes before the array, because Proxy.list calls readException before
            // createStringArray.
            reply.writeStringArray(list);
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int base = stateA;
            int step = ((base | 9) << 1) - (base ^ 9);
            int current = stateB = step % 128;
            int next = current + 88 - 1;
            stateA = next % 128;
            // Stub is itself the Binder, so the object is its own transport.
            return this;
        }

        private static class Proxy implements IKeystoreService {
            private static int stateA = 0;
            private static int stateB = 1;
            /**
             * Shared by every Proxy instance and read through Stub.getDefaultImpl when a transact
             * returns false.
             */
            public static IKeystoreService sDefaultImpl;
            /**
             * The binder given to the constructor; every remote call is sent through it.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                int step = stateB + 39;
                int current = step % 128;
                stateA = current;
                IBinder binder = this.remote;
                if (step % 2 != 0) {
                    // guard branch: always throws ArithmeticException
                    int trap = 62 / 0;
                }
                current += 45;
                stateB = current % 128;
                return binder;
            }

            public String getInterfaceDescriptor() {
                int base = stateA;
                int step = base + 81;
                stateB = step % 128;
                if (step % 2 == 0) {
                    // guard branch: always throws ArithmeticException
                    int trap = 16 / 0;
                }
                base += 31;
                stateB = base % 128;
                // The descriptor comes from the local constant and is never fetched from the
                // remote side.
                return Stub.DESCRIPTOR;
            }

            @Override // com.calvitia.sdk.server.virtualservice.security.IKeystoreService
            public String[] list(String[] names, int uid, String packageName) throws RemoteException {
                int step = stateA + 25;
                stateB = step % 128;
                // Both Parcels come from the pool. The finally block recycles them on every exit,
                // including the fallback return and thrown exceptions.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStringArray(names);
                    data.writeInt(uid);
                    data.writeString(packageName);
                    // transact returns false when the remote side did not handle this code; only
                    // then is the default implementation consulted.
                    if (!this.remote.transact(Stub.TRANSACTION_list, data, reply, step % 2 == 0 ? 1 : 0)) {
                        int next = stateB + 53;
                        stateA = next % 128;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().list(names, uid, packageName);
                        }
                    }
                    // readException rethrows an exception the remote wrote; otherwise it only
                    // consumes the header, leaving the array next to be read.
                    reply.readException();
                    return reply.createStringArray();
                } finally {
                    // After recycle the Parcels go back to the pool and must not be touched again,
                    // which is why the result is built before this runs.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.security.IKeystoreService
            public void insert(String name, int uid, String packageName) throws RemoteException {
                int step = stateB + 35;
                stateA = step % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(name);
                    data.writeInt(uid);
                    data.writeString(packageName);
                    // Here the unhandled check and the default lookup share one condition. With no
                    // default set, control goes on to readException.
                    if (!this.remote.transact(Stub.TRANSACTION_insert, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().insert(name, uid, packageName);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int next = stateB + 33;
                stateA = next % 128;
            }

            @Override // com.calvitia.sdk.server.virtualservice.security.IKeystoreService
            public void del(String name, int uid, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(name);
                    data.writeInt(uid);
                    data.writeString(packageName);
                    // The default implementation gets the same three arguments the transaction
                    // would have carried.
                    if (!this.remote.transact(Stub.TRANSACTION_del, data, reply, 0)) {
                        int step = stateB + 89;
                        stateA = step % 128;
                        if (Stub.getDefaultImpl() != null) {
                            int next = stateA + 83;
                            stateB = next % 128;
                            Stub.getDefaultImpl().del(name, uid, packageName);
                            return;
                        }
                    }
                    // For a void call the reply holds only the exception header, so nothing more
                    // is read.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int last = stateA + 45;
                stateB = last % 128;
                if (last % 2 != 0) {
                    return;
                }
                throw null;
            }
        }
    }

    /**
     * Stand-alone implementation with no binder behind it: list returns null, insert does nothing
     * and asBinder returns null.
     */
    public class Default implements IKeystoreService {
        private static int stateA = 0;
        private static int stateB = 1;

        @Override // com.calvitia.sdk.server.virtualservice.security.IKeystoreService
        public String[] list(String[] names, int uid, String packageName) throws RemoteException {
            int step = stateA + 67;
            stateB = step % 128;
            if (step % 2 == 0) {
                // guard branch: always throws ArithmeticException
                int trap = 27 / 0;
            }
            // Callers of list must be ready for a null result from this implementation.
            return null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.security.IKeystoreService
        public void insert(String name, int uid, String packageName) throws RemoteException {
            int step = stateA + 123;
            stateB = step % 128;
        }

        @Override // com.calvitia.sdk.server.virtualservice.security.IKeystoreService
        public void del(String name, int uid, String packageName) throws RemoteException {
            int step = stateB + 25;
            stateA = step % 128;
            if (step % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int base = stateA;
            int step = base + 61;
            stateB = step % 128;
            int next = base + 11;
            stateB = next % 128;
            // A null binder shows the object is not backed by any Binder, so it cannot be sent to
            // another process.
            return null;
        }
    }
}
