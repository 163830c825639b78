package com.calvitia.sdk.servicehook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {

    /** The hooked binder hands out the proxy as its interface and passes calls on to the real binder. */
    @Test
    public void localInterfaceIsTheProxyAndCallsReachTheRealBinder() throws Exception {
        Binder real = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeInt(code * 10 + data.readInt());
                return true;
            }
        };
        IInterface proxy = () -> real;
        BinderProxy binder = new BinderProxy(real, proxy);

        assertSame(proxy, binder.queryLocalInterface("any.Descriptor"));
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInt(7);
            data.setDataPosition(0);
            assertTrue(binder.transact(3, data, reply, 0));
            reply.setDataPosition(0);
            assertEquals(37, reply.readInt());
        } finally {
            data.recycle();
            reply.recycle();
        }
        assertSame(real, binder.getDelegate());
    }
}
