package com.calvitia.sdk.server.virtualservice.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.os.RemoteException;
import android.provider.Settings;

import com.calvitia.sdk.context.HostContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Virtual apps' settings: a stored value shadows the host's setting until it is removed. */
@RunWith(RobolectricTestRunner.class)
public class SettingsProviderServiceTest {

    @Test
    public void overridesShadowTheHostSettingUntilRemoved() throws RemoteException {
        HostContext.init(RuntimeEnvironment.getApplication());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "host-id");
        VirtualSettingsProviderService settings = VirtualSettingsProviderService.getDefault();

        settings.putSettingsString("secure", "android_id", "space-id");
        assertEquals("space-id", settings.getSettingsString("secure", "android_id"));
        settings.putSettingsString("secure", "android_id", null);
        assertEquals("host-id", settings.getSettingsString("secure", "android_id"));

        assertEquals(2, settings.setConfigStringsForPrefix("game/", new java.util.TreeMap<>(
                java.util.Map.of("fps", "60", "hdr", "off"))));
        assertEquals("60", settings.getSettingsString("config", "game/fps"));
    }

    @Test
    public void unknownDomainsAndNullKeysAreRefused() throws RemoteException {
        HostContext.init(RuntimeEnvironment.getApplication());
        VirtualSettingsProviderService settings = new VirtualSettingsProviderService();
        assertFalse(settings.isDomainExist("system"));
        assertThrows(RemoteException.class, () -> settings.getSettingsString("system", "volume"));
        assertThrows(RemoteException.class, () -> settings.putSettingsString("global", null, "1"));
        assertThrows(RemoteException.class, () -> settings.getSettingsString(null, "volume"));
    }
}
