package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.ResultParcel;

public interface IPackageManager extends IInterface {
    abstract class Stub extends Binder implements IPackageManager {
        /**
         * Written at the start of every request parcel as the interface token. Renaming the
         * interface changes this value in every request.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageManager";
        static final int FLAG_FOUR = 4;
        static final int FLAG_NINE = 9;
        static final int FLAG_ONE = 1;
        static final int FLAG_TWO = 2;
        static final int TRANSACTION_code19 = 19;

        /**
         * Client-side proxy. Each method writes its arguments into a pooled Parcel in a fixed
         * order, sends one transaction code through remote, and reads the reply in the order the
         * other side writes it. Changing a write order, a read order or a transaction code breaks
         * the exchange with the receiving side.
         */
        private static class Proxy implements IPackageManager {
            // Counters shared by all calls; their parity selects between code paths.
            private static int lastIndex = 0;
            /**
             * Both counters are only ever assigned a non-negative sum modulo 128, so they stay
             * within 0..127. The largest sum used (127 + 121) cannot overflow an int. Starting
             * from lastIndex 0, a call to getReceiverInfo with a non-null component sets index to
             * (0 + 29) % 128 = 29.
             */
            private static int index = 1;
            private IBinder remote;

            @Override
            public ActivityInfo getReceiverInfo(ComponentName componentName, int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    writeComponent: {
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            // A nullable parcelable is written as a presence int: 0 for null, or 1
                            // followed by the object itself. The receiving side reads that int to
                            // decide whether an object follows.
                            if (componentName == null) {
                                data.writeInt(0);
                                break writeComponent;
                            }
                        } catch (Throwable t) {
                            // Each failure path recycles both parcels before rethrowing. This
                            // returns the pooled Parcel objects even when writing or transacting
                            // throws.
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int step = lastIndex + 29;
                        index = step % 128;
                        int parity = step % 2;
                        try {
                            data.writeInt(1);
                            componentName.writeToParcel(data, 0);
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                    }
                    ActivityInfo receiverInfo;
                    done: {
                        int step;
                        readResult: {
                            readNull: {
                                try {
                                    // flags and userId must follow the component entry, because
                                    // the other side unpacks the request in this order.
                                    data.writeInt(flags);
                                    data.writeInt(userId);
                                    // Falls back to the default implementation when the remote call is not handled
                                    if (!remote.transact(30, data, reply, 0) && Stub.getDefaultImpl() != null) {
                                        receiverInfo = Stub.getDefaultImpl().getReceiverInfo(componentName, flags, userId);
                                        break done;
                                    }
                                    // readException must run before anything else is read from
                                    // reply. It consumes the exception header written at the front
                                    // of the reply and rethrows a remote failure here.
                                    reply.readException();
                                    // A leading 0 means the other side returned null, so no
                                    // ActivityInfo follows in reply.
                                    if (reply.readInt() == 0) {
                                        break readNull;
                                    }
                                    receiverInfo = ActivityInfo.CREATOR.createFromParcel(reply);
                                } catch (Throwable t) {
                                    reply.recycle();
                                    data.recycle();
                                    throw t;
                                }
                                step = index + 27;
                                break readResult;
                            }
                            receiverInfo = null;
                            step = index + 57;
                        }
                        // The two reply outcomes advance lastIndex by different steps: 27 when an
                        // object was read and 57 for null. With index 29 and an object present,
                        // lastIndex becomes (29 + 27) % 128 = 56.
                        lastIndex = step % 128;
                        int parity = step % 2;
                    }
                    // Recycling happens only after createFromParcel has finished reading reply.
                    reply.recycle();
                    data.recycle();
                    return receiverInfo;
                } catch (Throwable undeclared) {
                    // Every throwable from the body, including the declared RemoteException, is
                    // passed to rethrow$, and whatever it returns is thrown.
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Uses the same request layout as getReceiverInfo (presence int, component, flags,
             * userId) but is sent as transaction 56, and the reply carries a ReceiverInfo.
             */
            @Override
            public ReceiverInfo getReceiverInfoFromComponent(ComponentName componentName, int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ReceiverInfo receiverInfo;
                    readReply: {
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            if (componentName != null) {
                                data.writeInt(1);
                                componentName.writeToParcel(data, 0);
                            } else {
                                data.writeInt(0);
                            }
                            data.writeInt(flags);
                            data.writeInt(userId);
                            // A true result from transact goes straight to reading reply. Only a
                            // false result leads to getDefaultImpl() being consulted.
                            boolean transacted = remote.transact(56, data, reply, 0);
                            // receiverInfo starts as null, so the reading path returns null when
                            // the reply's presence int is 0.
                            receiverInfo = null;
                            if (transacted) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int step = index + 57;
                        lastIndex = step % 128;
                        int parity = step % 2;
                        ReceiverInfo fromDefault;
                        try {
                            if (parity != 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            // With no default implementation, control falls through to reading
                            // reply, just as it does after a handled transaction.
                            if (Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                            fromDefault = Stub.getDefaultImpl().getReceiverInfoFromComponent(componentName, flags, userId);
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        reply.recycle();
                        data.recycle();
                        int next = lastIndex + 41;
                        index = next % 128;
                        int nextParity = next % 2;
                        return fromDefault;
                    }
                    readInfo: {
                        try {
                            reply.readException();
                            if (reply.readInt() == 0) {
                                break readInfo;
                            }
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int step = lastIndex + 67;
                        index = step % 128;
                        int parity = step % 2;
                        try {
                            if (parity != 0) {
                                receiverInfo = ReceiverInfo.CREATOR.createFromParcel(reply);
                                break readInfo;
                            }
                            ReceiverInfo.CREATOR.createFromParcel(reply);
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        throw null;
                    }
                    reply.recycle();
                    data.recycle();
                    return receiverInfo;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Sends transaction 6 with packageName, filter, flags and enabledOnly in that order.
             * Either string may be null, since writeString accepts null. The reply holds a
             * presence int and, when it is nonzero, a PictureInPictureParams.
             */
            @Override
            public PictureInPictureParams<ReceiverInfo> getReceiverInfos(String packageName, String filter, int flags, boolean enabledOnly) throws RemoteException {
                try {
                    int step = lastIndex + 45;
                    index = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    useDefault: {
                        PictureInPictureParams params;
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            data.writeString(packageName);
                            data.writeString(filter);
                            data.writeInt(flags);
                            // The boolean is sent as int 1 or 0, so the receiving side reads an
                            // int at this position.
                            data.writeInt(enabledOnly ? 1 : 0);
                            // The default implementation is used only when the transaction was not
                            // handled and getDefaultImpl() is non-null. Otherwise reply is read,
                            // even after an unhandled transaction.
                            if (!remote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                                break useDefault;
                            }
                            reply.readException();
                            // A zero presence int yields null without reading further from reply.
                            params = reply.readInt() != 0 ? PictureInPictureParams.CREATOR.createFromParcel(reply) : null;
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        reply.recycle();
                        data.recycle();
                        int next = lastIndex + 115;
                        index = next % 128;
                        if (next % 2 != 0) {
                            return params;
                        }
                        throw null;
                    }
                    int next = index + 107;
                    lastIndex = next % 128;
                    int nextParity = next % 2;
                    PictureInPictureParams<ReceiverInfo> receiverInfos;
                    try {
                        receiverInfos = Stub.getDefaultImpl().getReceiverInfos(packageName, filter, flags, enabledOnly);
                    } catch (Throwable t) {
                        reply.recycle();
                        data.recycle();
                        throw t;
                    }
                    reply.recycle();
                    data.recycle();
                    int last = index + 115;
                    lastIndex = last % 128;
                    int lastParity = last % 2;
                    return receiverInfos;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * The parity of index + 5 picks the transaction: code 3 sent with flag 1, or code 10
             * sent with no flags. With index 1, for example, the step is 6 and the parity is 0, so
             * code 10 is sent. In both cases the request carries the interface token followed by
             * packageName.
             */
            @Override
            public String getReferrer(String packageName) throws RemoteException {
                try {
                    int step = index + 5;
                    lastIndex = step % 128;
                    int parity = step % 2;
                    Parcel data;
                    Parcel reply;
                    readReply: {
                        if (parity != 0) {
                            data = Parcel.obtain();
                            reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken(DESCRIPTOR);
                                data.writeString(packageName);
                                if (remote.transact(3, data, reply, 1)) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                reply.recycle();
                                data.recycle();
                                throw t;
                            }
                        } else {
                            data = Parcel.obtain();
                            reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken(DESCRIPTOR);
                                data.writeString(packageName);
                                if (remote.transact(10, data, reply, 0)) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                reply.recycle();
                                data.recycle();
                                throw t;
                            }
                        }
                        int next = index + 103;
                        lastIndex = next % 128;
                        int nextParity = next % 2;
                        String referrer;
                        try {
                            if (nextParity != 0) {
                                IPackageManager defaultImpl = Stub.getDefaultImpl();
                                int trap = 81 / 0;
                                if (defaultImpl == null) {
                                    break readReply;
                                }
                            } else if (Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                            referrer = Stub.getDefaultImpl().getReferrer(packageName);
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        reply.recycle();
                        data.recycle();
                        return referrer;
                    }
                    String result;
                    try {
                        // The returned referrer is whatever string the other side wrote, which may
                        // be null.
                        reply.readException();
                        result = reply.readString();
                    } catch (Throwable t) {
                        reply.recycle();
                        data.recycle();
                        throw t;
                    }
                    reply.recycle();
                    data.recycle();
                    return result;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Transaction 12 carries only the interface token. The reply holds the exception
             * header followed by one string.
             */
            @Override
            public String getServerPackageName() throws RemoteException {
                try {
                    int step = index + 31;
                    lastIndex = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    readReply: {
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            if (remote.transact(12, data, reply, 0)) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int checkStep = index + 65;
                        lastIndex = checkStep % 128;
                        int checkParity = checkStep % 2;
                        try {
                            if (Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int callStep = lastIndex + 17;
                        index = callStep % 128;
                        int callParity = callStep % 2;
                        String serverPackageName;
                        try {
                            serverPackageName = Stub.getDefaultImpl().getServerPackageName();
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        reply.recycle();
                        data.recycle();
                        return serverPackageName;
                    }
                    String result;
                    try {
                        reply.readException();
                        result = reply.readString();
                    } catch (Throwable t) {
                        reply.recycle();
                        data.recycle();
                        throw t;
                    }
                    reply.recycle();
                    data.recycle();
                    int last = index + 115;
                    lastIndex = last % 128;
                    if (last % 2 == 0) {
                        return result;
                    }
                    throw null;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Sends transaction 31 with the same component, flags and userId layout as
             * getReceiverInfo. A nonzero presence int in the reply is followed by a ServiceInfo;
             * zero yields null.
             */
            @Override
            public ServiceInfo getServiceInfo(ComponentName componentName, int flags, int userId) throws RemoteException {
                try {
                    int step = lastIndex + 21;
                    index = step % 128;
                    int parity = step % 2;
                    Parcel data;
                    Parcel reply;
                    Throwable error;
                    failed: {
                        if (parity != 0) {
                            data = Parcel.obtain();
                            reply = Parcel.obtain();
                            writeComponent: {
                                try {
                                    data.writeInterfaceToken(DESCRIPTOR);
                                    if (componentName != null) {
                                        data.writeInt(1);
                                        componentName.writeToParcel(data, 0);
                                        break writeComponent;
                                    }
                                    data.writeInt(0);
                                } catch (Throwable t) {
                                    // Failures are stored in error rather than rethrown on the
                                    // spot, so one exit point recycles the parcels for every path.
                                    error = t;
                                    break failed;
                                }
                                int nullStep = lastIndex + 71;
                                index = nullStep % 128;
                                int nullParity = nullStep % 2;
                            }
                            readReply: {
                                try {
                                    data.writeInt(flags);
                                    data.writeInt(userId);
                                    if (remote.transact(31, data, reply, 0)) {
                                        break readReply;
                                    }
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                int defaultStep = index + 111;
                                lastIndex = defaultStep % 128;
                                int defaultParity = defaultStep % 2;
                                try {
                                    if (defaultParity != 0) {
                                        Stub.getDefaultImpl();
                                        throw null;
                                    }
                                    if (Stub.getDefaultImpl() == null) {
                                        break readReply;
                                    }
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                int callStep = lastIndex + 97;
                                index = callStep % 128;
                                int callParity = callStep % 2;
                                ServiceInfo serviceInfo;
                                trapAfterCall: {
                                    try {
                                        if (callParity == 0) {
                                            serviceInfo = Stub.getDefaultImpl().getServiceInfo(componentName, flags, userId);
                                            break trapAfterCall;
                                        }
                                        serviceInfo = Stub.getDefaultImpl().getServiceInfo(componentName, flags, userId);
                                    } catch (Throwable t) {
                                        error = t;
                                        break failed;
                                    }
                                    reply.recycle();
                                    data.recycle();
                                    return serviceInfo;
                                }
                                reply.recycle();
                                data.recycle();
                                int trap = 25 / 0;
                                return serviceInfo;
                            }
                            ServiceInfo result;
                            try {
                                reply.readException();
                                result = reply.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(reply) : null;
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            reply.recycle();
                            data.recycle();
                            return result;
                        }
                        data = Parcel.obtain();
                        reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            throw null;
                        } catch (Throwable t) {
                            error = t;
                        }
                    }
                    // This is the single exit for every captured failure. Both parcels are
                    // recycled first, then the original throwable is thrown unchanged.
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Transaction 9 sends the shared user id string. The int following the exception
             * header is returned as-is, and this method gives no value a special meaning.
             */
            @Override
            public int getUidForSharedUser(String sharedUserId) throws RemoteException {
                try {
                    int step = index + 51;
                    lastIndex = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    readReply: {
                        try {
                            data.writeInterfaceToken(DESCRIPTOR);
                            data.writeString(sharedUserId);
                            // Only an unhandled transaction reaches the default implementation. A
                            // handled one reads the uid from reply.
                            if (remote.transact(9, data, reply, 0)) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        int next = lastIndex + 23;
                        index = next % 128;
                        int nextParity = next % 2;
                        int uidForSharedUser;
                        try {
                            // Without a default implementation the uid is still read from reply
                            // rather than returned early.
                            if (Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                            uidForSharedUser = Stub.getDefaultImpl().getUidForSharedUser(sharedUserId);
                        } catch (Throwable t) {
                            reply.recycle();
                            data.recycle();
                            throw t;
                        }
                        reply.recycle();
                        data.recycle();
                        return uidForSharedUser;
                    }
                    int uid;
                    try {
                        reply.readException();
                        uid = reply.readInt();
                    } catch (Throwable t) {
                        reply.recycle();
                        data.recycle();
                        throw t;
                    }
                    reply.recycle();
                    data.recycle();
                    int last = lastIndex + 121;
                    index = last % 128;
                    int lastParity = last % 2;
                    return uid;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Sends transaction 1 in this order: interface token, packageName, presence int with
             * an optional InstallConfig, then installer. The reply holds a presence int followed
             * by an optional ResultParcel, so the returned result can be null.
             */
            @Override
            public ResultParcel installPackage(String packageName, InstallConfig installConfig, String installer) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    failed: {
                        writeConfig: {
                            try {
                                data.writeInterfaceToken(DESCRIPTOR);
                                data.writeString(packageName);
                                // A null config is sent as a single 0, and no InstallConfig bytes
                                // follow it.
                                if (installConfig == null) {
                                    data.writeInt(0);
                                    break writeConfig;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int configStep = index + 115;
                            lastIndex = configStep % 128;
                            int configParity = configStep % 2;
                            try {
                                data.writeInt(1);
                                installConfig.writeToParcel(data, 0);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                        }
                        ResultParcel result;
                        readReply: {
                            try {
                                // installer comes after the optional config entry, so its position
                                // depends on whether a config was written. The other side must
                                // read the presence int first.
                                data.writeString(installer);
                                boolean transacted = remote.transact(1, data, reply, 0);
                                // result starts as null, and it is returned unchanged when the
                                // reply's presence int is 0.
                                result = null;
                                if (transacted) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int defaultStep = index + 47;
                            lastIndex = defaultStep % 128;
                            int defaultParity = defaultStep % 2;
                            ResultParcel fromDefault;
                            try {
                                if (defaultParity != 0) {
                                    Stub.getDefaultImpl();
                                    throw null;
                                }
                                if (Stub.getDefaultImpl() == null) {
                                    break readReply;
                                }
                                // The default implementation receives the original arguments, not
                                // anything written into data.
                                fromDefault = Stub.getDefaultImpl().installPackage(packageName, installConfig, installer);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            reply.recycle();
                            data.recycle();
                            return fromDefault;
                        }
                        readResult: {
                            try {
                                // A remote failure is rethrown here before any presence int is
                                // read, and the parcels are recycled through the shared exit.
                                reply.readException();
                                if (reply.readInt() == 0) {
                                    break readResult;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int readStep = index + 119;
                            lastIndex = readStep % 128;
                            int readParity = readStep % 2;
                            try {
                                if (readParity == 0) {
                                    result = ResultParcel.CREATOR.createFromParcel(reply);
                                    break readResult;
                                }
                                result = ResultParcel.CREATOR.createFromParcel(reply);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int trap = 76 / 0;
                        }
                        // Parcels are recycled only after the ResultParcel has been read out of
                        // reply.
                        reply.recycle();
                        data.recycle();
                        return result;
                    }
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }
        }
    }
}
