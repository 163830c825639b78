/*
 * Defines a Binder IPC contract for permission checks and for delivering permission-request
 * results, in the shape of an AIDL-generated interface. Callers turn an IBinder into an
 * IPermissionManager with Stub.asInterface. That returns the local object when it lives in the
 * same process and otherwise wraps the binder in a Proxy. Proxy writes the interface token and
 * arguments into a Parcel, sends a numbered transaction and reads the reply, while Stub.onTransact
 * on the receiving side checks the token, unpacks the same fields in the same order and calls the
 * concrete implementation. When the remote side does not handle a transaction, Proxy can fall back
 * to a process-wide default implementation registered once through setDefaultImpl, and static
 * counters in each class are updated on many calls, their parity steering extra branches.
 */
package com.calvitia.sdk.server.virtualservice.permission;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a proxy call crosses a process boundary and can
 * fail when the remote process dies or the transaction cannot be delivered.
 */
public interface IPermissionManager extends IInterface {

    /**
     * Returns an int status for one permission of the given package; over IPC it travels as a
     * single reply int placed after the no-exception header.
     */
    int checkPermission(String permission, String pkg) throws RemoteException;

    /**
     * Batch form with one result per requested name; the proxy rebuilds the array from the reply
     * with createIntArray, so a null array written by the implementation arrives as null.
     */
    int[] checkPermissions(String pkg, String[] permission) throws RemoteException;

    /**
     * Names and results travel as two separate arrays, so pairing relies on matching index
     * positions; nothing on either side checks that the lengths agree.
     */
    void setPermissionResults(String callerPackage, String[] permissions, int[] results) throws RemoteException;

    void onRequestPermissionsResult(String[] permissions, int[] results) throws RemoteException;

    /**
     * Receiving side: a Binder that registers itself under DESCRIPTOR and routes each incoming
     * transaction code to the abstract interface methods, which a subclass must implement.
     */
    abstract class Stub extends Binder implements IPermissionManager {
        // Counters whose parity selects the guard branches below.
        private static int scratchIndex;
        private static int cursorIndex = 1;
        /**
         * Interface token written first in every request and checked by enforceInterface; both
         * ends must use this exact string or the incoming call is rejected with a
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.permission.IPermissionManager";

        /**
         * Codes start at FIRST_CALL_TRANSACTION, whose value is 1, and follow declaration order,
         * which is why the proxy can pass the literals 1 to 4 for these four constants.
         */
        static final int TRANSACTION_checkPermission = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_checkPermissions = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_setPermissionResults = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_onRequestPermissionsResult = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // attachInterface makes queryLocalInterface on this binder return the object itself,
            // which is how asInterface skips marshalling for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a raw binder into the interface: null in gives null out, a same-process Stub is
         * returned as is, and anything else is wrapped in a fresh Proxy on each call.
         */
        public static IPermissionManager asInterface(IBinder iBinder) {
            // Example with cursorIndex at its starting value 1: i becomes 38, scratchIndex is set
            // to 38, and the even value lets the call go on to the null check.
            int g = cursorIndex;
            int i = g + 37;
            scratchIndex = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            if (iBinder == null) {
                int i3 = g + 9;
                scratchIndex = i3 % 128;
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null) {
                int f = scratchIndex;
                int i3 = f + 47;
                cursorIndex = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                // The instanceof test covers a local object registered under the same descriptor
                // but of another type; such an object falls through and is wrapped in a Proxy
                // instead.
                if (queryLocalInterface instanceof IPermissionManager) {
                    return (IPermissionManager) queryLocalInterface;
                }
            }
            return new Proxy(iBinder);
        }

        public static IPermissionManager getDefaultImpl() {
            int i = scratchIndex + 17;
            cursorIndex = i % 128;
            // Reads the shared fallback kept on Proxy, which stays null until setDefaultImpl has
            // stored a non-null value.
            IPermissionManager sDefaultImpl = Proxy.sDefaultImpl;
            if (i % 2 == 0) {
                int i1 = 46 / 0;
            }
            return sDefaultImpl;
        }

