package com.calvitia.sdk.u406u4c0u4cf;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvitia.sdk.server.ServerBinders;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.server.customservice.broadcast.BinderBroadcastManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastClientTest {

    /** The broadcast client reaches the server's broadcast hub: a broadcast sent through it comes to the receivers registered through it. */
    @Test
    public void broadcastsSentThroughTheClientReachItsReceivers() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        // The server registers its services under hidden names; the client asks for this one.
        ServerBinders.register("user_service_broadcast", BinderBroadcastManagerService.getDefault());

        List<String> received = new ArrayList<>();
        SharedPreferences.getInstance().registerForActions(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, "com.game.PING");
        SharedPreferences.getInstance().sendBroadcastWithFlag(new Intent("com.game.PING"), true);
        SharedPreferences.getInstance().sendBroadcastWithFlag(new Intent("com.game.OTHER"), true);

        assertEquals(Collections.singletonList("com.game.PING"), received);
    }
}
