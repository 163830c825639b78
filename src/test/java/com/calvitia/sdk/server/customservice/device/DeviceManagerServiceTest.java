package com.calvitia.sdk.server.customservice.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.model.DeviceEnvInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device service keeps the space's device environment; only a persisted one outlives the service. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerServiceTest {

    @Before
    public void init() {
        HostContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearStore() {
        HostContext.getApplicationContext().getSharedPreferences("device_env", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static DeviceEnvInfo env(String key, String value) {
        DeviceEnvInfo info = new DeviceEnvInfo();
        info.properties.put(key, value);
        return info;
    }

    @Test
    public void persistedEnvironmentIsReadBackAndUpdatesChangeOnlyTheirProperties() {
        DeviceManagerService service = DeviceManagerService.getDefault();
        DeviceEnvInfo kept = env("MODEL", "Pixel 9");
        kept.properties.put("BRAND", "google");
        service.setDeviceInfo(kept, true);
        service.updateDeviceInfo(env("MODEL", "SM-S928B"));

        assertEquals("SM-S928B", service.getDeviceInfo().properties.get("MODEL"));
        assertEquals("google", service.getDeviceInfo().properties.get("BRAND"));
        DeviceManagerService reopened = new DeviceManagerService();
        assertEquals("Pixel 9", reopened.getDeviceInfo().properties.get("MODEL"));
    }

    @Test
    public void anEnvironmentSetWithoutPersistingIsLostAndNullIsIgnored() {
        DeviceManagerService service = new DeviceManagerService();
        service.setDeviceInfo(env("MODEL", "session"), false);
        service.setDeviceInfo(null, true);
        assertEquals("session", service.getDeviceInfo().properties.get("MODEL"));
        assertTrue(new DeviceManagerService().getDeviceInfo().properties.isEmpty());
    }
}
