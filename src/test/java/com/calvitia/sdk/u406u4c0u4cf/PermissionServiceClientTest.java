package com.calvitia.sdk.u406u4c0u4cf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** A virtual app built before Android 13 on a newer host gets its storage answer in its own terms. */
@RunWith(RobolectricTestRunner.class)
public class PermissionServiceClientTest {

    @Before
    @After
    public void reset() throws Exception {
        Field field = VirtualClient.class.getDeclaredField("virtualContext");
        field.setAccessible(true);
        field.set(VirtualClient.getInst(), null);
    }

    private static void startApp(int targetSdk) {
        PackageInfo info = new PackageInfo();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.targetSdkVersion = targetSdk;
        Bundle start = new Bundle();
        start.putString("package_name", "com.game");
        start.putParcelable("package_info", info);
        VirtualClient.getInst().initClient(start);
    }

    @Test
    public void mediaGrantsAnswerALegacyAppsStorageRequestAndStayHidden() {
        HostContext.init(RuntimeEnvironment.getApplication());
        PermissionServiceClient client = PermissionServiceClient.getInstance();
        assertFalse(client.needsLegacyStorageFix());
        startApp(32);
        assertTrue(client.needsLegacyStorageFix());

        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
        int[] results = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        Map<String, Integer> answer = client.buildResultMap(asked, results);
        assertEquals(2, answer.size());
        assertEquals(PackageManager.PERMISSION_GRANTED, (int) answer.get(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertEquals(PackageManager.PERMISSION_DENIED, (int) answer.get(Manifest.permission.CAMERA));

        Intent data = client.getResultIntent(asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                data.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        assertArrayEquals(new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED},
                data.getIntArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS));

        startApp(33);
        assertFalse(client.needsLegacyStorageFix());
    }
}
