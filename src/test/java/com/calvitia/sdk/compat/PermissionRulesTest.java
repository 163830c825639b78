package com.calvitia.sdk.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionRulesTest {

    /** Only dangerous permissions are kept, in the package's order. */
    @Test
    public void filtersTheDangerousPermissions() {
        assertArrayEquals(new String[]{"android.permission.CAMERA", "android.permission.READ_CONTACTS"},
                SharedElementCallback.filterDangerousPermissions(Arrays.asList("android.permission.CAMERA",
                        "android.permission.INTERNET", "android.permission.READ_CONTACTS")));
    }

    /** A permission refused again and again stops being asked for; a grant makes it askable again. */
    @Test
    public void repeatedRefusalsStopTheRequest() {
        String[] camera = {"android.permission.CAMERA"};
        int[] refused = {-1};
        for (int i = 0; i < 3; i++) {
            assertTrue(SharedElementCallback.anyPermissionRetryable(camera));
            SharedElementCallback.recordPermissionResults(camera, refused);
        }
        assertFalse(SharedElementCallback.anyPermissionRetryable(camera));
        SharedElementCallback.recordPermissionResults(camera, new int[]{0});
        assertTrue(SharedElementCallback.anyPermissionRetryable(camera));
    }
}
