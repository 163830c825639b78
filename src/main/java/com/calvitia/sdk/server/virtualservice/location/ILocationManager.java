/*
 * Defines a Binder IPC contract for location requests and both sides of it. Stub runs on the
 * serving side: it receives transactions, reads their arguments from a Parcel by transaction code
 * and calls the matching abstract method. Proxy runs on the calling side: it writes the same
 * arguments in the same order into a Parcel and sends them through a remote IBinder. If the remote
 * side does not handle a code, Proxy uses a default implementation when one has been set. Default
 * is a stand-alone implementation that does no location work and returns null from its getters.
 */
package com.calvitia.sdk.server.virtualservice.location;

import android.app.PendingIntent;
import android.location.ILocationListener;
import android.location.LastLocationRequest;
import android.location.Location;
import android.location.LocationRequest;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call through Proxy can fail in transport, or can
 * rethrow an exception that the serving side wrote into the reply.
 */
public interface ILocationManager extends IInterface {
    /**
     * Returns a location or null. The request may be null; the proxy then sends a 0 flag and no
     * request body, and the stub passes null on.
     */
    Location getLastLocation(LocationRequest request, String packageName, String featureId) throws RemoteException;

    /**
     * Takes a LastLocationRequest instead of a LocationRequest. On the wire the package name comes
     * before the request, unlike getLastLocation, where the request comes first.
     */
    Location getLastLocationApi31(String packageName, LastLocationRequest request, String attributionTag, String featureId) throws RemoteException;

    void locationCallbackFinished(ILocationListener listener) throws RemoteException;

    /**
     * Registers only an ILocationListener and three strings. Unlike requestLocationUpdates, it
     * carries no PendingIntent.
     */
    void registerLocationListener(String packageName, LocationRequest request, ILocationListener listener, String attributionTag, String listenerIdentifier, String messageId) throws RemoteException;

    void removeUpdates(ILocationListener listener, PendingIntent intent, String packageName) throws RemoteException;

    /**
     * Accepts both a listener and a PendingIntent. Either may be null: a null listener is sent as
     * a null binder and a null intent as a 0 flag.
     */
    void requestLocationUpdates(LocationRequest request, ILocationListener listener, PendingIntent intent, String packageName, String attributionTag, String listenerIdentifier) throws RemoteException;

