package com.calvitia.sdk.client;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the host's main process, handed to the server: the server asks it to call a
 * stub provider when its own call could not reach one.
 */
public interface IHostApplicationThread extends IInterface {

    Bundle callContentProvider(String uri, String method, String arg, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements IHostApplicationThread {
        private static final String DESCRIPTOR = "com.calvitia.sdk.client.IHostApplicationThread";
        static final int TRANSACTION_callContentProvider = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHostApplicationThread asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IHostApplicationThread) {
                return (IHostApplicationThread) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_callContentProvider || code > TRANSACTION_callContentProvider) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                default: {
                    String uri = data.readString();
                    String method = data.readString();
                    String arg = data.readString();
                    Bundle extras = data.readTypedObject(Bundle.CREATOR);
                    Bundle result = callContentProvider(uri, method, arg, extras);
                    reply.writeNoException();
                    reply.writeTypedObject(result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
            }
            return true;
        }

        private static class Proxy implements IHostApplicationThread {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public Bundle callContentProvider(String uri, String method, String arg, Bundle extras) throws RemoteException {
                Parcel data = request();
                data.writeString(uri);
                data.writeString(method);
                data.writeString(arg);
                data.writeTypedObject(extras, 0);
                Parcel reply = call(TRANSACTION_callContentProvider, data);
                Bundle result = reply.readTypedObject(Bundle.CREATOR);
                reply.recycle();
                return result;
            }
        }
    }
}
