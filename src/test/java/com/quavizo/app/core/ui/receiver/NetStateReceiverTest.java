package com.quavizo.app.core.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavizo.app.core.tool.NetUtil;
import com.quavizo.app.core.ui.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetStateReceiverTest {

    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventCenter<?> event) {
        events.add(event.getCode());
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void network(Application app, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    @Test
    public void theAppsReceiverPostsNetworkChanges() {
        Application app = RuntimeEnvironment.getApplication();
        network(app, false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(NetStateReceiver.EVENT_NETWORK_DISCONNECTED), events);
        assertFalse(NetStateReceiver.isConnected());

        network(app, true);
        NetStateReceiver.sendConnectivityChange(app);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(NetStateReceiver.EVENT_NETWORK_DISCONNECTED, NetStateReceiver.EVENT_NETWORK_CONNECTED), events);
        assertTrue(NetStateReceiver.isConnected());
        assertEquals(NetUtil.NetType.WIFI, NetStateReceiver.getNetType());
    }
}
