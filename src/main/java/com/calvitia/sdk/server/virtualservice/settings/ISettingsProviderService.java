/*
 * Defines a Binder contract for reading and writing string settings grouped by domain, plus a bulk
 * write of key/value strings under a prefix. A caller turns an IBinder into the interface with
 * Stub.asInterface, which hands back the same-process object when one is registered and otherwise
 * wraps the binder in Proxy. Proxy packs each call into a Parcel and a numbered transaction, and
 * Stub.onTransact on the receiving side reads the arguments in the same order, calls the abstract
 * method and writes the reply. When a transaction returns false, Proxy's four settings methods can
 * hand the call to a process-wide fallback stored once through setDefaultImpl. Stub, Proxy and
 * Default each keep two static int counters, advanced modulo 128, whose parity the branches test.
 */
package com.calvitia.sdk.server.virtualservice.settings;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

public interface ISettingsProviderService extends IInterface {
    /**
     * Carried as transaction 3; domain is marshalled before key, and the stub reads them back in
     * that order.
     */
    String getSettingsString(String domain, String key) throws RemoteException;

    /**
     * Carried as transaction 1; the answer travels as an int, and the proxy treats any nonzero
     * value as true.
     */
    boolean isDomainExist(String domain) throws RemoteException;

    /**
     * Carried as transaction 2; the reply holds only the exception status, no value.
     */
    void putSettingsString(String domain, String key, String value) throws RemoteException;

    /**
     * Carried as transaction 4; the map travels as a count followed by alternating key and value
     * strings, with a count of -1 standing for a null map, and the int result is written back to
     * the caller.
     */
    int setConfigStringsForPrefix(String prefix, Map<String, String> values) throws RemoteException;

    public abstract class Stub extends Binder implements ISettingsProviderService {
        /**
         * Written as the interface token by every proxy call and checked by enforceInterface in
         * each stub branch, so both sides must use the same string; it is also the reply to
         * INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.settings.ISettingsProviderService";
        /**
         * These codes must agree with the numbers the proxy passes to transact and with the
         * comparisons in onTransact.
         */
        static final int TRANSACTION_isDomainExist = 1;
        static final int TRANSACTION_putSettingsString = 2;
        static final int TRANSACTION_getSettingsString = 3;
        static final int TRANSACTION_setConfigStringsForPrefix = 4;
        // Rolling counters that steer the control-flow checks below.
        private static int sIndex;
        private static int sState = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it in the
            // same process, which is how asInterface skips the Proxy wrapper.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when queryLocalInterface yields one
         * implementing this interface, and a new Proxy around the binder in the other cases.
         */
        public static ISettingsProviderService asInterface(IBinder binder) {
            int state = sState;
            int castMark = 1;
            // ((a|b)<<1) - (a^b) equals a+b, so this is state+3; with sState at its initial 1 the
            // step is 4 and sIndex becomes 4.
            int step = ((state | 3) << 1) - (state ^ 3);
            int index = step % 128;
            sIndex = index;
            int parity = step % 2;
            if ((binder == null ? 1 : 0) != 1) {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                if ((localInterface != null ? 0 : 1) == 0) {
                    int current = sIndex;
                    // (a&b)+(a|b) also equals a+b, so this adds 19 to the current index.
                    int lookupStep = (current & 0x13) + (current | 0x13);
                    sState = lookupStep % 128;
                    int lookupParity = lookupStep % 2;
                    if ((localInterface instanceof ISettingsProviderService ? 0 : 1) == 0) {
                        current += 79;
                        sState = current % 128;
                        int castCheck = current % 2 != 0 ? 0 : castMark;
                        ISettingsProviderService service = (ISettingsProviderService) localInterface;
                        if (castCheck == 0) {
                            return service;
                        }
                        throw null;
                    }
                }
                // Reached for a binder from another process, or a local interface of some other
                // type, so all calls then go through transactions.
                return new Proxy(binder);
            }
            // Both steps here add to the same index, so sState ends as (index+51) % 128; with
            // index 4 it becomes 55.
            int nullStep = (index & 0x15) + (index | 0x15);
            sState = nullStep % 128;
            int nullParity = nullStep % 2;
            int returnStep = (index ^ 0x33) + ((index & 0x33) << 1);
            sState = returnStep % 128;
            int returnParity = returnStep % 2;
            return null;
        }

        /**
         * Reads one key and then one value, mirroring writeStringEntry; a repeated key replaces
         * the earlier value because HashMap.put keeps the last write.
         */
        private static void readStringEntry(Parcel data, Map map, int position) {
            int step = sIndex + 120 - 1;
            sState = step % 128;
            int parity = step % 2;
            map.put(data.readString(), data.readString());
            int nextStep = sState + 96 - 1;
            sIndex = nextStep % 128;
            int nextParity = nextStep % 2;
        }

