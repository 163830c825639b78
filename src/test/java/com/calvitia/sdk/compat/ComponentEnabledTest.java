package com.calvitia.sdk.compat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.server.virtualservice.pm.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A component's per-user enabled state: an override decides, else the manifest's value. */
@RunWith(RobolectricTestRunner.class)
public class ComponentEnabledTest {

    @Test
    public void overrideDecidesElseManifestValue() {
        HostContext.init(RuntimeEnvironment.getApplication());
        ActivityInfo info = new ActivityInfo();
        info.packageName = "org.example.game";
        info.name = "org.example.game.Main";
        info.enabled = false;
        assertFalse(Fragment.isComponentEnabled(info, 0, 0));

        ActionBar.forUser(0).setState(new ComponentName(info.packageName, info.name), 1);
        assertTrue(Fragment.isComponentEnabled(info, 0, 0));
        ActionBar.forUser(0).setState(new ComponentName(info.packageName, info.name), 2);
        info.enabled = true;
        assertFalse(Fragment.isComponentEnabled(info, 0, 0));
    }
}
