package com.calvitia.sdk.server.virtualservice.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.calvitia.sdk.context.HostContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Receivers the apps of the space register at run time: a matching broadcast finds them until they unregister. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverManagerTest {

    static class Receiver extends IIntentReceiver.Stub {
        @Override
        public void performReceive(Intent intent, int resultCode, String data, Bundle extras, boolean ordered, boolean sticky, int sendingUser) {
        }
    }

    @Test
    public void registeredReceiverMatchesUntilUnregistered() {
        HostContext.init(RuntimeEnvironment.getApplication());
        ReceiverManager manager = new ReceiverManager();
        Receiver receiver = new Receiver();
        manager.registerReceiver("com.game.a", "com.game.a:push", receiver, new IntentFilter("com.game.a.PING"));

        List<ResolveInfo> found = manager.queryReceivers(new Intent("com.game.a.PING"), 0);
        assertEquals(1, found.size());
        assertEquals("com.game.a", found.get(0).activityInfo.packageName);
        assertEquals("com.game.a:push", found.get(0).activityInfo.processName);
        assertTrue(manager.queryReceivers(new Intent("com.game.a.OTHER"), 0).isEmpty());

        manager.unregisterReceiver(receiver);
        assertTrue(manager.queryReceivers(new Intent("com.game.a.PING"), 0).isEmpty());
    }
}
