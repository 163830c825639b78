package com.calvitia.sdk.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.calvitia.sdk.application.EventInterceptor;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.model.PackageConfiguration;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Events of a virtual app reach the in-process listeners with the app's identity, as the host configured them. */
@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

    /** The host's interceptor: swallows event 1001. */
    public static class SwallowInstallFailures implements EventInterceptor {
        @Override
        public boolean interceptEvent(int eventId, Bundle extras) {
            return eventId == BinderEvent.EVENT_1001;
        }
    }

    private final List<Integer> received = new ArrayList<>();
    private final CountDownLatch lastArrived = new CountDownLatch(1);
    private Bundle last;
    private final OnReceivedEventListener listener = (id, extras) -> {
        received.add(id);
        if (id == BinderEvent.EVENT_1000) {
            last = extras;
            lastArrived.countDown();
        }
    };

    @After
    public void reset() throws Exception {
        EventDispatcher.removeLocalEventListener(listener);
        ConfigurationManagerService.getDefault().setConfiguration(ConfigurationContext.DEFAULT_CONFIG, false);
        ConfigurationManagerService.getDefault().setPackageConfiguration("com.game", PackageConfiguration.DEFAULT_CONFIG, false);
        Field field = VirtualClient.class.getDeclaredField("virtualContext");
        field.setAccessible(true);
        field.set(VirtualClient.getInst(), null);
    }

    @Test
    public void eventsCarryTheAppAndFollowTheHostsSubscriptionAndInterceptor() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        Bundle start = new Bundle();
        start.putString("package_name", "com.game");
        start.putString("process_name", "com.game:p");
        start.putInt("uid", 10050);
        VirtualClient.getInst().initClient(start);
        ConfigurationManagerService config = ConfigurationManagerService.getDefault();
        config.setConfiguration(new ConfigurationContext.Builder().setSubscribeEventTypes(BinderEvent.EVENT_CRASH).build(), false);
        config.setPackageConfiguration("com.game",
                new PackageConfiguration.Builder().setEventInterceptor(SwallowInstallFailures.class).build(), false);
        EventDispatcher.addLocalEventListener(listener);

        EventDispatcher.dispatchWarning("title", "not subscribed", null);
        EventDispatcher.dispatchCrash("java", Thread.currentThread(), new IllegalStateException("boom"));
        EventDispatcher.dispatch(BinderEvent.EVENT_1001, null);
        EventDispatcher.dispatch(BinderEvent.EVENT_1000, new Bundle());

        assertTrue(lastArrived.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(BinderEvent.EVENT_CRASH, BinderEvent.EVENT_1000), received);
        assertEquals("com.game", last.getString(BinderEvent.KEY_BASE_INFO_PACKAGE_NAME));
        assertEquals("com.game:p", last.getString(BinderEvent.KEY_BASE_INFO_PROCESS_NAME));
        assertEquals(10050, last.getInt(BinderEvent.KEY_BASE_INFO_UID));
        assertEquals(HostContext.getPackageName(), last.getString(BinderEvent.KEY_BASE_INFO_RAW_PACKAGE_NAME));
    }
}
