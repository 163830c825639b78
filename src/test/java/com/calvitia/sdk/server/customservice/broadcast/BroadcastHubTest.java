package com.calvitia.sdk.server.customservice.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvitia.sdk.context.HostContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The broadcast hub delivers an intent to the receivers registered for its action. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastHubTest {

    private final List<String> received = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent.getAction());
        }
    };

    @Before
    public void init() {
        HostContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registeredReceiverGetsItsActionsUntilUnregistered() {
        BinderBroadcastManagerService hub = BinderBroadcastManagerService.getDefault();
        hub.registerReceiver(receiver, "hub.test.A", "hub.test.B");
        try {
            hub.sendBroadcast(new Intent("hub.test.A"), true);
            hub.sendBroadcast(new Intent("hub.test.C"), true);
            hub.sendBroadcast(new Intent(), true);
            hub.sendBroadcast(new Intent("hub.test.B"), true);
            assertEquals(List.of("hub.test.A", "hub.test.B"), received);
        } finally {
            hub.unregisterReceiver(receiver);
        }
        hub.sendBroadcast(new Intent("hub.test.A"), true);
        assertEquals(2, received.size());
    }

    @Test
    public void binderReceiverGetsAsyncBroadcast() throws Exception {
        BinderBroadcastManagerService hub = BinderBroadcastManagerService.getDefault();
        CountDownLatch latch = new CountDownLatch(1);
        IBroadcastReceiver.Stub stub = new IBroadcastReceiver.Stub() {
            @Override
            public void onReceive(Intent intent) {
                latch.countDown();
            }
        };
        hub.registerReceiver(stub, "hub.test.D");
        try {
            hub.sendBroadcast(new Intent("hub.test.D"), false);
            assertTrue(latch.await(10, TimeUnit.SECONDS));
        } finally {
            hub.unregisterReceiver(stub.asBinder());
        }
    }
}
