package com.calvitia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvitia.sdk.application.IContentProviderProxy;
import com.calvitia.sdk.application.MethodOverrideHandler;
import com.calvitia.sdk.context.Fragment;
import com.calvitia.sdk.context.HostContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/** The engine configuration: the host package falls back to the host context; empty authorities are dropped; allowed packages. */
@RunWith(RobolectricTestRunner.class)
public class LiteConfigTest {

    public static class Proxy implements IContentProviderProxy {
        @Override
        public Map<String, MethodOverrideHandler> getMethodOverrides() {
            return Collections.emptyMap();
        }
    }

    @Test
    public void hostPackageFallsBackAndEmptyAuthorityIsDropped() {
        HostContext.init(RuntimeEnvironment.getApplication());
        LiteConfig config = new LiteConfig.Builder()
                .addProviderProxy("", Proxy.class)
                .addProviderProxy("media", Proxy.class)
                .build();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), config.getHostPackageName());
        assertEquals(Collections.singletonMap("media", Proxy.class.getName()), config.getProviderProxies());
        assertEquals("other.host", new LiteConfig.Builder().setHostPackageName("other.host").build().getHostPackageName());
    }

    @After
    public void restoreDefault() {
        LiteConfig.setCurrent(LiteConfig.DEFAULT);
    }

    @Test
    public void onlyNamedPackagesAreAllowed() {
        LiteConfig.setCurrent(new LiteConfig.Builder().setHostPackageName("host").build());
        assertFalse(Fragment.isAllowedPackage("com.other"));
        LiteConfig.setCurrent(new LiteConfig.Builder().setHostPackageName("host").setAllowedPackages("com.other").build());
        assertTrue(Fragment.isAllowedPackage("com.other"));
        assertFalse(Fragment.isAllowedPackage("com.third"));
    }
}
