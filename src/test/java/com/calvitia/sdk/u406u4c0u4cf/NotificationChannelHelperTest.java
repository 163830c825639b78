package com.calvitia.sdk.u406u4c0u4cf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import com.calvitia.sdk.context.HostContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A channel whose sound is another package's resource is registered again under the app's own id, its sound read through the resource proxy. */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelHelperTest {

    @Test
    public void resourceSoundChannelIsCopiedUnderTheLiteId() {
        Context context = RuntimeEnvironment.getApplication();
        HostContext.init(context);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel plain = new NotificationChannel("plain", "Plain", NotificationManager.IMPORTANCE_DEFAULT);
        plain.setSound(null, null);
        manager.createNotificationChannel(plain);
        assertNull(EditorInfo.createChannel(context, "plain", "Plain"));

        NotificationChannel chat = new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_DEFAULT);
        Uri sound = Uri.parse("android.resource://com.game/raw/ding");
        chat.setSound(sound, null);
        manager.createNotificationChannel(chat);

        String id = EditorInfo.createChannel(context, "chat", "Chat");
        String pkg = context.getPackageName();
        assertEquals("__lite__" + pkg + "chat", id);
        Uri proxied = manager.getNotificationChannel(id).getSound();
        assertEquals(pkg + ".cp_resource", proxied.getAuthority());
        assertEquals("com.game", proxied.getPathSegments().get(1));
    }
}
