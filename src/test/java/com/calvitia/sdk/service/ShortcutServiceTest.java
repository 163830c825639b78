package com.calvitia.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.IShortcutService;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.os.Binder;
import android.os.IServiceManager;
import android.os.ServiceManager;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostShortcutManager;
import com.calvitia.sdk.model.PackageConfiguration;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A virtual app's dynamic shortcuts go to the host's shortcut service only when its package configuration allows them. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutServiceTest {

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void forgetTheHostService() throws Exception {
        setStatic(ServiceManager.class, "sServiceManager", null);
        setStatic(HostShortcutManager.class, "instance", null);
    }

    @Test
    public void dynamicShortcutsNeedTheConfigurationsConsent() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        List<String> added = new ArrayList<>();
        Binder shortcuts = new Binder();
        shortcuts.attachInterface((IShortcutService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IShortcutService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addDynamicShortcuts")) {
                        added.add((String) args[0]);
                        return true;
                    }
                    return null;
                }), "android.content.pm.IShortcutService");
        setStatic(ServiceManager.class, "sServiceManager", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IServiceManager.class}, (proxy, method, args) -> "shortcut".equals(args[0]) ? shortcuts : null));
        setStatic(HostShortcutManager.class, "instance", null);
        String host = HostContext.getPackageName();
        ParceledListSlice<ShortcutInfo> list = new ParceledListSlice<>(Collections.emptyList());

        assertFalse(ShortcutService.getInstance().addDynamicShortcuts("com.game", list));
        assertTrue(added.isEmpty());

        ConfigurationManagerService.getDefault().setPackageConfiguration(host,
                new PackageConfiguration.Builder(PackageConfiguration.DEFAULT_CONFIG).setAllowCreateDynamicShortcut(true).build(), false);
        try {
            assertTrue(ShortcutService.getInstance().addDynamicShortcuts("com.game", list));
            assertEquals(Collections.singletonList("com.game"), added);
        } finally {
            ConfigurationManagerService.getDefault().setPackageConfiguration(host, PackageConfiguration.DEFAULT_CONFIG, false);
        }
    }
}
