package com.calvitia.sdk.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvitia.sdk.event.IBinderEventCallback;

/**
 * Binder interface of the server process: the registry of the virtual services by name, the
 * server's state and the event callbacks of the clients.
 */
public interface IServerInterface extends IInterface {

    void registerService(String serviceName, String className) throws RemoteException;

    boolean isPrepared() throws RemoteException;

    IBinder getServiceBinder(String name) throws RemoteException;

    int getPid() throws RemoteException;

    void addBinderEventCallback(IBinderEventCallback callback) throws RemoteException;

    boolean isAlive() throws RemoteException;

    abstract class Stub extends Binder implements IServerInterface {
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.IServerInterface";
        static final int TRANSACTION_registerService = 1;
        static final int TRANSACTION_isPrepared = 2;
        static final int TRANSACTION_getServiceBinder = 3;
        static final int TRANSACTION_getPid = 4;
        static final int TRANSACTION_addBinderEventCallback = 5;
        static final int TRANSACTION_isAlive = 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IServerInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IServerInterface) {
                return (IServerInterface) iin;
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
            if (code < TRANSACTION_registerService || code > TRANSACTION_isAlive) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_registerService:
                    registerService(data.readString(), data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_isPrepared:
                    boolean prepared = isPrepared();
                    reply.writeNoException();
                    reply.writeInt(prepared ? 1 : 0);
                    break;
                case TRANSACTION_getServiceBinder:
                    IBinder binder = getServiceBinder(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(binder);
                    break;
                case TRANSACTION_getPid:
                    int pid = getPid();
                    reply.writeNoException();
                    reply.writeInt(pid);
                    break;
                case TRANSACTION_addBinderEventCallback:
                    addBinderEventCallback(IBinderEventCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                default:
                    boolean alive = isAlive();
                    reply.writeNoException();
                    reply.writeInt(alive ? 1 : 0);
                    break;
            }
            return true;
        }

        private static class Proxy implements IServerInterface {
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
            public void registerService(String serviceName, String className) throws RemoteException {
                Parcel data = request();
                data.writeString(serviceName);
                data.writeString(className);
                call(TRANSACTION_registerService, data).recycle();
            }

            @Override
            public boolean isPrepared() throws RemoteException {
                Parcel reply = call(TRANSACTION_isPrepared, request());
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public IBinder getServiceBinder(String name) throws RemoteException {
                Parcel data = request();
                data.writeString(name);
                Parcel reply = call(TRANSACTION_getServiceBinder, data);
                IBinder result = reply.readStrongBinder();
                reply.recycle();
                return result;
            }

            @Override
            public int getPid() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPid, request());
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public void addBinderEventCallback(IBinderEventCallback callback) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_addBinderEventCallback, data).recycle();
            }

            @Override
            public boolean isAlive() throws RemoteException {
                Parcel reply = call(TRANSACTION_isAlive, request());
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }
        }
    }
}
