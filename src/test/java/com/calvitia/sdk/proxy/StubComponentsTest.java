package com.calvitia.sdk.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stub slots the server picks for app processes are declared, each in its own process. */
@RunWith(RobolectricTestRunner.class)
public class StubComponentsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initHost() {
        HostContext.init(app);
    }

    /** The authority the server calls to start a process in a slot: host package + suffix. */
    private static String authority(int slot) {
        return HostContext.getPackageName() + ".calvitia.stub.provider" + String.format("%02x", slot);
    }

    @Test
    public void everyPickedSlotHasItsStubsInItsProcess() throws Exception {
        PackageManager pm = app.getPackageManager();
        for (int slot = 1; slot < 100; slot++) {
            String process = HostContext.getPackageName() + ":vlapp" + String.format("%02x", slot);
            ProviderInfo provider = pm.resolveContentProvider(authority(slot), 0);
            assertEquals(ComponentProxyStubs.class.getName() + "$ContentProvider" + String.format("%02x", slot), provider.name);
            assertEquals(process, provider.processName);
            ComponentName landscape = new ComponentName(app, ComponentProxyStubs.class.getName() + "$ActivityLandscape" + String.format("%02x", slot));
            ActivityInfo activity = pm.getActivityInfo(landscape, 0);
            assertEquals(process, activity.processName);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.screenOrientation);
            ComponentName service = new ComponentName(app, ComponentProxyStubs.class.getName() + "$ForegroundService" + String.format("%02x", slot));
            assertEquals(process, pm.getServiceInfo(service, 0).processName);
        }
    }

    @Test
    public void stubProviderPreheatsAndInitsItsProcess() {
        Uri uri = Uri.parse("content://" + authority(0x1f));
        Bundle preheat = app.getContentResolver().call(uri, "_stub_preheat_process_", null, null);
        assertEquals(android.os.Process.myPid(), preheat.getInt("pid"));
        assertSame(VirtualClient.getInst().asBinder(), preheat.getBinder("client"));

        Bundle extras = new Bundle();
        extras.putString("package_name", "com.example.app");
        extras.putString("process_name", "com.example.app:remote");
        extras.putInt("uid", 10123);
        Bundle init = app.getContentResolver().call(uri, "_stub_init_process_", null, extras);
        assertSame(VirtualClient.getInst().asBinder(), init.getBinder("client"));
        assertTrue(VirtualClient.getInst().hasInit());
        assertEquals("com.example.app", VirtualClient.getInst().getVirtualClientPkgName());
        assertEquals("com.example.app:remote", VirtualClient.getInst().getVirtualClientProcessName());
    }

    /** The stub the server picks for an activity is declared with that activity's orientation. */
    @Test
    public void pickedActivityStubKeepsTheOrientation() throws Exception {
        ActivityInfo target = new ActivityInfo();
        target.packageName = "com.example.app";
        target.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        String stub = StateListAnimator.getProxyActivityClass(0x2a, target);
        assertEquals(ComponentProxyStubs.class.getName() + "$ActivityPortrait2a", stub);
        ActivityInfo declared = app.getPackageManager().getActivityInfo(new ComponentName(app, stub), 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, declared.screenOrientation);
        assertEquals(HostContext.getPackageName() + ":vlapp2a", declared.processName);
    }
}
