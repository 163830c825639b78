package com.calvitia.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's start: its provider, declared in the :server process, starts the guard service when created. */
@RunWith(RobolectricTestRunner.class)
public class ServerProviderTest {

    @Test
    public void providerInServerProcessStartsGuardService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = app.getPackageManager().getProviderInfo(new ComponentName(app, ServerProvider.class), PackageManager.MATCH_ALL);
        assertEquals(app.getPackageName() + ":server", info.processName);

        Robolectric.buildContentProvider(ServerProvider.class).create(info);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ServerGuardService.class.getName(), started.getComponent().getClassName());
    }
}
