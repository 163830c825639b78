package com.calvitia.sdk.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.u406u4c0u4cf.DexFile;
import com.calvitia.sdk.utils.ComponentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A virtual app's PendingIntent is sent to a declared trampoline that reads back what to deliver. */
@RunWith(RobolectricTestRunner.class)
public class PendingTrampolinesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initHost() {
        HostContext.init(app);
    }

    @Test
    public void activityPendingIntentReachesItsTrampolineWithItsTarget() throws Exception {
        Intent target = new Intent("com.example.OPEN").setClassName("com.example.app", "com.example.app.Main");
        target.putExtra("k", "v");
        Intent proxy = ComponentUtils.wrapPendingIntent(3, 2, "com.example.host", target, 0);
        ComponentName trampoline = proxy.getComponent();
        assertEquals(PendingActivityProxyStub.class.getName(), trampoline.getClassName());
        assertNotNull(app.getPackageManager().getActivityInfo(trampoline, 0));

        IBinder caller = new Binder();
        Bundle options = new Bundle();
        proxy.putExtra("filled", "by sender");
        ComponentUtils.packLaunchExtras(proxy, caller, 7, options);
        DexFile file = DexFile.fromIntent(proxy, true);
        assertEquals(new ComponentName("com.example.app", "com.example.app.Main"), file.intent.getComponent());
        assertEquals("v", file.intent.getStringExtra("k"));
        assertEquals("by sender", file.intent.getStringExtra("filled"));
        assertEquals(3, file.userId);
        assertEquals("com.example.host", file.targetPackage);
        assertSame(caller, file.callerToken);
        assertEquals(7, file.requestCode);
    }

    @Test
    public void receiverAndServicePendingIntentsReachDeclaredTrampolines() throws Exception {
        PackageManager pm = app.getPackageManager();
        Intent target = new Intent("com.example.PING");
        Intent receiver = ComponentUtils.wrapPendingIntent(0, 1, "com.example.host", target, 0);
        assertNotNull(pm.getReceiverInfo(receiver.getComponent(), 0));
        Intent service = ComponentUtils.wrapPendingIntent(0, 4, "com.example.host", target, 0);
        assertNotNull(pm.getServiceInfo(service.getComponent(), 0));
        assertEquals("com.example.PING", DexFile.fromIntent(service, false).intent.getAction());
    }
}
