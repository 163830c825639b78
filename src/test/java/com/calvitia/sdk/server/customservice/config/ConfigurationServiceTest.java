package com.calvitia.sdk.server.customservice.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.model.PackageConfiguration;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The configuration service keeps the global and per-package configurations, persisted as JSON. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationServiceTest {

    @Before
    public void init() {
        HostContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearStore() {
        for (String name : new String[] {"configuration", "package_config"}) {
            HostContext.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    @Test
    public void persistedConfigurationsAreReadBackByANewService() {
        ConfigurationManagerService service = new ConfigurationManagerService();
        service.setPackageConfiguration("com.game.kept",
                new PackageConfiguration.Builder().setEnableTraceAnr(true).build(), true);
        service.setPackageConfiguration("com.game.session",
                new PackageConfiguration.Builder().setEnableTraceAnr(true).build(), false);
        service.setConfiguration(new ConfigurationContext.Builder()
                .setPackageBlacklist(Collections.singleton("com.bad")).setSubscribeEventTypes(1000).build(), true);

        ConfigurationManagerService reopened = new ConfigurationManagerService();
        assertTrue(reopened.getPackageConfiguration("com.game.kept").isEnableTraceAnr());
        assertSame(PackageConfiguration.DEFAULT_CONFIG, reopened.getPackageConfiguration("com.game.session"));
        assertEquals(Collections.singletonList("com.bad"), reopened.getConfiguration().getPackageBlacklist());
        assertTrue(reopened.isEventSubscribed(1000));
        assertFalse(reopened.isEventSubscribed(1002));
    }

    @Test
    public void withNothingStoredTheDefaultsApplyAndEveryEventIsSubscribed() {
        ConfigurationManagerService service = new ConfigurationManagerService();
        assertSame(ConfigurationContext.DEFAULT_CONFIG, service.getConfiguration());
        assertSame(PackageConfiguration.DEFAULT_CONFIG, service.getPackageConfiguration("com.game.none"));
        assertTrue(service.isEventSubscribed(1007));
    }
}
