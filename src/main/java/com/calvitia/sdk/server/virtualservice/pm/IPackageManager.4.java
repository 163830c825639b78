package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.calvitia.sdk.model.PackageDetailInfo;

import java.util.List;

/**
 * Binder interface for the package-manager service. The proxy below packs each call into a Parcel,
 * sends it over remote, and rebuilds the result from the reply.
 */
public interface IPackageManager extends IInterface {
    public static abstract class Stub extends Binder implements IPackageManager {
        /**
         * Written as the interface token at the head of every request parcel. It must match the
         * string the receiving side expects.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageManager";
        static final int TRANSACTION_ONE = 1;
        static final int TRANSACTION_TWO = 2;
        static final int TRANSACTION_FOUR = 4;
        static final int TRANSACTION_NINE = 9;

        /**
         * Client-side implementation that forwards each call across remote. Every request starts
         * with the DESCRIPTOR interface token so the receiver can check it is being addressed
         * through this interface.
         */
        private static class Proxy implements IPackageManager {
            // Call counters; their parity steers some of the branches below.
            private static int index;
            private static int lastIndex = 1;
            private IBinder remote;

            public String getInterfaceDescriptor() {
                // The modulo keeps both counters in 0..127. With the starting lastIndex of 1, the
                // sum is 116, so index becomes 116. The even branch then runs and sets lastIndex
                // to (116 + 95) % 128 = 83.
                int next = lastIndex + 115;
                index = next % 128;
                if (next % 2 == 0) {
                    int step = index + 95;
                    lastIndex = step % 128;
                    return Stub.DESCRIPTOR;
                }
                throw null;
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public List<String> getInstalledPackageNames() throws RemoteException {
                try {
                    // The request is filled and sent before the reply is touched. The reply is
                    // read only when the remote handled the code or no default implementation
                    // exists.
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    List<String> packageNames = null;
                    boolean delegated = false;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        // transact returns false when the remote side does not handle code 17.
                        // Only then is the default implementation consulted. Its result bypasses
                        // the reply parcel, so readException and the list read are skipped.
                        if (!this.remote.transact(17, data, reply, 0)) {
                            int step = index + 83;
                            lastIndex = step % 128;
                            if (Stub.getDefaultImpl() != null) {
                                packageNames = Stub.getDefaultImpl().getInstalledPackageNames();
                                delegated = true;
                            }
                        }
                        // This is also reached when transact failed and no default implementation
                        // is set. The reply is then read as it stands.
                        if (!delegated) {
                            reply.readException();
                            packageNames = reply.createStringArrayList();
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    // Recycling comes only after the result has been read. A recycled parcel can
                    // be handed out again, and its contents are no longer valid.
                    reply.recycle();
                    data.recycle();
                    if (!delegated) {
                        int step = index + 57;
                        lastIndex = step % 128;
                    }
                    return packageNames;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public String[] getDangerousPermissions(String packageName) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String[] permissions;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        // The package name is the whole payload after the token. The receiver
                        // reads it back as a single string.
                        data.writeString(packageName);
                        // This falls through to reading the reply when the remote handled the call
                        // or when no default implementation exists.
                        if (!this.remote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            int step = lastIndex + 33;
                            index = step % 128;
                            permissions = Stub.getDefaultImpl().getDangerousPermissions(packageName);
                        } else {
                            reply.readException();
                            permissions = reply.createStringArray();
                            int step = lastIndex + 95;
                            index = step % 128;
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    return permissions;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public String getHostPackageName(String packageName) throws RemoteException {
                try {
                    int next = lastIndex + 65;
                    index = next % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String hostPackageName;
                    boolean failAfterDelegate = false;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeString(packageName);
                        // The counter's parity picks the transaction. An odd sum sends code 21
                        // with flag 1, which is IBinder.FLAG_ONEWAY, so transact returns without
                        // waiting for the remote to fill the reply. An even sum sends code 11 as
                        // an ordinary two-way call.
                        boolean handled = next % 2 != 0
                                ? this.remote.transact(21, data, reply, 1)
                                : this.remote.transact(11, data, reply, 0);
                        if (!handled && Stub.getDefaultImpl() != null) {
                            int step = lastIndex + 47;
                            index = step % 128;
                            failAfterDelegate = step % 2 != 0;
                            hostPackageName = Stub.getDefaultImpl().getHostPackageName(packageName);
                        } else {
                            reply.readException();
                            hostPackageName = reply.readString();
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (failAfterDelegate) {
                        int ignored = 56 / 0;
                    }
                    return hostPackageName;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public ParceledListSlice<PackageInfo> getInstalledPackages(int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParceledListSlice packages;
                    boolean delegated = false;
                    boolean parseFailure = false;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        // flags is sent as a plain int and passed unchanged to the default
                        // implementation when the call is delegated.
                        data.writeInt(flags);
                        if (!this.remote.transact(16, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            packages = Stub.getDefaultImpl().getInstalledPackages(flags);
                            delegated = true;
                        } else {
                            reply.readException();
                            // The sender writes an int marker before the slice. A 0 means null and
                            // nothing else follows; any other value means a ParceledListSlice is
                            // serialised next. The marker has to be consumed first so the creator
                            // starts reading at the right position.
                            if (reply.readInt() == 0) {
                                packages = null;
                            } else {
                                int step = index + 13;
                                lastIndex = step % 128;
                                parseFailure = step % 2 == 0;
                                // The creator reads the slice from the reply's current position,
                                // right after the marker.
                                packages = ParceledListSlice.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    if (parseFailure) {
                        int ignored = 63 / 0;
                    }
                    reply.recycle();
                    data.recycle();
                    if (delegated) {
                        return packages;
                    }
                    int step = lastIndex + 3;
                    index = step % 128;
                    if (step % 2 != 0) {
                        int ignored = 93 / 0;
                    }
                    return packages;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParceledListSlice applications = null;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        // This uses the same layout as getInstalledPackages, token then flags, but
                        // under code 49.
                        data.writeInt(flags);
                        boolean delegated = false;
                        if (!this.remote.transact(49, data, reply, 0)) {
                            int step = index + 111;
                            lastIndex = step % 128;
                            if (step % 2 != 0) {
                                if (Stub.getDefaultImpl() != null) {
                                    applications = Stub.getDefaultImpl().getInstalledApplications(flags);
                                    delegated = true;
                                }
                            } else {
                                IPackageManager defaultImpl = Stub.getDefaultImpl();
                                int ignored = 87 / 0;
                                if (defaultImpl != null) {
                                    applications = Stub.getDefaultImpl().getInstalledApplications(flags);
                                    delegated = true;
                                }
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            // This uses the same null marker as the package list: nonzero means a
                            // slice follows.
                            if (reply.readInt() != 0) {
                                applications = ParceledListSlice.CREATOR.createFromParcel(reply);
                            } else {
                                applications = null;
                                int step = index + 59;
                                lastIndex = step % 128;
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    return applications;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public String getInstallerPackageName(String packageName) throws RemoteException {
                try {
                    int next = index + 65;
                    lastIndex = next % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String installerPackageName;
                    boolean delegated = false;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeString(packageName);
                        // Code 15 is used when the counter sum is even and code 55 when it is odd.
                        // Both carry the same payload of one string.
                        boolean handled = next % 2 == 0
                                ? this.remote.transact(15, data, reply, 0)
                                : this.remote.transact(55, data, reply, 0);
                        if (!handled && Stub.getDefaultImpl() != null) {
                            int step = index + 63;
                            lastIndex = step % 128;
                            installerPackageName = Stub.getDefaultImpl().getInstallerPackageName(packageName);
                            delegated = true;
                        } else {
                            reply.readException();
                            installerPackageName = reply.readString();
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (delegated) {
                        int step = lastIndex + 37;
                        index = step % 128;
                    }
                    return installerPackageName;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public int getComponentEnabledSetting(ComponentName component, int userId) throws RemoteException {
                try {
                    int next = index + 17;
                    lastIndex = next % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    if (next % 2 == 0) {
                        try {
                            data.writeInterfaceToken(Stub.DESCRIPTOR);
                            throw null;
                        } catch (Throwable e) {
                            reply.recycle();
                            data.recycle();
                            throw e;
                        }
                    }
                    boolean delegated;
                    int result;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        // The receiving side has to read in this write order: null marker,
                        // optional component, then userId. A null component is sent as a bare 0
                        // with no component data.
                        if (component == null) {
                            data.writeInt(0);
                        } else {
                            int step = lastIndex + 9;
                            index = step % 128;
                            data.writeInt(1);
                            component.writeToParcel(data, 0);
                        }
                        data.writeInt(userId);
                        // delegated is true only when the remote did not handle code 41 and a
                        // default implementation is present. Otherwise the result comes from the
                        // reply's exception header followed by an int.
                        delegated = !this.remote.transact(41, data, reply, 0) && Stub.getDefaultImpl() != null;
                        if (delegated) {
                            result = Stub.getDefaultImpl().getComponentEnabledSetting(component, userId);
                        } else {
                            reply.readException();
                            result = reply.readInt();
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (delegated) {
                        return result;
                    }
                    int step = lastIndex + 115;
                    index = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public InstrumentationInfo getInstrumentationInfo(ComponentName className, int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    InstrumentationInfo instrumentationInfo = null;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        // A null className travels as a single 0 marker with no component data.
                        if (className == null) {
                            data.writeInt(0);
                        } else {
                            int step = index + 53;
                            lastIndex = step % 128;
                            if (step % 2 == 0) {
                                data.writeInt(0);
                                className.writeToParcel(data, 1);
                            } else {
                                data.writeInt(1);
                                className.writeToParcel(data, 0);
                            }
                        }
                        // flags always follows the component block, whichever branch wrote it.
                        data.writeInt(flags);
                        boolean delegated = false;
                        if (!this.remote.transact(57, data, reply, 0)) {
                            int step = lastIndex + 41;
                            index = step % 128;
                            if (step % 2 != 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                int next = lastIndex + 45;
                                index = next % 128;
                                instrumentationInfo = Stub.getDefaultImpl().getInstrumentationInfo(className, flags);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            // A 0 marker means the remote returned no InstrumentationInfo, and the
                            // method then returns null.
                            if (reply.readInt() != 0) {
                                instrumentationInfo = InstrumentationInfo.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    return instrumentationInfo;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.IPackageManager
            public PictureInPictureParams<PackageDetailInfo> getInstalledPackageDetails(int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    PictureInPictureParams details = null;
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        // userId is the only payload after the token. Code 51 identifies the call.
                        data.writeInt(userId);
                        boolean delegated = false;
                        if (!this.remote.transact(51, data, reply, 0)) {
                            int step = index + 71;
                            lastIndex = step % 128;
                            if (step % 2 == 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                details = Stub.getDefaultImpl().getInstalledPackageDetails(userId);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            // A 0 marker leaves details null.
                            if (reply.readInt() != 0) {
                                int next = lastIndex + 103;
                                index = next % 128;
                                details = PictureInPictureParams.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    return details;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }
        }
    }
}
