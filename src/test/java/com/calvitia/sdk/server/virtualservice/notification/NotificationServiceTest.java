package com.calvitia.sdk.server.virtualservice.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvitia.sdk.context.HostContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** Notification ids, tags and channels of each virtual app are kept apart from the host's and from each other. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Before
    public void setUp() {
        HostContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void idsTagsAndChannelsArePerPackage() throws Exception {
        VirtualNotificationManagerService service = VirtualNotificationManagerService.getDefault();
        String host = HostContext.getPackageName();
        int id = service.dealNotificationId(5, "com.game.a", "t", 0);
        assertEquals(5, service.dealNotificationId(5, host, "t", 0));
        assertTrue(id != service.dealNotificationId(5, "com.game.b", "t", 0));
        String tag = service.dealNotificationTag(5, "com.game.a", "t", 0);
        assertEquals(tag, service.dealNotificationTag(5, "com.game.a", tag, 0));
        assertNull(service.dealNotificationTag(5, "com.game.a", null, 0));

        service.addNotificationWithOrigin(id, 5, tag, "t", "com.game.a", 0);
        assertEquals(5, service.getOrgNotificationId(id, tag, "com.game.a", 0));
        assertEquals("t", service.getOrgNotificationTag(id, tag, "com.game.a", 0));
        assertNull(service.getOrgNotificationTag(id, tag, "com.game.b", 0));

        service.createNotificationChannels("com.game.a", Collections.singletonList("chat"));
        assertEquals(Arrays.asList("chat"), service.getNotificationChannelsForPackage("com.game.a", false).getList());
        assertTrue(service.deleteNotificationChannel("com.game.a", "chat"));
        assertFalse(service.deleteNotificationChannel("com.game.a", "chat"));

        service.setNotificationsEnabledForPackage("com.game.a", 10001, false);
        assertFalse(service.areNotificationsEnabledForPackage("com.game.a", 10001));
        assertTrue(service.areNotificationsEnabledForPackage("com.game.b", 10001));
    }
}
