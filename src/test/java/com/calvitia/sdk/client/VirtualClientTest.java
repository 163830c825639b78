package com.calvitia.sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.calvitia.sdk.context.HostContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The stub process's client takes the app the server starts in it. */
@RunWith(RobolectricTestRunner.class)
public class VirtualClientTest {

    private static final String APP = "com.example.virtual";
    private final Application host = RuntimeEnvironment.getApplication();

    /** The client is one per process: each case starts with no app, whatever ran before. */
    @Before
    @After
    public void reset() throws Exception {
        HostContext.init(host);
        for (String name : new String[]{"virtualContext", "packageInfo", "application"}) {
            Field field = VirtualClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(VirtualClient.getInst(), null);
        }
    }

    /** The keys the server's process start sends through the stub provider. */
    private Bundle startArgs(String processName, int targetSdk) throws Exception {
        PackageInfo info = host.getPackageManager().getPackageInfo(host.getPackageName(), 0);
        info.packageName = info.applicationInfo.packageName = APP;
        info.applicationInfo.className = null;
        info.applicationInfo.targetSdkVersion = targetSdk;
        Bundle arg = new Bundle();
        arg.putString("package_name", info.packageName);
        arg.putString("process_name", processName);
        arg.putInt("uid", 10123);
        arg.putString("referrer", "ref");
        arg.putParcelable("package_info", info);
        arg.putLong("version_code", 7L);
        arg.putString("version_name", "1.7");
        return arg;
    }

    @Test
    public void initClientTakesTheAppTheServerStarts() throws Exception {
        VirtualClient client = VirtualClient.getInst();
        assertFalse(client.hasInit());
        client.initClient(startArgs(APP + ":p", 28));

        assertTrue(client.hasInit());
        assertEquals(APP, client.getVirtualClientPkgName());
        assertEquals(10123, client.getVirtualClientUid());
        assertEquals(APP + ":p", client.getVirtualClientProcessName());
        ActionBar app = client.getVirtualContext();
        assertEquals("ref", app.j());
        assertEquals(7L, app.k());
        assertEquals("1.7", app.l());
        // The host targets 35: an app below 29 runs on a newer host than it was built for.
        assertEquals(28, client.getCurrentTargetSdkVersion());
        assertTrue(client.hostSdkBigApp(29));
        client.initClient(startArgs(APP + ":p", 30));
        assertFalse(client.hostSdkBigApp(29));
    }

    /** The activity service reaches the client through the binder the stub provider returned. */
    @Test
    public void theServerFinishesAnActivityByItsToken() throws Exception {
        IVirtualClient client = IVirtualClient.Stub.asInterface(VirtualClient.getInst().asBinder());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        VirtualClient.getInst().beforeActivityOnCreate(activity);
        assertSame(activity, VirtualClient.getInst().findActivityByToken(activity.getActivityToken()));

        client.finishActivity(new Binder());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        client.finishActivity(activity.getActivityToken());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        VirtualClient.getInst().callActivityOnDestroy(activity);
        assertNull(VirtualClient.getInst().findActivityByToken(activity.getActivityToken()));
    }
}