    void unregisterLocationListener(ILocationListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements ILocationManager {
        // Counters stepped on every call; their parity selects the branches taken below.
        private static int sRotatingIndex = 0;
        private static int sRotatingSlot = 1;
        /**
         * Transaction codes shared by Stub and Proxy. Both processes must use the same numbers for
         * the same method, so renumbering one side breaks calls to a peer built with the old
         * values. They start at 1, the value of IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_locationCallbackFinished = 2;
        static final int TRANSACTION_removeUpdates = 1;
        static final int TRANSACTION_getLastLocation = 3;
        static final int TRANSACTION_requestLocationUpdates = 4;
        static final int TRANSACTION_getLastLocationApi31 = 5;
        static final int TRANSACTION_registerLocationListener = 6;
        static final int TRANSACTION_unregisterLocationListener = 7;
        /**
         * The descriptor has three uses: Proxy writes it as the interface token, each Stub case
         * checks it with enforceInterface, and it is the key that attachInterface and
         * queryLocalInterface use to find a same-process implementation.
         */
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.location.ILocationManager";

        /**
         * Registering this object under DESCRIPTOR lets a later queryLocalInterface on this binder
         * return the stub itself, so asInterface can skip marshalling for callers in the same
         * process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw binder into an ILocationManager. A null binder gives null. A binder that has
         * a local ILocationManager registered under DESCRIPTOR is used directly. Any other binder
         * is wrapped in a new Proxy, which marshals every call.
         */
        public static ILocationManager asInterface(IBinder obj) {
            int i = sRotatingIndex;
            int i2 = (i ^ 29) + ((i & 29) << 1);
            int i3 = i2 % 128;
            sRotatingSlot = i3;
            if (i2 % 2 == 0) {
                int trap = 68 / 0; // always throws ArithmeticException
            }
            // A null binder has no interface to wrap, so the result is null rather than a Proxy
            // around nothing.
            if (obj == null) {
                sRotatingIndex = (i3 + 65) % 128;
                return null;
            }
            // This is non-null only when the binder lives in this process and attachInterface was
            // called with the same descriptor.
            IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null) {
                int i4 = sRotatingIndex + 73;
                int i5 = i4 % 128;
                sRotatingSlot = i5;
                if (i4 % 2 == 0) {
                    throw null;
                }
                if (queryLocalInterface instanceof ILocationManager) {
                    i5 += 107;
                    sRotatingIndex = i5 % 128;
                    if (i5 % 2 == 0) {
                        return (ILocationManager) queryLocalInterface;
                    }
                    throw null;
                }
            }
            // A remote binder, or a local one without a matching interface, gets a new Proxy each
            // time. Proxies are not cached, so two calls return two distinct wrappers around the
            // same binder.
            return new Proxy(obj);
        }

        /**
         * Installs the fallback that every Proxy uses when a transaction comes back unhandled. It
         * can be set only once per process because it lives in a static field of Proxy.
         */
        public static boolean setDefaultImpl(ILocationManager impl) {
            int i = sRotatingIndex;
            int i1 = (i & 13) + (i | 13);
            sRotatingSlot = i1 % 128;
            // A second successful install is refused with IllegalStateException, even if the same
            // object is passed again.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int slot = sRotatingSlot;
            int i3 = slot + 115;
            int i4 = i3 % 128;
            sRotatingIndex = i4;
            // A null implementation is not stored, so the slot stays empty and a later call can
            // still set a real one.
            if (impl == null) {
                int i6 = (slot ^ 125) + ((slot & 125) << 1);
                sRotatingIndex = i6 % 128;
                if (i6 % 2 != 0) {
                    int trap = 45 / 0; // always throws ArithmeticException
                }
                return false;
            }
            int i6 = (i4 ^ 125) + ((i4 & 125) << 1);
            sRotatingSlot = i6 % 128;
            boolean z = i6 % 2 != 0;
            // From here on, every Proxy in the process falls back to this object when transact
            // returns false.
            Proxy.sDefaultImpl = impl;
            int i7 = sRotatingSlot;
            int i8 = (i7 ^ 55) + ((i7 & 55) << 1);
            sRotatingIndex = i8 % 128;
            if (i8 % 2 == 0) {
                return z;
            }
            throw null;
        }

        /**
         * Reads the static fallback that setDefaultImpl stored; it is null until that call
         * succeeds.
         */
        public static ILocationManager getDefaultImpl() {
            int i = sRotatingIndex + 38;
            int i2 = i - 1;
            sRotatingSlot = i2 % 128;
            ILocationManager defaultImpl = Proxy.sDefaultImpl;
            if (i2 % 2 == 0) {
                int trap = 20 / 0; // always throws ArithmeticException
            }
            int slot = sRotatingSlot;
            int i3 = ((slot | 33) << 1) - (slot ^ 33);
            sRotatingIndex = i3 % 128;
            if (i3 % 2 == 0) {
                return defaultImpl;
            }
            throw null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int slot = sRotatingSlot;
            int i2 = (slot ^ 81) + ((slot & 81) << 1);
            sRotatingIndex = i2 % 128;
            if (i2 % 2 != 0) {
                int trap = 54 / 0; // always throws ArithmeticException
            }
            // A request with this code asks for the interface descriptor. It is answered with the
            // descriptor string alone and skips the enforceInterface check that the other codes
            // make.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                int i3 = sRotatingIndex + 83;
                sRotatingSlot = i3 % 128;
                if (i3 % 2 != 0) {
                    return true;
                }
                throw null;
            }
            slot += 62;
            int i4 = slot - 1;
            sRotatingIndex = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            // Each case must consume the Parcel in the same sequence that Proxy produced. Reading
            // one field too many or too few shifts every later field.
            switch (code) {
                case TRANSACTION_removeUpdates /* 1 */: {
                    // Throws if the token that Proxy wrote with writeInterfaceToken is not this
                    // DESCRIPTOR, so a parcel meant for another interface is rejected before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // A null strong binder here yields a null listener, which is passed on
                    // unchanged to removeUpdates.
                    ILocationListener listener = ILocationListener.Stub.asInterface(data.readStrongBinder());
                    PendingIntent intent;
                    // The int flag says whether a PendingIntent body follows. When it is 0, no
                    // intent bytes were written and none may be read.
                    if (data.readInt() != 0) {
                        int i5 = sRotatingIndex;
                        int i6 = (i5 ^ 105) + ((i5 & 105) << 1);
                        sRotatingSlot = i6 % 128;
                        intent = PendingIntent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }
                    // The package name is the last field that Proxy.removeUpdates writes, so it is
                    // read only after the optional intent.
                    String packageName = data.readString();
                    removeUpdates(listener, intent, packageName);
                    // Writing the no-exception marker first is what lets the caller's
                    // readException return normally. Any reply data has to follow it.
                    reply.writeNoException();
                    int i7 = sRotatingSlot;
                    int i8 = (i7 ^ 81) + ((i7 & 81) << 1);
                    sRotatingIndex = i8 % 128;
                    if (i8 % 2 == 0) {
                        return true;
                    }
                    throw null;
                }
                case TRANSACTION_locationCallbackFinished /* 2 */:
                    data.enforceInterface(DESCRIPTOR);
                    // This transaction carries only the listener binder, with no flags or strings.
                    locationCallbackFinished(ILocationListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getLastLocation /* 3 */: {
                    data.enforceInterface(DESCRIPTOR);
                    // Stays null when the flag is 0, so the implementation receives a null
                    // request.
                    LocationRequest request = null;
                    if (data.readInt() != 0) {
                        int i5 = sRotatingSlot + 4 - 1;
                        sRotatingIndex = i5 % 128;
                        request = LocationRequest.CREATOR.createFromParcel(data);
                    } else {
                        int i5 = sRotatingIndex;
                        int i6 = (i5 ^ 61) + ((i5 & 61) << 1);
                        sRotatingSlot = i6 % 128;
                    }
                    // Java evaluates arguments left to right, so the first readString yields the
                    // package name and the second the feature id, matching the order
                    // Proxy.getLastLocation writes them.
                    Location result = getLastLocation(request, data.readString(), data.readString());
                    reply.writeNoException();
                    // A null result is sent as a single 0 int with no Location body, which Proxy
                    // turns back into null.
                    if (result == null) {
                        reply.writeInt(0);
                    } else {
                        int i7 = sRotatingSlot;
                        int i8 = ((i7 | 121) << 1) - (i7 ^ 121);
                        sRotatingIndex = i8 % 128;
                        if (i8 % 2 != 0) {
                            reply.writeInt(0);
                        } else {
                            reply.writeInt(1);
                        }
                        // The flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, the flag
                        // used when a parcelable is written as a method's return value.
                        result.writeToParcel(reply, 1);
                        int i9 = sRotatingIndex;
                        int i10 = (i9 ^ 39) + ((i9 & 39) << 1);
                        sRotatingSlot = i10 % 128;
                    }
                    return true;
                }
                case TRANSACTION_requestLocationUpdates /* 4 */: {
                    data.enforceInterface(DESCRIPTOR);
                    // Wire order for this code is: request flag and body, listener binder, intent
                    // flag and body, then three strings.
                    LocationRequest request = data.readInt() != 0 ? LocationRequest.CREATOR.createFromParcel(data) : null;
                    ILocationListener listener = ILocationListener.Stub.asInterface(data.readStrongBinder());
                    PendingIntent intent;
                    if (data.readInt() == 0) {
                        intent = null;
                    } else {
                        int i5 = sRotatingSlot;
                        int i6 = (i5 ^ 81) + ((i5 & 81) << 1);
                        sRotatingIndex = i6 % 128;
                        intent = PendingIntent.CREATOR.createFromParcel(data);
                    }
                    // The three readString calls run left to right as package name, attribution
                    // tag and listener identifier, matching Proxy.requestLocationUpdates.
                    requestLocationUpdates(request, listener, intent, data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLastLocationApi31 /* 5 */: {
                    data.enforceInterface(DESCRIPTOR);
                    // Here the package name precedes the request flag, the reverse of
                    // getLastLocation. Swapping the two reads would make the string be read as the
                    // flag.
                    String packageName = data.readString();
                    LastLocationRequest request = null;
                    if (data.readInt() != 0) {
                        int i5 = sRotatingSlot;
                        int i6 = (i5 ^ 99) + ((i5 & 99) << 1);
                        sRotatingIndex = i6 % 128;
                        request = LastLocationRequest.CREATOR.createFromParcel(data);
                    }
                    // The two trailing strings are the attribution tag and feature id, read in the
                    // order Proxy.getLastLocationApi31 wrote them.
                    Location result = getLastLocationApi31(packageName, request, data.readString(), data.readString());
                    reply.writeNoException();
                    // A non-null result is sent as flag 1 followed by the Location; a null one is
                    // sent as a bare 0.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                        int i7 = sRotatingIndex + 4 - 1;
                        sRotatingSlot = i7 % 128;
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_registerLocationListener /* 6 */:
                    data.enforceInterface(DESCRIPTOR);
                    // All six arguments are read inline, left to right: package name, request flag
                    // and body, listener binder, then attribution tag, listener identifier and
                    // message id. This mirrors Proxy.registerLocationListener.
                    registerLocationListener(data.readString(), data.readInt() != 0 ? LocationRequest.CREATOR.createFromParcel(data) : null, ILocationListener.Stub.asInterface(data.readStrongBinder()), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterLocationListener /* 7 */: {
                    data.enforceInterface(DESCRIPTOR);
                    // As with locationCallbackFinished, only the listener binder is carried.
                    unregisterLocationListener(ILocationListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    int i5 = sRotatingSlot + 37;
                    sRotatingIndex = i5 % 128;
                    if (i5 % 2 == 0) {
                        return true;
                    }
                    throw null;
                }
                default:
                    // Codes outside 1 to 7 go to Binder's own handler. For codes it does not know,
                    // it returns false, so the caller's transact reports the call as unhandled and
                    // the Proxy fallback can apply.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            int slot = sRotatingSlot;
            int i = slot + 75;
            sRotatingIndex = i % 128;
            if (i % 2 == 0) {
                slot += 77;
                sRotatingIndex = slot % 128;
                if (slot % 2 == 0) {
                    return this;
                }
                throw null;
            }
            throw null;
        }

        /**
         * The calling-side implementation. Each method packs its arguments behind the interface
         * token, sends them synchronously through mRemote and unpacks the reply. If the remote
         * side reports the code as unhandled, it uses Stub.getDefaultImpl.
         */
        private static class Proxy implements ILocationManager {
            private static int sRotatingIndex = 0;
            private static int sRotatingSlot = 1;
            /**
             * Holds the process-wide fallback. It is static, so every Proxy instance shares it,
             * and it is written only through Stub.setDefaultImpl.
             */
            public static ILocationManager sDefaultImpl;
            /**
             * The remote binder that every call on this proxy is sent through; it is set once in
             * the constructor.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                int i = sRotatingIndex + 17;
                sRotatingSlot = i % 128;
                if (i % 2 != 0) {
                    return this.mRemote;
                }
                throw null;
            }

            /**
             * Returns the same descriptor that each call writes as its interface token, so a
             * caller can check which interface this proxy speaks.
             */
            public String getInterfaceDescriptor() {
                int i = sRotatingSlot + 99;
                int i1 = sRotatingIndex = i % 128;
                int i2 = i1 + 53;
                sRotatingSlot = i2 % 128;
                if (i2 % 2 == 0) {
                    int trap = 48 / 0; // always throws ArithmeticException
                }
                return Stub.DESCRIPTOR;
            }

            @Override
            public Location getLastLocation(LocationRequest request, String packageName, String featureId) throws RemoteException {
                // Both parcels come from the shared pool and are returned to it in the finally
                // block on every exit path, including early returns and thrown exceptions.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The 1 or 0 flag tells the stub whether a LocationRequest body follows, so a
                    // null request takes only one int.
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(packageName);
                    _data.writeString(featureId);
                    // Flag 0 makes this a blocking two-way call that waits for the reply. A false
                    // result means the remote side did not handle this code.
                    if (!this.mRemote.transact(Stub.TRANSACTION_getLastLocation, _data, _reply, 0)) {
                        int i = sRotatingIndex + 5;
                        sRotatingSlot = i % 128;
                        // The fallback is used only when one has been installed. Without it,
                        // execution continues and reads whatever the reply holds.
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getLastLocation(request, packageName, featureId);
                        }
                    }
                    // Rethrows an exception that the stub side recorded in the reply. After
                    // writeNoException, it consumes the marker and returns.
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        // The Location is fully read before the finally block recycles the reply,
                        // so it does not depend on the pooled parcel.
                        return Location.CREATOR.createFromParcel(_reply);
                    }
                    int i2 = sRotatingSlot + 81;
                    sRotatingIndex = i2 % 128;
                    return null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Location getLastLocationApi31(String packageName, LastLocationRequest request, String attributionTag, String featureId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Location location;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    if (request == null) {
                        _data.writeInt(0);
                    } else {
                        int i = sRotatingSlot + 25;
                        sRotatingIndex = i % 128;
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                        int i2 = sRotatingSlot + 115;
                        sRotatingIndex = i2 % 128;
                    }
                    _data.writeString(attributionTag);
                    _data.writeString(featureId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getLastLocationApi31, _data, _reply, 0)) {
                        int i3 = sRotatingIndex + 37;
                        sRotatingSlot = i3 % 128;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getLastLocationApi31(packageName, request, attributionTag, featureId);
                        }
                    }
                    // Must come before the flag is read, because the reply starts with the
                    // exception marker that Stub wrote via writeNoException.
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        // The result is stored in a local variable and returned after the finally
                        // block, so the Location has been built before the reply is recycled.
                        location = Location.CREATOR.createFromParcel(_reply);
                    } else {
                        location = null;
                        int i4 = sRotatingIndex + 33;
                        sRotatingSlot = i4 % 128;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int i5 = sRotatingSlot + 27;
                sRotatingIndex = i5 % 128;
                if (i5 % 2 != 0) {
                    int trap = 38 / 0; // always throws ArithmeticException
                }
                return location;
            }

            @Override
            public void requestLocationUpdates(LocationRequest request, ILocationListener listener, PendingIntent intent, String packageName, String attributionTag, String listenerIdentifier) throws RemoteException {
                int i = sRotatingIndex + 107;
                sRotatingSlot = i % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (i % 2 == 0) {
                        throw null;
                    }
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    IBinder binder = null;
                    // A null listener is sent as a null binder, which the stub turns back into a
                    // null listener.
                    if (listener != null) {
                        int i1 = sRotatingIndex + 5;
                        sRotatingSlot = i1 % 128;
                        binder = listener.asBinder();
                        if (i1 % 2 == 0) {
                            int trap = 78 / 0; // always throws ArithmeticException
                        }
                    }
                    // The listener crosses as a strong binder so the serving side can call back
                    // into this process through it.
                    _data.writeStrongBinder(binder);
                    // The PendingIntent follows the same flag-then-body convention as the request.
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(packageName);
                    _data.writeString(attributionTag);
                    _data.writeString(listenerIdentifier);
                    // When the code is unhandled and a fallback exists, the call is forwarded to
                    // it and the method returns without reading the reply.
                    if (!this.mRemote.transact(Stub.TRANSACTION_requestLocationUpdates, _data, _reply, 0)) {
                        int i2 = sRotatingIndex + 99;
                        sRotatingSlot = i2 % 128;
                        if (i2 % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().requestLocationUpdates(request, listener, intent, packageName, attributionTag, listenerIdentifier);
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int i3 = sRotatingSlot + 11;
                sRotatingIndex = i3 % 128;
            }

            @Override
            public void removeUpdates(ILocationListener listener, PendingIntent intent, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    IBinder binder;
                    if (listener != null) {
                        binder = listener.asBinder();
                    } else {
                        int i = sRotatingSlot + 103;
                        sRotatingIndex = i % 128;
                        binder = null;
                    }
                    _data.writeStrongBinder(binder);
                    if (intent == null) {
                        _data.writeInt(0);
                    } else {
                        int i2 = sRotatingSlot + 99;
                        sRotatingIndex = i2 % 128;
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    }
                    _data.writeString(packageName);
                    // As in the other void methods, an unhandled code goes to the fallback if one
                    // is set; otherwise only the exception marker is checked.
                    if (!this.mRemote.transact(Stub.TRANSACTION_removeUpdates, _data, _reply, 0)) {
                        int i3 = sRotatingIndex + 89;
                        sRotatingSlot = i3 % 128;
                        if (i3 % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().removeUpdates(listener, intent, packageName);
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void locationCallbackFinished(ILocationListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    IBinder binder = null;
                    if (listener != null) {
                        int i = sRotatingSlot + 69;
                        sRotatingIndex = i % 128;
                        binder = listener.asBinder();
                        int i2 = sRotatingIndex + 13;
                        sRotatingSlot = i2 % 128;
                    }
                    _data.writeStrongBinder(binder);
                    // If the remote side does not handle the code and no fallback is set, the
                    // empty reply is still passed to readException below.
                    if (!this.mRemote.transact(Stub.TRANSACTION_locationCallbackFinished, _data, _reply, 0)) {
                        int i3 = sRotatingIndex + 107;
                        sRotatingSlot = i3 % 128;
                        if (Stub.getDefaultImpl() != null) {
                            int i4 = sRotatingIndex + 29;
                            sRotatingSlot = i4 % 128;
                            Stub.getDefaultImpl().locationCallbackFinished(listener);
                            if (i4 % 2 == 0) {
                                throw null;
                            }
                            int i5 = sRotatingIndex + 41;
                            sRotatingSlot = i5 % 128;
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerLocationListener(String packageName, LocationRequest request, ILocationListener listener, String attributionTag, String listenerIdentifier, String messageId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    if (request == null) {
                        _data.writeInt(0);
                    } else {
                        int i = sRotatingIndex + 109;
                        sRotatingSlot = i % 128;
                        if (i % 2 == 0) {
                            _data.writeInt(1);
                            request.writeToParcel(_data, 1);
                        } else {
                            _data.writeInt(1);
                            request.writeToParcel(_data, 0);
                        }
                    }
                    IBinder binder = null;
                    if (listener != null) {
                        int i2 = sRotatingSlot + 93;
                        sRotatingIndex = i2 % 128;
                        binder = listener.asBinder();
                        if (i2 % 2 != 0) {
                            int trap = 99 / 0; // always throws ArithmeticException
                        }
                    }
                    _data.writeStrongBinder(binder);
                    _data.writeString(attributionTag);
                    _data.writeString(listenerIdentifier);
                    _data.writeString(messageId);
                    // The && short-circuits, so the fallback is looked up only when transact
                    // returned false. A handled call always goes on to readException.
                    if (!this.mRemote.transact(Stub.TRANSACTION_registerLocationListener, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerLocationListener(packageName, request, listener, attributionTag, listenerIdentifier, messageId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterLocationListener(ILocationListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    IBinder binder = null;
                    if (listener != null) {
                        int i = sRotatingIndex + 113;
                        sRotatingSlot = i % 128;
                        binder = listener.asBinder();
                    }
                    _data.writeStrongBinder(binder);
                    // Same fallback rule as registerLocationListener: forward and return only when
                    // the code was unhandled and a default is installed.
                    if (!this.mRemote.transact(Stub.TRANSACTION_unregisterLocationListener, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterLocationListener(listener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int i2 = sRotatingSlot + 47;
                sRotatingIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
            }
        }
    }

    /**
     * An implementation that never talks to another process. Its getters return null, and its void
     * methods do no location work.
     */
    public static class Default implements ILocationManager {
        private static int sRotatingIndex = 0;
        private static int sRotatingSlot = 1;

        @Override // com.calvitia.sdk.server.virtualservice.location.ILocationManager
        public void removeUpdates(ILocationListener listener, PendingIntent intent, String packageName) throws RemoteException {
            int i = sRotatingSlot + 61;
            sRotatingIndex = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.location.ILocationManager
        public void locationCallbackFinished(ILocationListener callback) throws RemoteException {
            int i = sRotatingSlot + 7;
            sRotatingIndex = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.location.ILocationManager
        public Location getLastLocation(LocationRequest request, String packageName, String attributionTag) throws RemoteException {
            int i = sRotatingIndex + 47;
            sRotatingSlot = i % 128;
            if (i % 2 == 0) {
                int trap = 41 / 0; // always throws ArithmeticException
            }
            // No location is ever produced here; callers receive null, as they would for an empty
            // reply.
            return null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.location.ILocationManager
        public Location getLastLocationApi31(String packageName, LastLocationRequest request, String attributionTag, String listenerId) throws RemoteException {
            int i = sRotatingIndex + 43;
            int i1 = sRotatingSlot = i % 128;
            int i2 = i1 + 49;
            sRotatingIndex = i2 % 128;
            // Like getLastLocation, this always yields null whatever the request.
            return null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.location.ILocationManager
        public void requestLocationUpdates(LocationRequest request, ILocationListener listener, PendingIntent intent, String packageName, String attributionTag, String listenerIdentifier) throws RemoteException {
            int i = sRotatingSlot + 17;
            sRotatingIndex = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.location.ILocationManager
        public void registerLocationListener(String packageName, LocationRequest request, ILocationListener listener, String attributionTag, String listenerIdentifier, String messageId) throws RemoteException {
            // Registration is accepted without storing the listener, so no callbacks ever reach
            // it.
            int i = sRotatingSlot + 69;
            sRotatingIndex = i % 128;
        }

        @Override // com.calvitia.sdk.server.virtualservice.location.ILocationManager
        public void unregisterLocationListener(ILocationListener callback) throws RemoteException {
            // Nothing was registered by this class, so there is nothing to remove.
            int i = sRotatingIndex + 105;
            sRotatingSlot = i % 128;
        }

        @Override // com.calvitia.sdk.server.virtualservice.location.ILocationManager
        public IBinder asBinder() {
            int i = sRotatingSlot + 83;
            int i1 = sRotatingIndex = i % 128;
            int i2 = i1 + 19;
            sRotatingSlot = i2 % 128;
            if (i2 % 2 != 0) {
                return null;
            }
            throw null;
        }
    }
}