        /**
         * Registers the fallback used by every Proxy when the remote end does not handle a
         * transaction. A call made after a non-null value is stored throws IllegalStateException,
         * while passing null stores nothing and returns false, so a later call can still register.
         */
        public static boolean setDefaultImpl(IPermissionManager iPermissionManager) {
            int i = cursorIndex + 43;
            scratchIndex = i % 128;
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int g = cursorIndex;
            int i2 = g + 61;
            scratchIndex = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            if (iPermissionManager != null) {
                Proxy.sDefaultImpl = iPermissionManager;
                int i3 = cursorIndex + 7;
                scratchIndex = i3 % 128;
                return true;
            }
            return false;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int g = cursorIndex;
            int i2 = g + 123;
            scratchIndex = i2 % 128;
            if (i2 % 2 != 0) {
                int i4 = 88 / 0;
            }
            // INTERFACE_TRANSACTION is the system's descriptor query; answering it with DESCRIPTOR
            // lets a remote caller confirm which interface this binder implements.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                int i3 = scratchIndex + 5;
                cursorIndex = i3 % 128;
                return true;
            }
            switch (code) {
                case TRANSACTION_checkPermission: {
                    // Arguments are read in the order Proxy writes them, permission first and
                    // package second; changing the order on only one side would swap the two
                    // strings without any error.
                    data.enforceInterface(DESCRIPTOR);
                    int result = checkPermission(data.readString(), data.readString());
                    // The status header must come before the payload, because the caller runs
                    // readException first and only then reads the result.
                    reply.writeNoException();
                    reply.writeInt(result);
                    int i3 = scratchIndex + 75;
                    cursorIndex = i3 % 128;
                    return true;
                }
                case TRANSACTION_checkPermissions: {
                    data.enforceInterface(DESCRIPTOR);
                    // The string array arrives length-prefixed; createStringArray rebuilds it, or
                    // yields null when the sender wrote a null array.
                    int[] result = checkPermissions(data.readString(), data.createStringArray());
                    reply.writeNoException();
                    reply.writeIntArray(result);
                    return true;
                }
                case TRANSACTION_setPermissionResults: {
                    data.enforceInterface(DESCRIPTOR);
                    setPermissionResults(data.readString(), data.createStringArray(), data.createIntArray());
                    // Only the status header is sent back, since the method has no return value.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRequestPermissionsResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Unlike setPermissionResults, this request carries no package name, just the
                    // two arrays.
                    onRequestPermissionsResult(data.createStringArray(), data.createIntArray());
                    reply.writeNoException();
                    int i3 = cursorIndex + 55;
                    scratchIndex = i3 % 128;
                    return true;
                }
                default: {
                    // Codes outside the four above go to Binder's own handling, which serves a few
                    // system codes and returns false for anything it does not recognise.
                    boolean handled = super.onTransact(code, data, reply, flags);
                    int i3 = cursorIndex + 115;
                    scratchIndex = i3 % 128;
                    if (i3 % 2 != 0) {
                        throw null;
                    }
                    return handled;
                }
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int g = cursorIndex;
            int i = g + 27;
            scratchIndex = i % 128;
            if (i % 2 != 0) {
                int i1 = 63 / 0;
            }
            int i2 = g + 63;
            scratchIndex = i2 % 128;
            // A Stub is its own binder, so asBinder hands back this object.
            return this;
        }

        /**
         * Caller side for a binder in another process; each method packs its arguments into a
         * request Parcel, performs a blocking transact and unpacks the reply Parcel.
         */
        private static class Proxy implements IPermissionManager {
            /**
             * Process-wide fallback shared by every Proxy instance, written only through
             * Stub.setDefaultImpl.
             */
            public static IPermissionManager sDefaultImpl;
            private static int sequence = 1;
            private static int sequenceBase;
            /**
             * The binder received in the constructor; every transaction goes through it, and
             * asBinder returns it unchanged.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                int i = sequenceBase + 55;
                sequence = i % 128;
                IBinder iBinder = this.remote;
                int i3 = sequence + 91;
                sequenceBase = i3 % 128;
                if (i3 % 2 != 0) {
                    throw null;
                }
                return iBinder;
            }

            /**
             * Answers from the constant token without contacting the remote process.
             */
            public String getInterfaceDescriptor() {
                int c = sequence;
                int i = c + 63;
                sequenceBase = i % 128;
                if (i % 2 != 0) {
                    int i1 = 12 / 0;
                }
                c += 47;
                sequenceBase = c % 128;
                return Stub.DESCRIPTOR;
            }

