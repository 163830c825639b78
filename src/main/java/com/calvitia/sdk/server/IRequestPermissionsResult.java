/*
 * Declares a Binder callback that delivers the outcome of a permission request (request code,
 * permission names and grant results) and returns a boolean, split into a Stub and a Proxy for
 * calls across processes. Stub.asInterface turns an IBinder into this interface: it returns the
 * Stub itself when the binder lives in the same process, and otherwise wraps the binder in a
 * Proxy. Proxy.onResult writes the arguments into a Parcel and sends transaction 1, and
 * Stub.onTransact reads them back in the same order, runs the implementation and writes the
 * boolean reply. A default implementation, set once for the whole process, answers calls that the
 * remote side does not handle.
 */
package com.calvitia.sdk.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRequestPermissionsResult extends IInterface {
    boolean onResult(int requestCode, String[] permissions, int[] grantResults) throws RemoteException;

    abstract class Stub extends Binder implements IRequestPermissionsResult {
        /**
         * Serves as the interface token: the Proxy writes it first, enforceInterface checks it on
         * arrival, and it is the answer to a descriptor query.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.IRequestPermissionsResult";
        /**
         * Proxy.onResult passes the literal 1 to transact, so that value and this constant must
         * stay equal.
         */
        static final int TRANSACTION_onResult = 1;
        // Rolling state counters; some of their states deliberately end in an exception.
        private static int sCounter = 1;
        private static int sTempIndex;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IRequestPermissionsResult asInterface(IBinder binder) {
            // The counter arithmetic is kept modulo 128, so the values stay in 0..127; for
            // example, sCounter 1 gives step 32 and state 32.
            int step = sCounter + 31;
            int state = step % 128;
            sTempIndex = state;
            if (binder == null) {
                int next = state + 81;
                sCounter = next % 128;
                if (next % 2 == 0) {
                    throw new NullPointerException();
                }
                state += 125;
                sCounter = state % 128;
                if (state % 2 == 0) {
                    int fault = 18 / 0;
                }
                return null;
            }
            // This is non-null only for a local binder registered under the same descriptor, which
            // lets same-process calls skip parceling entirely.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null) {
                sCounter = (sTempIndex + 121) % 128;
                if (localInterface instanceof IRequestPermissionsResult) {
                    return (IRequestPermissionsResult) localInterface;
                }
            }
            return new Proxy(binder);
        }

        public static IRequestPermissionsResult getDefaultImpl() {
            int step = sTempIndex + 17;
            sCounter = step % 128;
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
            // The fallback lives in Proxy's static field, so every proxy in the process shares the
            // same one.
            IRequestPermissionsResult impl = Proxy.sDefaultImpl;
            return impl;
        }

        public static boolean setDefaultImpl(IRequestPermissionsResult impl) {
            // Only the first non-null value is kept; passing null returns false and leaves the
            // slot empty, so a later call can still set it.
            if (!(Proxy.sDefaultImpl == null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                sTempIndex = (sCounter + 121) % 128;
                Proxy.sDefaultImpl = impl;
                sCounter = (sTempIndex + 47) % 128;
                return true;
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onResult) {
                // If the caller did not write DESCRIPTOR first, the call is rejected here before
                // any argument is read.
                data.enforceInterface(DESCRIPTOR);
                // The read order (int, string array, int array) must match the order in which
                // Proxy.onResult writes them.
                boolean onResult = onResult(data.readInt(), data.createStringArray(), data.createIntArray());
                reply.writeNoException();
                // The boolean travels as 1 or 0, and the Proxy reads any nonzero value as true.
                reply.writeInt(onResult ? 1 : 0);
                int step = sTempIndex + 71;
                sCounter = step % 128;
                if (step % 2 != 0) {
                    return true;
                }
                throw new NullPointerException();
            } else if (!(code != 1598968902)) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else {
                int step = sTempIndex + 123;
                sCounter = step % 128;
                if (step % 2 != 0) {
                    // Any code other than these two goes to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
                super.onTransact(code, data, reply, flags);
                throw new NullPointerException();
            }
        }

        @Override
        public IBinder asBinder() {
            int step = sCounter + 105;
            int state = step % 128;
            sTempIndex = state;
            if (step % 2 == 0) {
                state++;
                sCounter = state % 128;
                return this;
            }
            throw new NullPointerException();
        }

        private static class Proxy implements IRequestPermissionsResult {
            private static int sRotation;
            private static int sSlot = 1;
            public static IRequestPermissionsResult sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                int step = sRotation + 77;
                int state = sSlot = step % 128;
                IBinder remote = this.mRemote;
                int next = state + 27;
                sRotation = next % 128;
                if (next % 2 == 0) {
                    return remote;
                }
                throw new NullPointerException();
            }

            public String getInterfaceDescriptor() {
                int rotation = sRotation;
                sSlot = (rotation + 41) % 128;
                int step = rotation + 69;
                sSlot = step % 128;
                if (step % 2 != 0) {
                    return Stub.DESCRIPTOR;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean onResult(int requestCode, String[] permissions, int[] grantResults) throws RemoteException {
                // Both parcels come from a pool and are recycled in the finally block, even when
                // the call throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(requestCode);
                    data.writeStringArray(permissions);
                    data.writeIntArray(grantResults);
                    // Flags 0 make this a blocking two-way call. The default implementation is
                    // used only when transact reports that the code was not handled.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int step = sRotation + 79;
                        sSlot = step % 128;
                        if (step % 2 == 0) {
                            Stub.getDefaultImpl().onResult(requestCode, permissions, grantResults);
                            throw new NullPointerException();
                        }
                        return Stub.getDefaultImpl().onResult(requestCode, permissions, grantResults);
                    }
                    // This rethrows, on this side, an exception the Stub wrote instead of calling
                    // writeNoException.
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    if (!result) {
                        sRotation = (sSlot + 91) % 128;
                    } else {
                        sSlot = (sRotation + 85) % 128;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * A local fallback that does no transport. Its result depends only on the parity of the
     * counters: sCursor 0 gives step 23, which is odd, so the result is false, while sCursor 1
     * gives 24 and true.
     */
    class Default implements IRequestPermissionsResult {
        private static int sCursor;
        private static int sPhase = 1;

        @Override
        public boolean onResult(int requestCode, String[] permissions, int[] grantResults) throws RemoteException {
            int cursor = sCursor;
            int step = cursor + 23;
            sPhase = step % 128;
            boolean result = step % 2 == 0;
            // The next phase is derived from the cursor read on entry, not from the step, so
            // cursor 0 leaves sPhase at 57.
            cursor += 57;
            sPhase = cursor % 128;
            return result;
        }

        @Override
        public IBinder asBinder() {
            // With sPhase 1, step is 26, which is even, so the method returns null because there
            // is no binder behind this object.
            int step = sPhase + 25;
            sCursor = step % 128;
            if (step % 2 == 0) {
                return null;
            }
            throw new NullPointerException();
        }
    }
}
