package com.calvitia.sdk.client.hook.unittest;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

/**
 * Binder interface of the virtual app's instrumentation: the host's UiAutomation hands it each
 * accessibility event (through ILiteAccessibilityServiceConnection).
 */
public interface ILiteAccessibilityEventListener extends IInterface {

    void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException;

    abstract class Stub extends Binder implements ILiteAccessibilityEventListener {
        private static final String DESCRIPTOR = "com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityEventListener";
        static final int TRANSACTION_onAccessibilityEventListener = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILiteAccessibilityEventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ILiteAccessibilityEventListener) {
                return (ILiteAccessibilityEventListener) iin;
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
            if (code != TRANSACTION_onAccessibilityEventListener) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            onAccessibilityEventListener(data.readTypedObject(AccessibilityEvent.CREATOR));
            return true;
        }

        private static class Proxy implements ILiteAccessibilityEventListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** One way: the host doesn't wait for the app. */
            @Override
            public void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedObject(event, 0);
                    remote.transact(TRANSACTION_onAccessibilityEventListener, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
