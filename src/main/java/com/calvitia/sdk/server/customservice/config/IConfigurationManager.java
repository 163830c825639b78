/*
 * Defines a Binder IPC contract for reading and writing one global configuration context and
 * per-package configurations. Stub runs on the serving side: it decodes incoming Parcels by
 * transaction code and calls the implementing subclass. Proxy runs on the calling side: it writes
 * the interface token and arguments into a Parcel, sends it through the remote binder, and unpacks
 * the reply. When transact returns false, Proxy hands the call to a static default implementation
 * if one was registered. Nullable parcelables travel as an int marker, 1 or 0, with the object
 * following only for 1, so both sides must read and write in the same order.
 */
package com.calvitia.sdk.server.customservice.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.model.PackageConfiguration;

/**
 * Each method below corresponds to one transaction code handled in Stub.onTransact and sent by
 * Proxy, and the argument order here is the order on the wire.
 */
public interface IConfigurationManager extends IInterface {

    /**
     * On the wire this is a 1/0 marker, the context when the marker is 1, then resetPackageConfig
     * as an int.
     */
    void setConfiguration(ConfigurationContext configurationContext, boolean resetPackageConfig) throws RemoteException;

    ConfigurationContext getConfiguration() throws RemoteException;

    /**
     * On the wire this is the package name string, a 1/0 marker, the configuration when present,
     * then restoreConfig as an int.
     */
    void setPackageConfiguration(String packageName, PackageConfiguration packageConfiguration, boolean restoreConfig) throws RemoteException;

