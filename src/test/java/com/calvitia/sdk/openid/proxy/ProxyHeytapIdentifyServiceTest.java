package com.calvitia.sdk.openid.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An OpenID query reaches the system IdentifyService under the host's package and signature hash. */
@RunWith(RobolectricTestRunner.class)
public class ProxyHeytapIdentifyServiceTest {

    private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

    @Test
    public void queryIsForwardedAsTheHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo host = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        host.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};

        String[] forwarded = new String[3];
        Binder identifyService = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(DESCRIPTOR);
                forwarded[0] = data.readString();
                forwarded[1] = data.readString();
                forwarded[2] = data.readString();
                reply.writeNoException();
                reply.writeString("id-42");
                return true;
            }
        };
        ComponentName system = new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("action.com.heytap.openid.OPEN_ID_SERVICE").setComponent(system), system, identifyService);

        IBinder proxy = Robolectric.setupService(ProxyHeytapIdentifyService.class).onBind(new Intent());
        String[] answer = new String[1];
        // The proxy waits for the connection, which arrives on the main looper: ask from a worker.
        Thread caller = new Thread(() -> {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString("com.virtual.app");
                data.writeString("0000");
                data.writeString("OUID");
                proxy.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                answer[0] = reply.readString();
            } catch (Exception e) {
                answer[0] = e.toString();
            } finally {
                data.recycle();
                reply.recycle();
            }
        });
        caller.start();
        while (caller.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            caller.join(10);
        }

        assertEquals("id-42", answer[0]);
        assertArrayEquals(new String[]{app.getPackageName(), "7037807198c22a7d2b0807371d763779a84fdfcf", "OUID"}, forwarded);
    }
}
