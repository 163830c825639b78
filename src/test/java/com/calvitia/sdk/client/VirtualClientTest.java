package com.calvitia.sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.compat.Compatibility;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.calvitia.sdk.client.hook.service.app.InstrumentationLiteApp;
import com.calvitia.sdk.context.HostContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        // HostContext keeps the first test's ActivityThread; the client's hooks go into this test's
        Field holder = Class.forName(HostContext.class.getName() + "$ActionBar").getDeclaredField("INSTANCE");
        holder.setAccessible(true);
        Field initialized = HostContext.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(holder.get(null), false);
        HostContext.init(host);
        for (String name : new String[]{"virtualContext", "packageInfo", "application"}) {
            Field field = VirtualClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(VirtualClient.getInst(), null);
        }
        Field instrumentation = InstrumentationLiteApp.class.getDeclaredField("instance");
        instrumentation.setAccessible(true);
        instrumentation.set(null, null);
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

    /**
     * Binding an app that targets an older SDK than the host turns off the platform's behaviour
     * changes that app predates; an app at the host's level keeps them all.
     */
    @Test
    public void bindingAnOlderAppTurnsOffTheChangesItPredates() throws Exception {
        try {
            bind(HostContext.getTargetSdkVersion());
            assertTrue(Compatibility.isChangeEnabled(148534348L));
            bind(29);
            assertFalse(Compatibility.isChangeEnabled(148534348L)); // TelephonyManager.GET_DATA_STATE_R_VERSION, up to 29
            assertFalse(Compatibility.isChangeEnabled(160794467L)); // PendingIntent explicit mutability, up to 30
            assertTrue(Compatibility.isChangeEnabled(145147528L)); // SmsManager's, up to 28
        } finally {
            Compatibility.clearBehaviorChangeDelegate();
        }
    }

    /**
     * Binding the app puts the client's Instrumentation in the host's thread: from then on the
     * client knows each activity from its onCreate to its onDestroy, with its configuration.
     */
    @Test
    public void theClientsInstrumentationFollowsTheAppsActivities() throws Exception {
        bind(28);
        assertTrue(HostContext.getActivityThread().getInstrumentation() instanceof InstrumentationLiteApp);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        assertSame(activity, VirtualClient.getInst().findActivityByToken(activity.getActivityToken()));
        assertTrue(InstrumentationLiteApp.configurationMap.containsKey(activity.toString()));

        controller.destroy();
        assertNull(VirtualClient.getInst().findActivityByToken(activity.getActivityToken()));
        assertFalse(InstrumentationLiteApp.configurationMap.containsKey(activity.toString()));
    }

    private void bind(int targetSdk) throws Exception {
        VirtualClient.getInst().initClient(startArgs(APP + ":p", targetSdk));
        try {
            VirtualClient.getInst().bindApplication(APP, APP + ":p");
        } catch (RuntimeException appNotMade) {
            // Robolectric's package manager can't make the app's Application; the changes are set before
        }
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