        /**
         * Returns whatever Proxy.sDefaultImpl holds, which is null until setDefaultImpl stores an
         * object; the proxy methods check for null before delegating.
         */
        public static ISettingsProviderService getDefaultImpl() {
            int index = sIndex;
            int step = ((index | 0x7d) << 1) - (index ^ 0x7d);
            sState = step % 128;
            if ((step % 2 == 0 ? 43 : 83) == 83) {
                ISettingsProviderService impl = Proxy.sDefaultImpl;
                int state = sState;
                int nextStep = (state & 3) + (state | 3);
                sIndex = nextStep % 128;
                if ((nextStep % 2 != 0 ? 13 : 78) != 78) {
                    int trap = 50 / 0;
                    return impl;
                }
                return impl;
            }
            ISettingsProviderService impl = Proxy.sDefaultImpl;
            throw null;
        }

        /**
         * A one-shot setter: it throws IllegalStateException when a fallback is already stored,
         * returns false without storing for a null argument, and returns true after storing a
         * non-null one.
         */
        public static boolean setDefaultImpl(ISettingsProviderService impl) {
            int state = sState;
            int step = (state & 0x61) + (state | 0x61);
            sIndex = step % 128;
            int parity = step % 2;
            // The 85 marker means the slot is still empty; any other value means an earlier call
            // already filled it.
            if ((Proxy.sDefaultImpl == null ? 85 : 81) != 85) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int currentState = sState;
            int checkStep = (currentState ^ 0x37) + ((currentState & 0x37) << 1);
            int checkIndex = checkStep % 128;
            sIndex = checkIndex;
            int checkParity = checkStep % 2;
            // A null argument leaves the slot empty, so a later call with a real object can still
            // succeed.
            if ((impl != null ? 1 : 0) != 1) {
                int rejectStep = ((currentState | 0x39) << 1) - (currentState ^ 0x39);
                sIndex = rejectStep % 128;
                if ((rejectStep % 2 != 0 ? 58 : 65) != 58) {
                    return false;
                }
                int trap = 16 / 0;
                return false;
            }
            // (a^b)+((a&b)<<1) is another form of a+b, here checkIndex+85.
            int acceptStep = (checkIndex ^ 0x55) + ((0x55 & checkIndex) << 1);
            sState = acceptStep % 128;
            int acceptParity = acceptStep % 2;
            Proxy.sDefaultImpl = impl;
            int finalState = sState;
            int doneStep = (finalState & 0x6b) + (finalState | 0x6b);
            sIndex = doneStep % 128;
            int doneParity = doneStep % 2;
            return true;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int step = sState + 125;
            sIndex = step % 128;
            int guard = step % 2 != 0 ? 0 : 1;
            Map<String, String> values = null;
            if (guard == 1) {
                // INTERFACE_TRANSACTION is answered with the descriptor alone, without an
                // interface check.
                if ((code != INTERFACE_TRANSACTION ? 0 : 1) != 1) {
                    if (code != 1) {
                        if (code != 2) {
                            if (code != 3) {
                                if (code != 4) {
                                    return super.onTransact(code, data, reply, flags);
                                }
                                data.enforceInterface(DESCRIPTOR);
                                String prefix = data.readString();
                                // The proxy writes -1 for a null map; a negative count leaves
                                // values null, and IntStream.range with an end below zero is
                                // empty, so nothing is read and the implementation receives null.
                                // A count of 2 reads four strings.
                                int size = data.readInt();
                                if ((size < 0 ? 0 : 1) != 1) {
                                    int index = sIndex;
                                    int nullStep = (index ^ 0x79) + ((index & 0x79) << 1);
                                    int nullIndex = nullStep % 128;
                                    sState = nullIndex;
                                    int nullParity = nullStep % 2;
                                    int nextStep = ((nullIndex | 0x6f) << 1) - (nullIndex ^ 0x6f);
                                    sIndex = nextStep % 128;
                                    int nextParity = nextStep % 2;
                                } else {
                                    values = new HashMap<>();
                                }
                                // values is assigned more than once, so it is not effectively
                                // final and cannot be captured by the lambda; this
                                // single-assignment copy can.
                                Map entries = values;
                                IntStream.range(0, size).forEach(position -> readStringEntry(data, entries, position));
                                int result = setConfigStringsForPrefix(prefix, values);
                                reply.writeNoException();
                                reply.writeInt(result);
                                int doneStep = sIndex + 111;
                                sState = doneStep % 128;
                                if ((doneStep % 2 == 0 ? 1 : 62) != 62) {
                                    int trap = 48 / 0;
                                    return true;
                                }
                                return true;
                            }
                            data.enforceInterface(DESCRIPTOR);
                            // Java evaluates arguments left to right, so the first readString is
                            // the domain and the second the key, matching the proxy's write order.
                            String settingsString = getSettingsString(data.readString(), data.readString());
                            reply.writeNoException();
                            reply.writeString(settingsString);
                            int index = sIndex;
                            int doneStep = (index & 0x6d) + (index | 0x6d);
                            sState = doneStep % 128;
                            int doneParity = doneStep % 2;
                            return true;
                        }
                        data.enforceInterface(DESCRIPTOR);
                        // The three reads come back as domain, key and value in the order the
                        // proxy wrote them.
                        putSettingsString(data.readString(), data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    // Parcel carries the boolean as an int, 1 or 0.
                    int domainExist = isDomainExist(data.readString()) ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(domainExist);
                    return true;
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            throw null;
        }

        @Override
        public IBinder asBinder() {
            int step = sState + 118 - 1;
            sIndex = step % 128;
            if ((step % 2 == 0 ? 0 : 1) == 0) {
                // The stub is itself the Binder, so it returns itself.
                return this;
            }
            throw null;
        }

        /**
         * Holds the remote binder; each call obtains a request and a reply Parcel and recycles
         * both in finally, so they go back to the pool even when transact or readException throws.
         */
        private static class Proxy implements ISettingsProviderService {
            private static int sIndex;
            private static int sState = 1;
            /**
             * The shared fallback slot, written only through Stub.setDefaultImpl and read through
             * Stub.getDefaultImpl.
             */
            public static ISettingsProviderService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Writes key then value, the order readStringEntry reads them.
             */
            private static void writeStringEntry(Parcel parcel, String key, String value) {
                int step = sState + 75;
                sIndex = step % 128;
                int parity = step % 2;
                parcel.writeString(key);
                parcel.writeString(value);
                int nextStep = sIndex + 35;
                sState = nextStep % 128;
                if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
                    return;
                }
                int trap = 11 / 0;
            }

            @Override
            public IBinder asBinder() {
                int step = sState + 23;
                int index = step % 128;
                sIndex = index;
                IBinder binder;
                if ((step % 2 != 0 ? 10 : 62) != 62) {
                    binder = this.remote;
                    int trap = 8 / 0;
                } else {
                    binder = this.remote;
                }
                index += 63;
                sState = index % 128;
                if ((index % 2 == 0 ? 1 : 0) != 0) {
                    int trap = 42 / 0;
                    return binder;
                }
                return binder;
            }

            public String getInterfaceDescriptor() {
                int step = sState + 63;
                sIndex = step % 128;
                if ((step % 2 != 0 ? 1 : 0) != 0) {
                    int trap = 28 / 0;
                }
                // Returns the same token that every call writes first.
                return Stub.DESCRIPTOR;
            }

            @Override
            public String getSettingsString(String domain, String key) throws RemoteException {
                int step = sIndex + 7;
                sState = step % 128;
                int parity = step % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String settingsString;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(domain);
                    data.writeString(key);
                    // Delegation happens only when transact returns false and a fallback exists;
                    // in every other case the reply is read.
                    if ((!this.remote.transact(3, data, reply, 0) ? 39 : 10) == 39
                            && (Stub.getDefaultImpl() != null ? 8 : 28) != 28) {
                        int fallbackStep = sIndex + 1;
                        sState = fallbackStep % 128;
                        int fallbackParity = fallbackStep % 2;
                        settingsString = Stub.getDefaultImpl().getSettingsString(domain, key);
                    } else {
                        // The stub writes the exception header before the string, so it must be
                        // consumed first; a remote exception is rethrown here.
                        reply.readException();
                        return reply.readString();
                    }
                } finally {
                    // The finally also runs after the early return, but the reply string has
                    // already been read by then, so recycling cannot disturb the returned value.
                    reply.recycle();
                    data.recycle();
                }
                int doneStep = sState + 43;
                sIndex = doneStep % 128;
                int doneParity = doneStep % 2;
                return settingsString;
            }

            @Override
            public boolean isDomainExist(String domain) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean domainExist;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(domain);
                    boolean exists = false;
                    // A false transact with no fallback falls through to reading the reply.
                    if ((!this.remote.transact(1, data, reply, 0) ? 1 : 0) == 1
                            && Stub.getDefaultImpl() != null) {
                        domainExist = Stub.getDefaultImpl().isDomainExist(domain);
                    } else {
                        reply.readException();
                        // flag is 0 for any nonzero int, so 1, 2 or -1 in the reply all mean true.
                        int flag = reply.readInt() != 0 ? 0 : 1;
                        if (flag == 0) {
                            int trueStep = sIndex + 57;
                            sState = trueStep % 128;
                            int trueParity = trueStep % 2;
                            exists = true;
                        }
                        return exists;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int doneStep = sIndex + 105;
                sState = doneStep % 128;
                int doneParity = doneStep % 2;
                return domainExist;
            }

            @Override
            public void putSettingsString(String domain, String key, String value) throws RemoteException {
                int step = sIndex + 111;
                sState = step % 128;
                boolean evenStep = (step % 2 == 0 ? 1 : 0) != 0;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(domain);
                    data.writeString(key);
                    data.writeString(value);
                    boolean sent;
                    if (evenStep) {
                        sent = this.remote.transact(4, data, reply, 0);
                    } else {
                        sent = (!this.remote.transact(2, data, reply, 0) ? 81 : 17) == 17;
                    }
                    if (!sent) {
                        int fallbackStep = sState + 41;
                        sIndex = fallbackStep % 128;
                        int fallbackParity = fallbackStep % 2;
                        if ((Stub.getDefaultImpl() != null ? 6 : 81) != 81) {
                            Stub.getDefaultImpl().putSettingsString(domain, key, value);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int setConfigStringsForPrefix(String prefix, Map<String, String> values) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(prefix);
                    if ((values == null ? 17 : 46) != 17) {
                        data.writeInt(values.size());
                        values.forEach((key, value) -> writeStringEntry(data, key, value));
                    } else {
                        int nullStep = sIndex + 21;
                        sState = nullStep % 128;
                        int nullParity = nullStep % 2;
                        if ((nullParity == 0 ? 93 : 30) != 93) {
                            data.writeInt(-1);
                        } else {
                            data.writeInt(-1);
                            int trap = 56 / 0;
                        }
                    }
                    // When transact fails and a fallback exists, the fallback's result is
                    // returned; otherwise the status is checked and the int result is read from
                    // the reply.
                    if ((!this.remote.transact(4, data, reply, 0) ? 0 : 1) == 0
                            && (Stub.getDefaultImpl() == null ? 1 : 0) != 1) {
                        int fallbackStep = sState + 53;
                        sIndex = fallbackStep % 128;
                        int fallbackParity = fallbackStep % 2;
                        result = Stub.getDefaultImpl().setConfigStringsForPrefix(prefix, values);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

    /**
     * Gives fixed answers without any transport: asBinder and getSettingsString return null,
     * isDomainExist false, setConfigStringsForPrefix 0, and putSettingsString does nothing; the
     * only other work is advancing the counters.
     */
    public static class Default implements ISettingsProviderService {
        private static int sIndex;
        private static int sState = 1;

        @Override
        public IBinder asBinder() {
            int step = sIndex + 85;
            int state = sState = step % 128;
            int parity = step % 2;
            int nextStep = state + 81;
            sIndex = nextStep % 128;
            int nextParity = nextStep % 2;
            // No binder stands behind this class, so there is none to return.
            return null;
        }

        @Override
        public String getSettingsString(String domain, String key) throws RemoteException {
            int step = sIndex + 99;
            int state = step % 128;
            sState = state;
            if ((step % 2 == 0 ? 1 : 0) == 1) {
                int trap = 13 / 0;
            }
            state += 37;
            sIndex = state % 128;
            int parity = state % 2;
            return null;
        }

        @Override
        public boolean isDomainExist(String domain) throws RemoteException {
            int step = sState + 99;
            int index = sIndex = step % 128;
            int parity = step % 2;
            int nextStep = index + 85;
            sState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 31 : 4) != 31) {
                return false;
            }
            int trap = 11 / 0;
            return false;
        }

        @Override
        public void putSettingsString(String domain, String key, String value) throws RemoteException {
            // Only the counter moves; the domain, key and value are ignored.
            int step = sState + 91;
            sIndex = step % 128;
            int parity = step % 2;
        }

        @Override
        public int setConfigStringsForPrefix(String prefix, Map<String, String> values) throws RemoteException {
            int step = sIndex + 119;
            int state = sState = step % 128;
            int parity = step % 2;
            int nextStep = state + 17;
            sIndex = nextStep % 128;
            int nextParity = nextStep % 2;
            // 0 is returned whatever prefix or map is passed, including a null map.
            return 0;
        }
    }
}
