/*
 * Defines a binder interface with one call, onReceivedEvent(int, Bundle), which EventDispatcher
 * uses to push events across processes. A receiver extends Stub, whose onTransact unmarshals the
 * call. A sender obtains an instance from Stub.asInterface, which returns the local object when
 * the binder is in the same process and a Proxy otherwise. Proxy writes the interface token, the
 * int, a 1/0 presence flag and then the Bundle, in exactly the order onTransact reads them back.
 * Default is an implementation that ignores every event.
 */
package com.calvitia.sdk.event;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBinderEventCallback extends IInterface {
    void onReceivedEvent(int requestCode, Bundle data) throws RemoteException;

    public static abstract class Stub extends Binder implements IBinderEventCallback {
        private static final String DESCRIPTOR = "com.calvitia.sdk.event.IBinderEventCallback";
        /**
         * Proxy and onTransact use the literal 1 rather than this constant, so all three must stay
         * equal.
         */
        static final int TRANSACTION_ON_RECEIVED_EVENT = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBinderEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IBinderEventCallback) {
                return (IBinderEventCallback) iInterface;
            }
            return new Proxy(obj);
        }

        public static IBinderEventCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A second call throws even when its argument is null. A null first call returns false and
         * leaves the default unset. Proxy uses this object only when transact returns false.
         */
        public static boolean setDefaultImpl(IBinderEventCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code except the one handled below goes to Binder's default handling. For
            // that one code, the reply carries only the descriptor.
            if (code != 1) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // enforceInterface rejects parcels whose token is not DESCRIPTOR. A zero presence flag
            // delivers a null Bundle.
            data.enforceInterface(DESCRIPTOR);
            onReceivedEvent(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBinderEventCallback {
            public static IBinderEventCallback sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onReceivedEvent(int requestCode, Bundle extra) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(requestCode);
                    if (extra != null) {
                        _data.writeInt(1);
                        extra.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a synchronous call, so the sending thread waits for the
                    // receiver. readException rethrows an exception the other side reported.
                    if (!this.remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onReceivedEvent(requestCode, extra);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Returns no binder and ignores every event.
     */
    class Default implements IBinderEventCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onReceivedEvent(int requestCode, Bundle extra) throws RemoteException {
        }
    }
}
