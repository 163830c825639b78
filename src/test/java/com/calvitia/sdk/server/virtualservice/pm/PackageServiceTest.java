package com.calvitia.sdk.server.virtualservice.pm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;

import com.calvitia.sdk.CalviTia;
import com.calvitia.sdk.ILiteClient;
import com.calvitia.sdk.context.Activity;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.HostEnvironment;
import com.calvitia.sdk.context.VirtualPaths;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** Through the client object: an APK installed into the space is listed, launched by its launcher intent, queried by intents, given permission states, and uninstalled; its label, icon, enabled state and files; a downgrade in the old config form. */
@RunWith(RobolectricTestRunner.class)
public class PackageServiceTest {

    @Before
    public void setUp() {
        HostContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void installedPackageIsListedResolvedAndRemoved() throws Exception {
        ILiteClient client = CalviTia.n();
        // the package-added broadcast's action comes from context.AssistContent, whose hidden strings are
        // blank, so the result reports that failure after the package was recorded and listed
        client.installPackage(PackageInstallManagerTest.apk("guest.apk").getPath(), null);
        assertTrue(client.isPackageInstalled("com.example.guest"));
        assertTrue(client.getInstalledPackageNames().contains("com.example.guest"));
        assertEquals(3, client.getPackageInfo("com.example.guest", 0).versionCode);
        assertEquals("com.example.guest.MainActivity", client.getLaunchIntentForPackage("com.example.guest").getComponent().getClassName());
        assertEquals("com.example.guest.SyncService", client.queryIntentServices(new Intent("com.example.guest.SYNC"), null, 0, 0).get(0).serviceInfo.name);
        assertEquals(1, client.queryIntentReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), null, 0, 0).size());
        assertEquals("android.permission.CAMERA", client.getDangerousPermissions("com.example.guest")[0]);

        client.setPermissionResults("com.example.guest", new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(PackageManager.PERMISSION_DENIED, client.checkPermission("android.permission.CAMERA", "com.example.guest"));
        Intent result = client.buildPermissionIntent(new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(PackageManager.PERMISSION_GRANTED, result.getIntArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS)[0]);

        client.uninstallPackage("com.example.guest", null);
        assertFalse(client.isPackageInstalled("com.example.guest"));
    }

    @Test
    public void installedPackageAnswersLabelIconStateAndFiles() throws Exception {
        ILiteClient client = CalviTia.n();
        client.installPackage(PackageInstallManagerTest.apk("guest.apk").getPath(), null);
        assertEquals("Guest", client.getPackageLabel("com.example.guest"));
        assertNotNull(client.getApplicationIcon("com.example.guest"));
        assertTrue(client.isPackageEnabled("com.example.guest"));
        client.setApplicationEnabled("com.example.guest", PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        assertFalse(client.isPackageEnabled("com.example.guest"));

        EnvironmentInfo env = client.getPackageEnvironmentInfo("com.example.guest");
        assertEquals(new File(env.dataDir, "shared_prefs/a.xml"), client.getPackageFile("com.example.guest", CalviTia.b, "shared_prefs/a.xml"));
        assertTrue(client.getPackageFile("com.example.guest", CalviTia.a, "base.apk").isFile());
        File cached = client.getDataFile("com.example.guest", "cache/x/y");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        client.clearApplicationCache("com.example.guest");
        assertArrayEquals(new String[0], new File(env.dataDir, "cache").list());
        client.uninstallPackage("com.example.guest", null);
        // the uninstall forgets the disabled state: installed again, the app starts enabled
        client.installPackage(PackageInstallManagerTest.apk("guest.apk").getPath(), null);
        assertTrue(client.isPackageEnabled("com.example.guest"));
        client.uninstallPackage("com.example.guest", null);
    }

    @Test
    public void oldConfigFormAllowsDowngrade() throws Exception {
        // the old form's referrer is the host, whose storage is looked up in the host's package manager, which
        // Robolectric can't reach (no native service manager): the lookup's cache is given the host's storage
        Field cache = Activity.class.getDeclaredField("packageDataCache");
        cache.setAccessible(true);
        Map<String, VirtualPaths> storages = (Map<String, VirtualPaths>) cache.get(null);
        storages.put(HostContext.getPackageName(), HostEnvironment.getDirectories());
        try {
            ILiteClient client = CalviTia.n();
            client.installPackage(PackageInstallManagerTest.apk("guest.apk").getPath(), null);
            client.installPackage(PackageInstallManagerTest.apk("guest-v2.apk").getPath(), new InstallConfig.Builder().setAllowDowngrade(true).build());
            assertEquals(2, client.getPackageInfo("com.example.guest", 0).versionCode);
            client.uninstallPackage("com.example.guest", null);
        } finally {
            storages.remove(HostContext.getPackageName());
        }
    }

    @Test
    public void userStateReadsBackFromParcel() {
        PackageUserStateEx state = new PackageUserStateEx();
        state.hidden = true;
        state.notLaunched = true;
        Parcel parcel = Parcel.obtain();
        try {
            state.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            PackageUserStateEx read = PackageUserStateEx.CREATOR.createFromParcel(parcel);
            assertTrue(read.installed);
            assertTrue(read.hidden);
            assertTrue(read.notLaunched);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void declaredPermissionsAreFoundByNameUntilUninstalled() throws Exception {
        // perms.apk declares the group com.example.perms.group.NOTES and the permission READ_NOTES in it
        ILiteClient client = CalviTia.n();
        client.installPackage(PackageInstallManagerTest.apk("perms.apk").getPath(), null);
        VirtualPackageManagerService pm = VirtualPackageManagerService.getDefault();
        assertEquals("com.example.perms", pm.getPermissionGroupInfo("com.example.perms.group.NOTES", 0).packageName);
        assertEquals("com.example.perms.group.NOTES", pm.getPermissionInfo("com.example.perms.permission.READ_NOTES", 0).group);
        client.uninstallPackage("com.example.perms", null);
        assertNull(pm.getPermissionInfo("com.example.perms.permission.READ_NOTES", 0));
        assertNull(pm.getPermissionGroupInfo("com.example.perms.group.NOTES", 0));
    }
}