            @Override
            public int checkPermission(String permission, String pkg) throws RemoteException {
                int i = sequence + 69;
                sequenceBase = i % 128;
                // Both parcels come from the shared pool and are returned in the finally block on
                // every path, including when transact, readException or the fallback throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int result;
                boolean delegated = false;
                int i5 = 0;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(permission);
                    obtain.writeString(pkg);
                    // Code 1 equals TRANSACTION_checkPermission; flags 0 makes this a two-way call
                    // that blocks until the reply is filled.
                    if (!this.remote.transact(1, obtain, obtain2, 0)) {
                        int i3 = sequenceBase + 117;
                        sequence = i3 % 128;
                        if (i3 % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        // A false transact means the remote end did not handle the code; the
                        // answer then comes from the default implementation if one is registered,
                        // otherwise the reply is read as usual.
                        if (Stub.getDefaultImpl() != null) {
                            i5 = sequenceBase + 115;
                            sequence = i5 % 128;
                            delegated = true;
                        }
                    }
                    if (delegated) {
                        result = Stub.getDefaultImpl().checkPermission(permission, pkg);
                    } else {
                        // readException rethrows an exception reported by the remote
                        // implementation, so the result int is read only after a clean status
                        // header.
                        obtain2.readException();
                        result = obtain2.readInt();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                if (delegated) {
                    if (i5 % 2 == 0) {
                        int i7 = 23 / 0;
                    }
                    return result;
                }
                int i3 = sequence + 15;
                sequenceBase = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 76 / 0;
                }
                return result;
            }

            @Override
            public void setPermissionResults(String callerPackage, String[] permissions, int[] results) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean delegated = false;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(callerPackage);
                    obtain.writeStringArray(permissions);
                    obtain.writeIntArray(results);
                    // Code 3 equals TRANSACTION_setPermissionResults; the fallback runs inside the
                    // try, so the parcels are still recycled if it throws.
                    if (!this.remote.transact(3, obtain, obtain2, 0)) {
                        int i = sequenceBase + 93;
                        sequence = i % 128;
                        if (i % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            delegated = true;
                            Stub.getDefaultImpl().setPermissionResults(callerPackage, permissions, results);
                        }
                    }
                    // When the fallback handled the call, the reply parcel holds no status header,
                    // so reading it is skipped.
                    if (!delegated) {
                        obtain2.readException();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                if (delegated) {
                    int i2 = sequence + 95;
                    sequenceBase = i2 % 128;
                    if (i2 % 2 != 0) {
                        throw null;
                    }
                }
            }

            @Override
            public void onRequestPermissionsResult(String[] permissions, int[] results) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean delegated = false;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeStringArray(permissions);
                    obtain.writeIntArray(results);
                    // Code 4 equals TRANSACTION_onRequestPermissionsResult; here the fallback
                    // check follows directly on a false transact, with no parity branch before it.
                    if (!this.remote.transact(4, obtain, obtain2, 0)) {
                        int i = sequenceBase + 121;
                        sequence = i % 128;
                        if (Stub.getDefaultImpl() != null) {
                            delegated = true;
                            Stub.getDefaultImpl().onRequestPermissionsResult(permissions, results);
                        }
                    }
                    if (!delegated) {
                        obtain2.readException();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                if (delegated) {
                    return;
                }
                int i = sequenceBase + 105;
                sequence = i % 128;
                if (i % 2 == 0) {
                    int i1 = 62 / 0;
                }
            }

            @Override
            public int[] checkPermissions(String pkg, String[] permission) throws RemoteException {
                int i = sequence + 13;
                sequenceBase = i % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int[] result;
                boolean delegated = false;
                int i1 = 0;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(pkg);
                    obtain.writeStringArray(permission);
                    boolean transact;
                    if (i % 2 != 0) {
                        transact = this.remote.transact(3, obtain, obtain2, 1);
                    } else {
                        // Code 2 equals TRANSACTION_checkPermissions, sent as a blocking call with
                        // flags 0.
                        transact = this.remote.transact(2, obtain, obtain2, 0);
                    }
                    if (!transact && Stub.getDefaultImpl() != null) {
                        i1 = sequence + 73;
                        sequenceBase = i1 % 128;
                        delegated = true;
                    }
                    if (delegated) {
                        result = Stub.getDefaultImpl().checkPermissions(pkg, permission);
                    } else {
                        obtain2.readException();
                        // createIntArray reads the length written by writeIntArray on the Stub
                        // side and then that many ints; a null array sent by the implementation
                        // comes back as null.
                        result = obtain2.createIntArray();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                if (delegated && i1 % 2 != 0) {
                    int i3 = 40 / 0;
                }
                return result;
            }
        }
    }

    /**
     * Fallback implementation with no service behind it: asBinder and checkPermissions return
     * null, and the two result-delivery methods only update the counters.
     */
    class Default implements IPermissionManager {
        private static int lastValue;
        private static int pendingValue = 1;

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int i = lastValue + 29;
            pendingValue = i % 128;
            int i3 = pendingValue + 65;
            lastValue = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 75 / 0;
            }
            return null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.permission.IPermissionManager
        public int checkPermission(String str, String str2) throws RemoteException {
            int i = lastValue + 59;
            int i1 = i % 128;
            pendingValue = i1;
            // The returned int follows the counter's parity. With lastValue 0, i is 59 and odd, so
            // the result is 0, while with lastValue 1, i is 60 and the result is 1.
            int result = i % 2 == 0 ? 1 : 0;
            i1 += 105;
            lastValue = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return result;
        }

        @Override // com.calvitia.sdk.server.virtualservice.permission.IPermissionManager
        public int[] checkPermissions(String str, String[] strArr) throws RemoteException {
            int a = lastValue;
            int i = a + 33;
            pendingValue = i % 128;
            int i2 = a + 89;
            pendingValue = i2 % 128;
            // Returns null rather than an empty array, so any caller that uses this fallback must
            // check for null before indexing the result.
            return null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.permission.IPermissionManager
        public void setPermissionResults(String str, String[] strArr, int[] iArr) throws RemoteException {
            int i = lastValue + 69;
            pendingValue = i % 128;
        }

        @Override // com.calvitia.sdk.server.virtualservice.permission.IPermissionManager
        public void onRequestPermissionsResult(String[] strArr, int[] iArr) throws RemoteException {
            int i = pendingValue + 25;
            lastValue = i % 128;
            if (i % 2 != 0) {
                int i1 = 56 / 0;
            }
        }
    }
}
