package com.calvitia.sdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.calvitia.sdk.application.MethodOverrideHandler;
import com.calvitia.sdk.application.SystemServiceClientProxy;
import com.calvitia.sdk.client.virtualservice.ActionBar;
import com.calvitia.sdk.context.HostContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

/** The start registers, in an app process, the method overrides of the system services the configuration names. */
@RunWith(RobolectricTestRunner.class)
public class MethodOverridesTest {

    static final MethodOverrideHandler HANDLER = new MethodOverrideHandler();

    public static class PackageOverrides extends SystemServiceClientProxy {
        @Override
        public Map<String, MethodOverrideHandler> getMethodOverrides() {
            return Collections.singletonMap("getPackageInfo", HANDLER);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private void startAs(String processName) throws Exception {
        Field holder = Class.forName(HostContext.class.getName() + "$ActionBar").getDeclaredField("INSTANCE");
        holder.setAccessible(true);
        Field initialized = HostContext.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(holder.get(null), false);
        ShadowApplication.setProcessName(processName);
        CalviTia.m(app, false);
    }

    @After
    public void restore() throws Exception {
        LiteConfig.setCurrent(LiteConfig.DEFAULT);
        startAs(app.getPackageName());
    }

    @Test
    public void appProcessGetsTheConfiguredOverrides() throws Exception {
        LiteConfig.setCurrent(new LiteConfig.Builder().addSystemServiceProxy("package", PackageOverrides.class).build());
        startAs(app.getPackageName());
        assertNull(ActionBar.findLiteConfigHandler("package", "getPackageInfo"));

        startAs(app.getPackageName() + ":vlapp01");
        assertSame(HANDLER, ActionBar.findLiteConfigHandler("package", "getPackageInfo"));
        assertSame(HANDLER, ActionBar.findLiteConfigHandler("content;package", "getPackageInfo"));
        assertNull(ActionBar.findLiteConfigHandler("package", "getApplicationInfo"));
    }
}
