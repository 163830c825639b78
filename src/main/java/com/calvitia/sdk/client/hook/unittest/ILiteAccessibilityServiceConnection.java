package com.calvitia.sdk.client.hook.unittest;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the host's side of an {@code am instrument} run (LiteServiceConnection): the
 * virtual app's instrumentation registers its listener here to get the host UiAutomation's
 * accessibility events. The host passes it in the instrumentation's arguments.
 */
public interface ILiteAccessibilityServiceConnection extends IInterface {

    void setAccessibilityEventListener(ILiteAccessibilityEventListener listener) throws RemoteException;

    abstract class Stub extends Binder implements ILiteAccessibilityServiceConnection {
        private static final String DESCRIPTOR = "com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityServiceConnection";
        static final int TRANSACTION_setAccessibilityEventListener = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILiteAccessibilityServiceConnection asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ILiteAccessibilityServiceConnection) {
                return (ILiteAccessibilityServiceConnection) iin;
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
            if (code != TRANSACTION_setAccessibilityEventListener) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            setAccessibilityEventListener(ILiteAccessibilityEventListener.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements ILiteAccessibilityServiceConnection {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setAccessibilityEventListener(ILiteAccessibilityEventListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_setAccessibilityEventListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
