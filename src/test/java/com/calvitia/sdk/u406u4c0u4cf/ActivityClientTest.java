package com.calvitia.sdk.u406u4c0u4cf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.Bundle;

import com.calvitia.sdk.server.ServerBinders;
import com.calvitia.sdk.compat.Activity;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.proxy.ShortcutHandleActivity;
import com.calvitia.sdk.server.virtualservice.am.IActivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity client routes its starts through the router over the "activity" service the server
 * registered: the intent is resolved for the user, then started with the resolved activity.
 * (The service itself fails to initialise on its blank hidden strings, so the test registers one
 * that answers the two calls of a start.)
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityClientTest {

    private final List<Object[]> started = new ArrayList<>();

    @Before
    public void registerActivityService() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        IActivityManager service = (IActivityManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("resolveActivityInfo")) {
                        Intent intent = (Intent) args[0];
                        if (intent.getComponent() == null) {
                            return null;
                        }
                        ActivityInfo info = new ActivityInfo();
                        info.packageName = intent.getComponent().getPackageName();
                        info.name = intent.getComponent().getClassName();
                        return info;
                    }
                    if (method.getName().equals("startActivity")) {
                        started.add(args);
                        return Activity.START_SUCCESS;
                    }
                    return null;
                });
        Binder binder = new Binder();
        binder.attachInterface(service, "com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        ServerBinders.register("activity", binder);
    }

    /** The client keeps the service it reached while the server's pid stays the same: make it anew. */
    @After
    public void unregister() throws Exception {
        ServerBinders.unregister("activity");
        Field instance = WindowInsets.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void startsGoThroughTheActivityServiceWithTheResolvedActivity() {
        WindowInsets client = WindowInsets.getInstance();
        assertEquals(Activity.START_INTENT_NOT_RESOLVED, client.routeIntent(new Intent("com.game.NOTHING")));
        assertEquals(0, started.size());

        Bundle extras = new Bundle();
        extras.putString("level", "3");
        Intent intent = new Intent().setClassName("com.game", "com.game.Main");
        int result = client.startActivityWithConfig(intent, new StartActivityConfig.Builder().setExtras(extras).build());
        assertEquals(Activity.START_SUCCESS, result);
        Object[] args = started.get(0);
        assertEquals("3", ((Intent) args[0]).getStringExtra("level"));
        assertEquals("com.game.Main", ((ActivityInfo) args[1]).name);
        assertNull(args[2]);
        assertEquals(-1, args[5]);
        assertEquals("com.game", args[6]);
    }

    /** A pinned shortcut's target starts in the space, without the uri grants; with a splash screen, the splash starts and carries it. */
    @Test
    public void shortcutLaunchStartsItsTargetInTheSpace() {
        Intent target = new Intent().setClassName("com.game", "com.game.Main").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent shortcut = new Intent().putExtra("_calvitia_uri_", target.toUri(0));
        ShortcutHandleActivity handler = Robolectric.buildActivity(ShortcutHandleActivity.class, shortcut).create().get();
        assertTrue(handler.isFinishing());
        Intent routed = (Intent) started.get(0)[0];
        assertEquals("com.game.Main", routed.getComponent().getClassName());
        assertEquals(0, routed.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent splash = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.game.Splash");
        shortcut.putExtra("_calvitia_splash_", splash.toUri(0)).putExtra("_calvitia_user_id_", 2);
        handler = Robolectric.buildActivity(ShortcutHandleActivity.class, shortcut).create().get();
        Intent next = Shadows.shadowOf(handler).getNextStartedActivity();
        assertEquals("com.game.Splash", next.getComponent().getClassName());
        assertEquals("com.game.Main", next.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getComponent().getClassName());
        assertEquals(2, next.getIntExtra(Intent.EXTRA_CC, 0));
        assertEquals(1, started.size());
    }
}
