package com.fennono.sdk.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.model.DeviceEnvInfo;
import com.calvitia.sdk.model.ResultParcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The helper's pass-throughs reach the engine's client object and the services behind it. */
@RunWith(RobolectricTestRunner.class)
public class FennoNoUtilsTest {

    @Before
    public void init() {
        HostContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deviceEnvironmentUpdatesMergeIntoTheSetOne() {
        DeviceEnvInfo info = new DeviceEnvInfo();
        info.properties.put("ro.product.model", "Pixel");
        FennoNoUtils.setDeviceEnv(info);
        DeviceEnvInfo update = new DeviceEnvInfo();
        update.properties.put("ro.product.brand", "google");
        FennoNoUtils.applyDeviceEnv(update, false);
        assertEquals("Pixel", FennoNoUtils.getDeviceEnvInfo().properties.get("ro.product.model"));
        assertEquals("google", FennoNoUtils.getDeviceEnvInfo().properties.get("ro.product.brand"));
    }

    @Test
    public void aBroadcastIntoTheSpaceReachesARegisteredReceiver() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                latch.countDown();
            }
        };
        FennoNoUtils.registerReceiver(receiver, new IntentFilter("utils.test.PING"));
        try {
            FennoNoUtils.dispatchBroadcast(new Intent("utils.test.PING"));
            assertTrue(latch.await(10, TimeUnit.SECONDS));
        } finally {
            FennoNoUtils.unregisterReceiver(receiver);
        }
    }

    @Test
    public void uninstallOfAPackageNotInTheSpaceIsRefused() {
        assertEquals(ResultParcel.CODE_PACKAGE_NOT_FOUND, FennoNoUtils.uninstall("com.game", null).getCode());
    }
}
