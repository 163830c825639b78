/*
 * Carries reads, replacements and updates of a DeviceEnvInfo object between processes over Binder.
 * Stub is the receiving side: onTransact reads a call code and request parcel, dispatches to the
 * abstract methods and writes the reply. Proxy is the sending side: it packs arguments in the same
 * order and calls transact on the remote binder. asInterface returns a same-process IDeviceManager
 * when the binder holds one, and otherwise wraps the binder in a new Proxy. When transact returns
 * false, Proxy falls back to an implementation registered once through setDefaultImpl; Default is
 * a do-nothing implementation of the same methods.
 */
package com.calvitia.sdk.server.customservice.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvitia.sdk.model.DeviceEnvInfo;

public interface IDeviceManager extends IInterface {

    /**
     * A null result is sent as a 0 flag with no body, so callers must handle null.
     */
    DeviceEnvInfo getDeviceInfo() throws RemoteException;

    /**
     * On the wire the boolean follows the nullable info as an int, 1 for true and 0 for false.
     */
    void setDeviceInfo(DeviceEnvInfo deviceEnvInfo, boolean z) throws RemoteException;

    void updateDeviceInfo(DeviceEnvInfo deviceEnvInfo) throws RemoteException;

    public static abstract class Stub extends Binder implements IDeviceManager {
        /**
         * These codes must match on both sides: Proxy sends them and onTransact switches on them.
         * The numbering does not follow the order the methods are declared in.
         */
        static final int TRANSACTION_setDeviceInfo = 1;
        static final int TRANSACTION_updateDeviceInfo = 2;
        static final int TRANSACTION_getDeviceInfo = 3;
        /**
         * Written as the interface token at the start of every request and checked by
         * enforceInterface on receipt, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.customservice.device.IDeviceManager";
        // Counters whose parity selects between the normal path and a deliberately failing one
        private static int sPrimaryCounter = 0;
        private static int sSecondaryCounter = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The bit expressions here and below each equal b plus the constant. With sPrimaryCounter
         * 0, b1 is 85, and for a null binder ((85|0x39)<<1)-(85^0x39) is 250-108=142, stored as
         * 142 % 128 = 14. A null binder yields null. Same-process callers get the local object
         * back, so their calls skip parceling.
         */
        public static IDeviceManager asInterface(IBinder iBinder) {
            int b = sPrimaryCounter + 86 - 1;
            int b1 = b % 128;
            sSecondaryCounter = b1;
            if (iBinder == null) {
                sPrimaryCounter = (((b1 | 0x39) << 1) - (b1 ^ 0x39)) % 128;
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null) {
                int b2 = sPrimaryCounter;
                int b3 = ((b2 | 7) << 1) - (b2 ^ 7);
                sSecondaryCounter = b3 % 128;
                boolean isLocal;
                if (b3 % 2 == 0) {
                    boolean z3 = queryLocalInterface instanceof IDeviceManager;
                    int trap = 25 / 0;
                    isLocal = z3;
                } else {
                    isLocal = queryLocalInterface instanceof IDeviceManager;
                }
                if (isLocal) {
                    int b4 = (b2 ^ 0x51) + ((b2 & 0x51) << 1);
                    sSecondaryCounter = b4 % 128;
                    if (b4 % 2 != 0) {
                        return (IDeviceManager) queryLocalInterface;
                    }
                    throw null;
                }
            }
            // Reached when the binder is remote or its local interface is not an IDeviceManager.
            Proxy proxy = new Proxy(iBinder);
            sPrimaryCounter = (sSecondaryCounter + 104 - 1) % 128;
            return proxy;
        }

