package com.calvitia.sdk;

import static org.junit.Assert.assertEquals;

import com.calvitia.sdk.application.IContentProviderProxy;
import com.calvitia.sdk.application.MethodOverrideHandler;
import com.calvitia.sdk.context.HostContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/** The engine configuration: the host package falls back to the host context; empty authorities are dropped. */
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
}