    PackageConfiguration getPackageConfiguration(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IConfigurationManager {
        /**
         * Proxy writes this token first in every request, and Stub checks it with enforceInterface
         * before reading any arguments, so a different string on either side rejects every call.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.customservice.config.IConfigurationManager";
        // Counters stepped by the branch checks; their parity selects the paths taken below
        private static int sOpSeedA;
        /**
         * These constants equal the literal codes 1 to 4 used in onTransact and in Proxy's
         * transact calls, so renumbering one place requires changing the other.
         */
        static final int TRANSACTION_getConfiguration = 2;
        static final int TRANSACTION_getPackageConfiguration = 4;
        static final int TRANSACTION_setConfiguration = 1;
        static final int TRANSACTION_setPackageConfiguration = 3;
        private static int sOpSeedB = 1;

        /**
         * Registering this object under DESCRIPTOR makes queryLocalInterface return it for callers
         * in the same process, which lets asInterface skip the Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder is a local
         * IConfigurationManager, and otherwise a new Proxy around the binder on every call.
         */
        public static IConfigurationManager asInterface(IBinder binder) {
            int seedA = sOpSeedA;
            // seedA + 4 - 1 is seedA + 3, so from the initial sOpSeedA of 0 the step is 3 and
            // sOpSeedB becomes 3.
            int step = seedA + 4 - 1;
            sOpSeedB = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (binder == null) {
                seedA += 57;
                sOpSeedB = seedA % 128;
                return null;
            }
            // This is non-null only when the binder lives in this process and was attached under
            // the same descriptor.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null) {
                int current = sOpSeedA;
                sOpSeedB = (current + 39) % 128;
                // A local object that is not an IConfigurationManager falls through and is wrapped
                // in a Proxy.
                if (localInterface instanceof IConfigurationManager) {
                    int localStep = current + 54 - 1;
                    sOpSeedB = localStep % 128;
                    if (localStep % 2 == 0) {
                        throw null;
                    }
                    return (IConfigurationManager) localInterface;
                }
            }
            Proxy proxy = new Proxy(binder);
            int seedB = sOpSeedB;
            // (x & 0x5b) + (x | 0x5b) equals x + 0x5b; with seedB at 1 the step is 1 + 91 = 92.
            int proxyStep = (seedB & 0x5b) + (seedB | 0x5b);
            sOpSeedA = proxyStep % 128;
            if (proxyStep % 2 != 0) {
                throw null;
            }
            return proxy;
        }

        /**
         * Proxy methods read this slot when a transaction is not handled by the remote side.
         */
        public static IConfigurationManager getDefaultImpl() {
            int seedB = sOpSeedB;
            // The sum equals seedB + 0x67, for example 1 + 103 = 104.
            int step = (seedB & 0x67) + (seedB | 0x67);
            sOpSeedA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return Proxy.sDefaultImpl;
        }

        /**
         * Registration happens once: after a non-null implementation is stored, any further call
         * throws IllegalStateException. Passing null returns false and leaves the slot empty, so a
         * later call can still register an implementation.
         */
        public static boolean setDefaultImpl(IConfigurationManager defaultImpl) {
            int seedA = sOpSeedA;
            // ((x | k) << 1) - (x ^ k) equals x + k; from seedA 0 this gives 214 - 107 = 107.
            int step = ((seedA | 0x6b) << 1) - (seedA ^ 0x6b);
            sOpSeedB = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (defaultImpl == null) {
                sOpSeedB = (sOpSeedA + 103) % 128;
                return false;
            }
            sOpSeedB = (sOpSeedA + 81) % 128;
            Proxy.sDefaultImpl = defaultImpl;
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int step = sOpSeedA + 40 - 1;
            sOpSeedB = step % 128;
            if (step % 2 != 0) {
                return this;
            }
            throw null;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the platform's interface-query transaction code, and the answer is the
            // descriptor written into the reply.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            int seedA = sOpSeedA;
            // Equals seedA + 0x13, so from 0 the step is 19.
            int step = (seedA & 0x13) + (seedA | 0x13);
            sOpSeedB = step % 128;
            if (code == 1) {
                // The token check consumes the token Proxy wrote first, so it must run before any
                // argument is read.
                data.enforceInterface(DESCRIPTOR);
                ConfigurationContext configurationContext;
                // A marker of 0 means the caller passed null, and no parcelable follows.
                if (data.readInt() == 0) {
                    configurationContext = null;
                } else {
                    int contextSeed = sOpSeedA;
                    int contextStep = (contextSeed ^ 0xf) + ((contextSeed & 0xf) << 1);
                    sOpSeedB = contextStep % 128;
                    configurationContext = ConfigurationContext.CREATOR.createFromParcel(data);
                }
                boolean resetPackageConfig;
                // Any non-zero int counts as true, matching Proxy's 1/0 encoding.
                if (data.readInt() != 0) {
                    resetPackageConfig = true;
                } else {
                    sOpSeedA = (sOpSeedB + 72 - 1) % 128;
                    resetPackageConfig = false;
                }
                setConfiguration(configurationContext, resetPackageConfig);
                // The no-exception header is written after the call returns, so the caller's
                // readException finds it before any result.
                reply.writeNoException();
                int resultSeed = sOpSeedA;
                int resultStep = ((resultSeed | 0x61) << 1) - (resultSeed ^ 0x61);
                sOpSeedB = resultStep % 128;
                if (resultStep % 2 != 0) {
                    return true;
                }
                throw null;
            } else if (code == 2) {
                data.enforceInterface(DESCRIPTOR);
                // The reply holds the no-exception header, then marker 1 and the context, or
                // marker 0 for null, in the order Proxy.getConfiguration reads them.
                ConfigurationContext configuration = getConfiguration();
                reply.writeNoException();
                if (configuration != null) {
                    int seedB = sOpSeedB;
                    int writeStep = ((seedB | 0x1b) << 1) - (seedB ^ 0x1b);
                    sOpSeedA = writeStep % 128;
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as a
                    // return value.
                    configuration.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            } else if (code == 3) {
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read as the string, the marker, the optional parcelable, then the
                // flag, mirroring Proxy.setPackageConfiguration.
                String packageName = data.readString();
                PackageConfiguration packageConfiguration = null;
                // With marker 0 no parcelable follows and packageConfiguration stays null.
                if (data.readInt() == 0) {
                    int seedB = sOpSeedB;
                    int emptyStep = ((seedB | 0x7b) << 1) - (seedB ^ 0x7b);
                    sOpSeedA = emptyStep % 128;
                } else {
                    int readStep = sOpSeedB + 78 - 1;
                    sOpSeedA = readStep % 128;
                    if (readStep % 2 != 0) {
                        PackageConfiguration.CREATOR.createFromParcel(data);
                        throw null;
                    }
                    packageConfiguration = PackageConfiguration.CREATOR.createFromParcel(data);
                    sOpSeedB = (sOpSeedA + 101) % 128;
                }
                boolean restoreConfig = false;
                if (data.readInt() != 0) {
                    int flagStep = sOpSeedB + 97;
                    sOpSeedA = flagStep % 128;
                    if (flagStep % 2 == 0) {
                        restoreConfig = true;
                    }
                } else {
                    sOpSeedB = (sOpSeedA + 34 - 1) % 128;
                }
                setPackageConfiguration(packageName, packageConfiguration, restoreConfig);
                reply.writeNoException();
                return true;
            } else if (code == 4) {
                data.enforceInterface(DESCRIPTOR);
                // The package name is read directly as the only argument, and the result is
                // written back with the same marker scheme as code 2.
                PackageConfiguration packageConfiguration = getPackageConfiguration(data.readString());
                reply.writeNoException();
                if (packageConfiguration == null) {
                    reply.writeInt(0);
                    int nullSeed = sOpSeedA;
                    int nullStep = ((nullSeed | 0x67) << 1) - (nullSeed ^ 0x67);
                    sOpSeedB = nullStep % 128;
                } else {
                    reply.writeInt(1);
                    packageConfiguration.writeToParcel(reply, 1);
                }
                return true;
            } else {
                // Codes other than 1 to 4 go to Binder.onTransact, which handles the platform's
                // own codes and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation. Each call takes two pooled Parcels, transacts synchronously
         * with flags 0, and recycles both in a finally block, even when an exception is thrown.
         */
        private static class Proxy implements IConfigurationManager {
            private static int sCallSeedA;
            private static int sCallSeedB = 1;
            /**
             * Shared by every Proxy instance and filled only through Stub.setDefaultImpl.
             */
            public static IConfigurationManager sDefaultImpl;
            /**
             * The binder passed to asInterface, used for every transact call.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                int step = sCallSeedA + 53;
                int seed = step % 128;
                sCallSeedB = seed;
                if (step % 2 == 0) {
                    throw null;
                }
                IBinder remote = this.mRemote;
                seed += 53;
                sCallSeedA = seed % 128;
                if (seed % 2 != 0) {
                    throw null;
                }
                return remote;
            }

            public String getInterfaceDescriptor() {
                int step = sCallSeedA + 53;
                sCallSeedB = step % 128;
                if (step % 2 != 0) {
                    return Stub.DESCRIPTOR;
                }
                throw null;
            }

            @Override // com.calvitia.sdk.server.customservice.config.IConfigurationManager
            public void setConfiguration(ConfigurationContext configurationContext, boolean resetPackageConfig) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (configurationContext != null) {
                        data.writeInt(1);
                        // Arguments are written with flags 0, in contrast to the return-value flag
                        // the Stub uses for replies.
                        configurationContext.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                        sCallSeedB = (sCallSeedA + 59) % 128;
                    }
                    // The boolean is sent as 1 or 0, which Stub reads back as non-zero or zero.
                    data.writeInt(resetPackageConfig ? 1 : 0);
                    // transact returns false when the remote side does not handle the code. In
                    // that case the call goes to the default implementation if one exists, and
                    // otherwise continues to readException.
                    if (!this.mRemote.transact(1, data, reply, 0)) {
                        int step = sCallSeedB + 89;
                        sCallSeedA = step % 128;
                        if (step % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().setConfiguration(configurationContext, resetPackageConfig);
                            return;
                        }
                    }
                    // readException rethrows any exception the remote side recorded in the reply
                    // header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.customservice.config.IConfigurationManager
            public ConfigurationContext getConfiguration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Because of short-circuit evaluation, the default implementation is consulted
                    // only after transact returns false.
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        sCallSeedB = (sCallSeedA + 7) % 128;
                        ConfigurationContext configuration = Stub.getDefaultImpl().getConfiguration();
                        int step = sCallSeedA + 75;
                        sCallSeedB = step % 128;
                        if (step % 2 == 0) {
                            int ignored = 49 / 0;
                        }
                        return configuration;
                    }
                    reply.readException();
                    // A non-zero marker means a context follows; otherwise the result is null.
                    return reply.readInt() != 0 ? ConfigurationContext.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.customservice.config.IConfigurationManager
            public void setPackageConfiguration(String packageName, PackageConfiguration packageConfiguration, boolean restoreConfig) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The package name goes first, as the Stub reads it first for code 3.
                    data.writeString(packageName);
                    if (packageConfiguration == null) {
                        data.writeInt(0);
                    } else {
                        int step = sCallSeedB + 5;
                        sCallSeedA = step % 128;
                        // Both branches write marker 1 before the object, but the writeToParcel
                        // flag, 0 or 1, depends on the parity of step.
                        if (step % 2 == 0) {
                            data.writeInt(1);
                            packageConfiguration.writeToParcel(data, 0);
                        } else {
                            data.writeInt(1);
                            packageConfiguration.writeToParcel(data, 1);
                        }
                    }
                    data.writeInt(restoreConfig ? 1 : 0);
                    // A handled transaction, or no registered default, leads to reading the reply.
                    // Only an unhandled transaction with a default present is delegated.
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    sCallSeedA = (sCallSeedB + 19) % 128;
                    Stub.getDefaultImpl().setPackageConfiguration(packageName, packageConfiguration, restoreConfig);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.customservice.config.IConfigurationManager
            public PackageConfiguration getPackageConfiguration(String packageName) throws RemoteException {
                int step = sCallSeedA + 107;
                sCallSeedB = step % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    // The unhandled case mirrors setConfiguration, falling back to the default
                    // implementation only when one is set.
                    if (!this.mRemote.transact(4, data, reply, 0)) {
                        int fallbackStep = sCallSeedB + 75;
                        sCallSeedA = fallbackStep % 128;
                        if (fallbackStep % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getPackageConfiguration(packageName);
                        }
                    }
                    reply.readException();
                    PackageConfiguration packageConfiguration = null;
                    // Marker 0 leaves the result null, so null goes back to the caller both when
                    // the server returned null and when nothing follows.
                    if (reply.readInt() != 0) {
                        int readStep = sCallSeedB + 117;
                        sCallSeedA = readStep % 128;
                        if (readStep % 2 != 0) {
                            PackageConfiguration.CREATOR.createFromParcel(reply);
                            throw null;
                        }
                        packageConfiguration = PackageConfiguration.CREATOR.createFromParcel(reply);
                    } else {
                        sCallSeedB = (sCallSeedA + 59) % 128;
                    }
                    return packageConfiguration;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Fallback implementation that returns null from both getters and from asBinder and stores
     * nothing from either setter, so it can be registered with Stub.setDefaultImpl as a do-nothing
     * target.
     */
    class Default implements IConfigurationManager {
        private static int sSeedA;
        private static int sSeedB = 1;

        @Override
        public IBinder asBinder() {
            // The second assignment overwrites the first, so from sSeedB 1 only (1 + 25) % 128 =
            // 26 remains in sSeedA.
            int seed = sSeedB;
            sSeedA = (seed + 11) % 128;
            sSeedA = (seed + 25) % 128;
            return null;
        }

        @Override
        public ConfigurationContext getConfiguration() throws RemoteException {
            // From sSeedA 0, step is 13, sSeedB becomes 13, and sSeedA becomes (13 + 79) % 128 =
            // 92.
            int step = sSeedA + 13;
            sSeedB = step % 128;
            sSeedA = (sSeedB + 79) % 128;
            return null;
        }

        @Override
        public PackageConfiguration getPackageConfiguration(String packageName) throws RemoteException {
            int seed = sSeedB;
            // Both lines store the same value, so from sSeedB 1 sSeedA ends at 64.
            sSeedA = (seed + 63) % 128;
            sSeedA = (seed + 63) % 128;
            return null;
        }

        @Override
        public void setConfiguration(ConfigurationContext configurationContext, boolean resetPackageConfig) throws RemoteException {
            int step = sSeedB + 55;
            sSeedA = step % 128;
            if (step % 2 != 0) {
                int ignored = 73 / 0;
            }
        }

        @Override
        public void setPackageConfiguration(String packageName, PackageConfiguration packageConfiguration, boolean restoreConfig)
                throws RemoteException {
            // The arguments are ignored; only sSeedA changes, for example to 56 from sSeedB 1.
            sSeedA = (sSeedB + 55) % 128;
        }
    }
}
