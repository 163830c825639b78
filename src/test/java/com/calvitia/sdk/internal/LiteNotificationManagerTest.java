package com.calvitia.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Bundle;

import com.calvitia.sdk.server.ServerBinders;
import com.calvitia.sdk.LiteConfig;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.server.virtualservice.notification.VirtualNotificationManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** A virtual app's notifications reach the virtual notification service through its client, as the notification hook posts them. */
@RunWith(RobolectricTestRunner.class)
public class LiteNotificationManagerTest {

    @Before
    public void registerTheService() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        // the server registers its services under hidden names, so the test registers
        ServerBinders.register("notification", VirtualNotificationManagerService.getDefault());
    }

    /** Posting maps the app's id and tag to the host's, records the pair, and a posted notification is found back by them. */
    @Test
    public void postedNotificationsAreMappedAndFoundBack() {
        LiteNotificationManager client = LiteNotificationManager.getInstance();
        Notification notification = new Notification();
        int id = client.dealNotificationId2(5, "com.game", "chat");
        String tag = client.dealNotificationTag2(id, "com.game", "chat");
        assertTrue(client.canNotify(id, notification, "com.game"));
        client.addNotificationFromOrigin(id, 5, "com.game", tag, "chat");

        assertEquals(Integer.valueOf(5), client.getOrgNotificationId2(id, "com.game", tag));
        assertEquals("chat", client.getOrgNotificationTag2(id, "com.game", tag));

        client.setNotificationsEnabled("com.game", false);
        try {
            assertFalse(client.canNotify(id, notification, "com.game"));
            assertTrue(client.canNotify(5, notification, HostContext.getPackageName()));
        } finally {
            client.setNotificationsEnabled("com.game", true);
        }
    }

    /** Host channel ids lose the app's prefix on the way back to the app; other apps' channels stay hidden from it. */
    @Test
    public void channelIdsArePrefixedPerPackage() {
        LiteNotificationManager client = LiteNotificationManager.getInstance();
        assertEquals("chat", client.adjustChannelId("__lite__com.gamechat", "com.game", true));
        assertTrue(client.isChannelVisible("__lite__com.gamechat", "com.game"));
        assertFalse(client.isChannelVisible("__lite__com.otherchat", "com.game"));
    }

    /** An app the host lets the space see as it is (LiteConfig's allowed packages) keeps its own channel ids. */
    @Test
    public void allowedPackagesKeepTheirChannelIds() throws Exception {
        Method setCurrent = LiteConfig.class.getDeclaredMethod("setCurrent", LiteConfig.class);
        setCurrent.setAccessible(true);
        Field app = VirtualClient.class.getDeclaredField("virtualContext");
        app.setAccessible(true);
        setCurrent.invoke(null, new LiteConfig.Builder().setAllowedPackages("com.game").build());
        Bundle start = new Bundle();
        start.putString("package_name", "com.game");
        VirtualClient.getInst().initClient(start);
        try {
            assertEquals("chat", LiteNotificationManager.getInstance().adjustChannelId("chat", "com.game", false));
        } finally {
            setCurrent.invoke(null, LiteConfig.DEFAULT);
            app.set(VirtualClient.getInst(), null);
        }
    }
}
