/*
 * Defines a Binder IPC contract for a broadcast service: clients register a receiver binder for a
 * string array, unregister it, or send an Intent with a boolean flag. Stub is the service side.
 * Its asInterface hands callers either the in-process object or a Proxy, and its onTransact
 * unpacks each transaction code's Parcel and calls the matching abstract method. Proxy is the
 * client side: it writes the interface token and arguments in the same order onTransact reads
 * them, and falls back to a process-wide default implementation when transact returns false. Stub,
 * Proxy and Default also advance their own static modulo-128 counters on most calls, shared by all
 * instances of that class.
 */
package com.calvitia.sdk.server.customservice.broadcast;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBroadcastManager extends IInterface {
    /**
     * Argument order matches the Parcel layout: the string array is written before the binder, and
     * onTransact reads them back in that order.
     */
    void registerReceiver(String[] stringArray, IBinder binder) throws RemoteException;

    /**
     * The boolean travels as an int, 1 for true and 0 for false; a null Intent is allowed and is
     * sent as a 0 marker with no body.
     */
    void sendBroadcast(Intent intent, boolean flag) throws RemoteException;

    void unregisterReceiver(IBinder binder) throws RemoteException;

    public static abstract class Stub extends Binder implements IBroadcastManager {
        /**
         * The token every Proxy writes first and every handled onTransact branch except the
         * interface query enforces; both sides must use the identical string or enforceInterface
         * rejects the call.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager";
        /**
         * Codes are part of the wire contract between Proxy and onTransact and are not in
         * declaration order: unregisterReceiver is 2 and sendBroadcast is 3.
         */
        static final int TRANSACTION_registerReceiver = 1;
        static final int TRANSACTION_unregisterReceiver = 2;
        static final int TRANSACTION_sendBroadcast = 3;
        // Rolling counters mixed into the control flow; on some parities a call deliberately faults.
        private static int sLastIndex;
        private static int sNextIndex;

        static {
            // The starting values fix the first branches: the first asInterface call computes 0 +
            // 111 = 111, which is odd, so it reaches the binder lookup.
            sLastIndex = 0;
            sNextIndex = 1;
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface can
            // return it directly when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IBroadcastManager asInterface(IBinder binder) {
            int last = sLastIndex;
            // (a & b) + (a | b) equals a + b, so step is sLastIndex + 111; taking it mod 128 keeps
            // the counter in 0..127, and its parity picks the path.
            int step = (last & 0x6f) + (last | 0x6f);
            int next = step % 128;
            sNextIndex = next;
            if (step % 2 != 0) {
                if (binder != null) {
                    // A local object is found only when the binder had an interface attached under
                    // DESCRIPTOR in this process; remote binders return null and get a Proxy.
                    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                    if (localInterface != null) {
                        int current = sNextIndex;
                        int localStep = (current & 3) + (current | 3);
                        int localIndex = localStep % 128;
                        sLastIndex = localIndex;
                        // If the attached object is not an IBroadcastManager, the code falls
                        // through and wraps the binder in a Proxy instead.
                        if (localInterface instanceof IBroadcastManager) {
                            localIndex += 39;
                            int castIndex = localIndex % 128;
                            sNextIndex = castIndex;
                            IBroadcastManager manager = (IBroadcastManager) localInterface;
                            // (a ^ b) + ((a & b) << 1) is another form of a + b, so this stores
                            // (castIndex + 99) mod 128.
                            int castStep = (castIndex ^ 0x63) + ((castIndex & 0x63) << 1);
                            sLastIndex = castStep % 128;
                            return manager;
                        }
                    }
                    // A new Proxy is created on each call; no wrapper is cached.
                    Proxy proxy = new Proxy(binder);
                    int proxyStep = sLastIndex + 92 - 1;
                    sNextIndex = proxyStep % 128;
                    if (proxyStep % 2 == 0) {
                        int fault = 60 / 0;
                        return proxy;
                    }
                    return proxy;
                }
                // Reached when binder is null; the counter still advances by 65 before null is
                // returned.
                int nullStep = (next & 0x41) + (next | 0x41);
                sLastIndex = nullStep % 128;
                if (nullStep % 2 != 0) {
                    int fault = 79 / 0;
                    return null;
                }
                return null;
            }
            throw null;
        }

        /**
         * Returns the fallback that Proxy methods use when a transaction is not handled; step is
         * sNextIndex + 117.
         */
        public static IBroadcastManager getDefaultImpl() {
            int next = sNextIndex;
            int step = (next & 0x75) + (next | 0x75);
            sLastIndex = step % 128;
            if (step % 2 == 0) {
                return Proxy.sDefaultImpl;
            }
            IBroadcastManager defaultImpl = Proxy.sDefaultImpl;
            throw null;
        }

        /**
         * On the even path, a call made after a default is already set throws
         * IllegalStateException, null is refused with false, and otherwise the argument is stored
         * and true returned. For example, sNextIndex 1 gives step 1 + 23 = 24, which is even.
         */
        public static boolean setDefaultImpl(IBroadcastManager iBroadcastManager) {
            int next = sNextIndex;
            int step = (next ^ 0x17) + ((next & 0x17) << 1);
            sLastIndex = step % 128;
            if (step % 2 == 0) {
                if (Proxy.sDefaultImpl != null) {
                    throw new IllegalStateException("setDefaultImpl() called twice");
                }
                int last = sLastIndex;
                int checkStep = last + 72 - 1;
                int checkIndex = checkStep % 128;
                sNextIndex = checkIndex;
                if (iBroadcastManager == null) {
                    // ((a | b) << 1) - (a ^ b) also equals a + b, giving (checkIndex + 103) mod
                    // 128.
                    int rejectStep = ((checkIndex | 0x67) << 1) - (checkIndex ^ 0x67);
                    sLastIndex = rejectStep % 128;
                    return false;
                }
                int acceptStep = (last ^ 0x71) + ((last & 0x71) << 1);
                sNextIndex = acceptStep % 128;
                Proxy.sDefaultImpl = iBroadcastManager;
                return true;
            }
            IBroadcastManager currentImpl = Proxy.sDefaultImpl;
            throw null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // With sNextIndex 1, this stores 6 in sLastIndex.
            int step = sNextIndex + 5;
            int last = step % 128;
            sLastIndex = last;
            boolean flag = false;
            if (code == TRANSACTION_registerReceiver) {
                data.enforceInterface(DESCRIPTOR);
                registerReceiver(data.createStringArray(), data.readStrongBinder());
                reply.writeNoException();
                return true;
            }
            // Together with the next line, this adds 121 to the counter.
            last += 122;
            int dispatchStep = last - 1;
            int next = dispatchStep % 128;
            sNextIndex = next;
            if (code != TRANSACTION_unregisterReceiver) {
                if (code != TRANSACTION_sendBroadcast) {
                    // INTERFACE_TRANSACTION is Binder's descriptor query; it is answered with
                    // DESCRIPTOR without checking a token.
                    if (code != INTERFACE_TRANSACTION) {
                        next += 29;
                        sLastIndex = next % 128;
                        if (next % 2 == 0) {
                            // Unknown codes go to Binder's default handling, whose result reports
                            // whether the code was recognised.
                            boolean handled = super.onTransact(code, data, reply, flags);
                            int superStep = sNextIndex + 2 - 1;
                            sLastIndex = superStep % 128;
                            return handled;
                        }
                        super.onTransact(code, data, reply, flags);
                        throw null;
                    }
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                Intent intent;
                // A 0 marks a null Intent, matching the Proxy's encoding; any other value means an
                // Intent body follows.
                if (data.readInt() == 0) {
                    int current = sNextIndex;
                    int intentStep = (current ^ 0x33) + ((current & 0x33) << 1);
                    sLastIndex = intentStep % 128;
                    intent = null;
                } else {
                    int intentStep = sNextIndex + 62 - 1;
                    sLastIndex = intentStep % 128;
                    intent = Intent.CREATOR.createFromParcel(data);
                }
                // Any nonzero int decodes as true; flag is preset to false, so a 0 needs no
                // branch.
                if (data.readInt() != 0) {
                    int current = sNextIndex;
                    int flagStep = current + 93;
                    sLastIndex = flagStep % 128;
                    // This overwrites the value just stored, so sLastIndex ends as (current + 117)
                    // mod 128.
                    int flagStep2 = (current & 0x75) + (current | 0x75);
                    sLastIndex = flagStep2 % 128;
                    flag = true;
                }
                sendBroadcast(intent, flag);
                reply.writeNoException();
                int doneStep = sLastIndex + 89;
                sNextIndex = doneStep % 128;
                if (doneStep % 2 != 0) {
                    return true;
                }
                throw null;
            }
            // Transaction code 2, reached once codes 1 and 3 are ruled out.
            data.enforceInterface(DESCRIPTOR);
            unregisterReceiver(data.readStrongBinder());
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            int next = sNextIndex;
            int step = (next ^ 0x4f) + ((next & 0x4f) << 1);
            int last = step % 128;
            sLastIndex = last;
            if (step % 2 == 0) {
                // Stores (last + 57) mod 128.
                int returnStep = ((last | 0x39) << 1) - (last ^ 0x39);
                sNextIndex = returnStep % 128;
                return this;
            }
            throw null;
        }

        /**
         * Client-side wrapper around a remote binder; sDefaultImpl is the single process-wide
         * fallback reached through Stub's accessors.
         */
        private static class Proxy implements IBroadcastManager {
            private static int sIndexA = 0;
            private static int sIndexB = 1;
            public static IBroadcastManager sDefaultImpl = null;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                int index = sIndexA;
                int step = index + 113;
                sIndexB = step % 128;
                IBinder remote = this.mRemote;
                // Computed from the original index, so the store above is overwritten; sIndexB
                // ends as (sIndexA + 45) mod 128.
                int returnStep = index + 45;
                sIndexB = returnStep % 128;
                return remote;
            }

            /**
             * Not part of the interface; returns the same token the Proxy writes into each
             * request.
             */
            public String getInterfaceDescriptor() {
                int index = sIndexB;
                int step = index + 65;
                sIndexA = step % 128;
                int returnStep = index + 61;
                sIndexA = returnStep % 128;
                return Stub.DESCRIPTOR;
            }

            @Override
            public void registerReceiver(String[] stringArray, IBinder iBinder) throws RemoteException {
                int step = sIndexB + 79;
                sIndexA = step % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStringArray(stringArray);
                    data.writeStrongBinder(iBinder);
                    boolean transacted;
                    // The step's parity picks the transact flags: 0 waits for a reply, while 1 is
                    // IBinder.FLAG_ONEWAY, which returns without one. For example, sIndexB 1 gives
                    // step 80, which is even, so flags 0 is used.
                    if (step % 2 == 0) {
                        transacted = this.mRemote.transact(Stub.TRANSACTION_registerReceiver, data, reply, 0);
                    } else {
                        transacted = this.mRemote.transact(Stub.TRANSACTION_registerReceiver, data, reply, 1);
                    }
                    // transact returns false when the remote side did not handle the code; only
                    // then is the default tried, and if none is set, control falls through to
                    // readException.
                    if (!transacted) {
                        int fallbackStep = sIndexA + 105;
                        sIndexB = fallbackStep % 128;
                        if (Stub.getDefaultImpl() != null) {
                            int callStep = sIndexA + 119;
                            sIndexB = callStep % 128;
                            if (callStep % 2 == 0) {
                                Stub.getDefaultImpl().registerReceiver(stringArray, iBinder);
                                int fault = 97 / 0;
                            } else {
                                Stub.getDefaultImpl().registerReceiver(stringArray, iBinder);
                            }
                            return;
                        }
                    }
                    // Rethrows an exception the service wrote into the reply; after
                    // writeNoException, it returns normally.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // after a fallback call.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendBroadcast(Intent intent, boolean flag) throws RemoteException {
                int step = sIndexA + 33;
                sIndexB = step % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Encodes nullability as a 0/1 marker ahead of the Intent body, which is what
                    // onTransact checks before calling Intent.CREATOR.
                    if (intent == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    }
                    data.writeInt(flag ? 1 : 0);
                    // Unlike registerReceiver, this always transacts synchronously with flags 0.
                    if (!this.mRemote.transact(Stub.TRANSACTION_sendBroadcast, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int fallbackStep = sIndexB + 67;
                        sIndexA = fallbackStep % 128;
                        Stub.getDefaultImpl().sendBroadcast(intent, flag);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterReceiver(IBinder iBinder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(iBinder);
                    if (!this.mRemote.transact(Stub.TRANSACTION_unregisterReceiver, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int fallbackStep = sIndexB + 43;
                        sIndexA = fallbackStep % 128;
                        Stub.getDefaultImpl().unregisterReceiver(iBinder);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // Runs only when readException completes without throwing; the fallback return
                // skips it.
                int doneStep = sIndexA + 7;
                sIndexB = doneStep % 128;
            }
        }
    }

    /**
     * An implementation that can be installed through setDefaultImpl; its methods act on none of
     * their arguments and only advance this class's own two counters.
     */
    class Default implements IBroadcastManager {
        private static int sPrimaryState;
        private static int sSecondaryState = 1;

        @Override
        public IBinder asBinder() {
            int state = sSecondaryState;
            int step = state + 61;
            sPrimaryState = step % 128;
            // Computed from the original state, so sPrimaryState ends as (sSecondaryState + 41)
            // mod 128; when that value is even, null is returned as the binder.
            int returnStep = state + 41;
            sPrimaryState = returnStep % 128;
            if (returnStep % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override
        public void registerReceiver(String[] stringArray, IBinder binder) throws RemoteException {
            int step = sPrimaryState + 55;
            sSecondaryState = step % 128;
            if (step % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public void sendBroadcast(Intent intent, boolean flag) throws RemoteException {
            int step = sPrimaryState + 89;
            sSecondaryState = step % 128;
            if (step % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public void unregisterReceiver(IBinder binder) throws RemoteException {
            // Advances the counter by 33 and returns; nothing is unregistered.
            int step = sPrimaryState + 33;
            sSecondaryState = step % 128;
        }
    }
}
