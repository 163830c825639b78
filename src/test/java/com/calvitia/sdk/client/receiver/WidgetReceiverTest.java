package com.calvitia.sdk.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;

import com.calvitia.sdk.server.ServerBinders;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.server.virtualservice.am.IActivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's widget receiver passes each widget broadcast on to the virtual apps' receivers through
 * the activity service. (That service fails to initialise on its blank hidden strings, so the test
 * registers one that records what reaches it.)
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetReceiverTest {

    @After
    public void unregister() throws Exception {
        ServerBinders.unregister("activity");
    }

    @Test
    public void aWidgetBroadcastIsPassedOnToTheVirtualApps() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        List<Intent> delivered = new ArrayList<>();
        IActivityManager service = (IActivityManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendBroadcastToApp")) {
                        delivered.add((Intent) args[0]);
                    }
                    return null;
                });
        Binder binder = new Binder();
        binder.attachInterface(service, "com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        ServerBinders.register("activity", binder);

        // (an update with widget ids also redraws them through the host's app-widget service, which
        // Robolectric's ServiceManager doesn't hand out)
        Intent enabled = new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("source", "launcher");
        RuntimeEnvironment.getApplication().sendBroadcast(enabled);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, delivered.size());
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_ENABLED, delivered.get(0).getAction());
        assertEquals("launcher", delivered.get(0).getStringExtra("source"));
    }
}