        /**
         * The already-set check runs first, so once a default is stored, any later call throws
         * IllegalStateException, even with null. A null argument returns false and stores nothing.
         */
        public static boolean setDefaultImpl(IDeviceManager iDeviceManager) {
            int b = sPrimaryCounter;
            sSecondaryCounter = ((b ^ 0x77) + ((b & 0x77) << 1)) % 128;
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int b1 = sPrimaryCounter;
            int b2 = (b1 & 0x27) + (b1 | 0x27);
            sSecondaryCounter = b2 % 128;
            if (b2 % 2 == 0) {
                throw null;
            }
            if (iDeviceManager == null) {
                int b3 = (b1 ^ 0x6f) + ((b1 & 0x6f) << 1);
                sSecondaryCounter = b3 % 128;
                if (b3 % 2 == 0) {
                    int trap = 54 / 0;
                }
                return false;
            }
            sSecondaryCounter = (((b1 | 0x65) << 1) - (b1 ^ 0x65)) % 128;
            Proxy.sDefaultImpl = iDeviceManager;
            int b4 = sPrimaryCounter;
            int b5 = (b4 ^ 0x1f) + ((b4 & 0x1f) << 1);
            sSecondaryCounter = b5 % 128;
            if (b5 % 2 == 0) {
                int trap = 11 / 0;
            }
            return true;
        }

        /**
         * Returns null until setDefaultImpl has stored an implementation; Proxy consults this only
         * when transact returns false.
         */
        public static IDeviceManager getDefaultImpl() {
            int b = sPrimaryCounter;
            int b1 = (b ^ 0x19) + ((b & 0x19) << 1);
            sSecondaryCounter = b1 % 128;
            if (b1 % 2 != 0) {
                return Proxy.sDefaultImpl;
            }
            throw null;
        }

        /**
         * Request layouts: code 1 is token, presence flag, optional DeviceEnvInfo, then an int
         * boolean; code 2 is token, flag and optional body; code 3 is the token alone. Each
         * handled code returns true so Binder sends the reply.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            int b = sSecondaryCounter;
            int b1 = ((b | 0x43) << 1) - (b ^ 0x43);
            sPrimaryCounter = b1 % 128;
            boolean z = false;
            DeviceEnvInfo deviceEnvInfo = null;
            if (i == 1) {
                parcel.enforceInterface(DESCRIPTOR);
                // A zero flag leaves deviceEnvInfo null, so the implementation receives null
                // rather than an empty object.
                if (parcel.readInt() != 0) {
                    int b2 = sPrimaryCounter;
                    int b3 = (b2 ^ 5) + ((b2 & 5) << 1);
                    sSecondaryCounter = b3 % 128;
                    if (b3 % 2 == 0) {
                        DeviceEnvInfo.CREATOR.createFromParcel(parcel);
                        throw null;
                    }
                    deviceEnvInfo = DeviceEnvInfo.CREATOR.createFromParcel(parcel);
                }
                // Any nonzero int is read as true, matching the 1 or 0 that Proxy writes.
                if (parcel.readInt() != 0) {
                    sPrimaryCounter = (sSecondaryCounter + 99) % 128;
                    z = true;
                } else {
                    sPrimaryCounter = (sSecondaryCounter + 39) % 128;
                }
                setDeviceInfo(deviceEnvInfo, z);
                // Runs only after the implementation returns; an exception it throws leaves
                // onTransact before this header is written.
                parcel2.writeNoException();
                sSecondaryCounter = (sPrimaryCounter + 36 - 1) % 128;
                return true;
            }
            int b2 = (sPrimaryCounter + 28 - 1) % 128;
            sSecondaryCounter = b2;
            if (i == 2) {
                parcel.enforceInterface(DESCRIPTOR);
                // Same presence-flag decoding as code 1, without the trailing boolean.
                if (parcel.readInt() != 0) {
                    deviceEnvInfo = DeviceEnvInfo.CREATOR.createFromParcel(parcel);
                    int b4 = sPrimaryCounter;
                    sSecondaryCounter = (((b4 | 0xd) << 1) - (b4 ^ 0xd)) % 128;
                }
                updateDeviceInfo(deviceEnvInfo);
                parcel2.writeNoException();
                return true;
            } else if (i != 3) {
                int b5 = (b2 & 0x43) + (b2 | 0x43);
                sPrimaryCounter = b5 % 128;
                if (b5 % 2 != 0) {
                    int trap = 38 / 0;
                }
                // 1598968902 is the code Binder uses to ask for a binder's interface descriptor.
                // The reply is the descriptor string alone, with no exception header. Codes other
                // than 1, 2, 3 and this one go to Binder's own onTransact.
                if (i != 1598968902) {
                    b2 += 103;
                    sPrimaryCounter = b2 % 128;
                    if (b2 % 2 != 0) {
                        z = super.onTransact(i, parcel, parcel2, i2);
                        int trap = 59 / 0;
                    } else {
                        z = super.onTransact(i, parcel, parcel2, i2);
                    }
                    int b7 = sSecondaryCounter;
                    sPrimaryCounter = ((b7 ^ 0x1b) + ((b7 & 0x1b) << 1)) % 128;
                    return z;
                }
                parcel2.writeString(DESCRIPTOR);
                sSecondaryCounter = (sPrimaryCounter + 66 - 1) % 128;
                return true;
            } else {
                parcel.enforceInterface(DESCRIPTOR);
                DeviceEnvInfo deviceInfo = getDeviceInfo();
                parcel2.writeNoException();
                // Reply mirrors the request encoding: flag 1 and the body, or flag 0 for a null
                // result. Flag 1 to writeToParcel marks the write as a return value.
                if (deviceInfo != null) {
                    parcel2.writeInt(1);
                    deviceInfo.writeToParcel(parcel2, 1);
                } else {
                    parcel2.writeInt(0);
                }
                return true;
            }
        }

        /**
         * The Stub is itself the Binder, so it returns itself rather than a separate object.
         */
        public IBinder asBinder() {
            int b = sPrimaryCounter;
            int b1 = (b ^ 0x29) + ((b & 0x29) << 1);
            int b2 = b1 % 128;
            sSecondaryCounter = b2;
            int b3 = (b2 ^ 0x2b) + ((b2 & 0x2b) << 1);
            sPrimaryCounter = b3 % 128;
            if (b3 % 2 == 0) {
                return this;
            }
            throw null;
        }

