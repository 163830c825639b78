package com.calvitia.sdk.server.virtualservice.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.calvitia.sdk.CalviTia;
import com.calvitia.sdk.ILiteClient;
import com.calvitia.sdk.context.HostContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Through the client object: an APK installed into the space is listed, launched by its launcher intent, queried by intents, given permission states, and uninstalled. */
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
}
