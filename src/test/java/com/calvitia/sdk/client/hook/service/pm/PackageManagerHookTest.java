package com.calvitia.sdk.client.hook.service.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calvitia.sdk.server.ServerBinders;
import com.calvitia.sdk.CalviTia;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.internal.HookRegistry;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.servicehook.ServiceHookManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** The package hook a virtual app's process installs answers its package queries from the virtual package service. */
@RunWith(RobolectricTestRunner.class)
public class PackageManagerHookTest {

    private static final String GUEST = "com.example.guest";
    private Object hostPackageManager;

    @Before
    public void installGuestAndHooks() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        hostPackageManager = RefHelper.getStaticObjectField(ActivityThread.class, "sPackageManager");
        // The server registers its services under hidden names: the test registers them.
        ServerBinders.register("package", VirtualPackageManagerService.getDefault());
        ServerBinders.register("user_service_permission", VirtualPermissionManagerService.getDefault());
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "guest.apk");
        try (InputStream in = getClass().getResourceAsStream("/apk/guest.apk")) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        CalviTia.n().installPackage(apk.getPath(), null);
        // Robolectric's package manager of ActivityThread has no binder: the device's is stood in for by one that knows nothing.
        RefHelper.setStaticObjectField(ActivityThread.class, "sPackageManager", new IPackageManager.Default());
        ServiceHookManager.services.clear();
        HookRegistry.registerServiceHooks();
    }

    @After
    public void uninstall() throws Exception {
        for (String name : new String[]{"virtualContext", "packageInfo", "application"}) {
            Field field = VirtualClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(VirtualClient.getInst(), null);
        }
        RefHelper.setStaticObjectField(ActivityThread.class, "sPackageManager", hostPackageManager);
        CalviTia.n().uninstallPackage(GUEST, null);
    }

    @Test
    public void hookedPackageManagerListsTheSpacesPackages() throws Exception {
        IPackageManager pm = (IPackageManager) RefHelper.getStaticObjectField(ActivityThread.class, "sPackageManager");
        assertSame(ServiceHookManager.getInterface(PackageManagerStub.SERVICE_NAME), pm);

        List<PackageInfo> installed = pm.getInstalledPackages(0L, 0).getList();
        assertEquals(1, installed.size());
        assertEquals(GUEST, installed.get(0).packageName);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getApplicationEnabledSetting(GUEST, 0));
    }

    /** A receiver the app enables at run time, in the process that runs it, gets registered with the host for its filters. */
    @Test
    public void enablingAReceiverRegistersItInItsProcess() throws Exception {
        Bundle args = new Bundle();
        args.putString("package_name", GUEST);
        args.putString("process_name", GUEST);
        args.putInt("uid", 10123);
        args.putParcelable("package_info", PackageManagerClient.getInstance().getPackageInfo4(GUEST, 0));
        VirtualClient.getInst().initClient(args);
        IPackageManager pm = (IPackageManager) ServiceHookManager.getInterface(PackageManagerStub.SERVICE_NAME);
        ComponentName receiver = new ComponentName(GUEST, GUEST + ".BootReceiver");

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0, 0, GUEST);

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver, 0));
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            registered |= wrapper.getIntentFilter().hasAction(Intent.ACTION_BOOT_COMPLETED);
        }
        assertTrue(registered);
    }
}