        /**
         * Each method obtains a request and a reply parcel and recycles both in finally, so they
         * are released even when transact or reading throws.
         */
        private static class Proxy implements IDeviceManager {
            /**
             * Written by Stub.setDefaultImpl and read through Stub.getDefaultImpl; shared by every
             * Proxy instance.
             */
            public static IDeviceManager sDefaultImpl;
            private static int sPrimaryCounter = 0;
            private static int sSecondaryCounter = 1;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public DeviceEnvInfo getDeviceInfo() throws RemoteException {
                int b = sPrimaryCounter + 97;
                sSecondaryCounter = b % 128;
                DeviceEnvInfo deviceEnvInfo;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // transact returning false means the remote did not handle the code. Only
                    // then, and only if a default exists, is the call redirected. Otherwise
                    // readException rethrows any exception the remote wrote, and then the flag and
                    // body are read in the order onTransact wrote them.
                    if (!this.mRemote.transact(3, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        deviceEnvInfo = Stub.getDefaultImpl().getDeviceInfo();
                    } else {
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            deviceEnvInfo = DeviceEnvInfo.CREATOR.createFromParcel(obtain2);
                        } else {
                            deviceEnvInfo = null;
                            int b2 = sPrimaryCounter + 77;
                            sSecondaryCounter = b2 % 128;
                        }
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return deviceEnvInfo;
            }

            public String getInterfaceDescriptor() {
                int b = sSecondaryCounter + 39;
                sPrimaryCounter = b % 128;
                if (b % 2 != 0) {
                    int trap = 71 / 0;
                }
                return Stub.DESCRIPTOR;
            }

            public void setDeviceInfo(DeviceEnvInfo deviceEnvInfo, boolean z) throws RemoteException {
                int b = sPrimaryCounter + 59;
                sSecondaryCounter = b % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (deviceEnvInfo != null) {
                        obtain.writeInt(1);
                        // Flag 0 here, since this is an argument rather than a return value.
                        deviceEnvInfo.writeToParcel(obtain, 0);
                        sSecondaryCounter = (sPrimaryCounter + 33) % 128;
                    } else {
                        obtain.writeInt(0);
                        sSecondaryCounter = (sPrimaryCounter + 101) % 128;
                    }
                    // Must come after the optional body because onTransact reads it second.
                    obtain.writeInt(z ? 1 : 0);
                    // With no default registered, a false result falls through to readException
                    // just as a handled call does.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0)) {
                        int b2 = sPrimaryCounter + 107;
                        sSecondaryCounter = b2 % 128;
                        boolean hasDefault;
                        if (b2 % 2 == 0) {
                            IDeviceManager defaultImpl = Stub.getDefaultImpl();
                            int trap = 45 / 0;
                            hasDefault = defaultImpl != null;
                        } else {
                            hasDefault = Stub.getDefaultImpl() != null;
                        }
                        if (hasDefault) {
                            Stub.getDefaultImpl().setDeviceInfo(deviceEnvInfo, z);
                            return;
                        }
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Same request layout as setDeviceInfo without the boolean, sent as code 2 so
             * onTransact routes it to updateDeviceInfo.
             */
            public void updateDeviceInfo(DeviceEnvInfo deviceEnvInfo) throws RemoteException {
                int b = sSecondaryCounter + 55;
                sPrimaryCounter = b % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (deviceEnvInfo != null) {
                        sSecondaryCounter = (sPrimaryCounter + 41) % 128;
                        obtain.writeInt(1);
                        deviceEnvInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Default fallback works as in setDeviceInfo: the call is redirected only when
                    // the remote did not handle the code and a default is registered.
                    if (!this.mRemote.transact(2, obtain, obtain2, 0)) {
                        int b2 = sSecondaryCounter + 111;
                        sPrimaryCounter = b2 % 128;
                        boolean hasDefault;
                        if (b2 % 2 != 0) {
                            IDeviceManager defaultImpl = Stub.getDefaultImpl();
                            int trap = 45 / 0;
                            hasDefault = defaultImpl != null;
                        } else {
                            hasDefault = Stub.getDefaultImpl() != null;
                        }
                        if (hasDefault) {
                            Stub.getDefaultImpl().updateDeviceInfo(deviceEnvInfo);
                            return;
                        }
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Returns the binder given to the constructor, not the Proxy itself.
             */
            public IBinder asBinder() {
                int b = sPrimaryCounter + 91;
                sSecondaryCounter = b % 128;
                if (b % 2 != 0) {
                    return this.mRemote;
                }
                throw null;
            }
        }
    }

    /**
     * Returns null from getDeviceInfo and asBinder and stores nothing from the setters. It can be
     * passed to setDefaultImpl as a fallback for calls the remote does not handle.
     */
    class Default implements IDeviceManager {
        private static int sPrimaryCounter = 0;
        private static int sSecondaryCounter = 1;

        /**
         * Null because a Default has no Binder behind it.
         */
        public IBinder asBinder() {
            int b = sPrimaryCounter + 121;
            int b1 = sSecondaryCounter = b % 128;
            sPrimaryCounter = (b1 + 25) % 128;
            return null;
        }

        /**
         * The null result here matches the 0-flag case a remote would send for missing info.
         */
        public DeviceEnvInfo getDeviceInfo() throws RemoteException {
            int b = sSecondaryCounter + 57;
            int b1 = b % 128;
            sPrimaryCounter = b1;
            if (b % 2 != 0) {
                int trap = 40 / 0;
            }
            b1 += 89;
            sSecondaryCounter = b1 % 128;
            return null;
        }

        public void setDeviceInfo(DeviceEnvInfo deviceEnvInfo, boolean z) throws RemoteException {
            int b = sSecondaryCounter + 103;
            sPrimaryCounter = b % 128;
            if (b % 2 != 0) {
                int trap = 42 / 0;
            }
        }

        public void updateDeviceInfo(DeviceEnvInfo deviceEnvInfo) throws RemoteException {
            int b = sPrimaryCounter + 65;
            sSecondaryCounter = b % 128;
            if (b % 2 != 0) {
                return;
            }
            throw null;
        }
    }
}
