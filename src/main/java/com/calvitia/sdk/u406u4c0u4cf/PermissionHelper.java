package com.calvitia.sdk.u406u4c0u4cf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calvitia.sdk.server.virtualservice.permission.IPermissionManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Storage permission of a virtual app built for a release before 13 on a host on 13 or later: there
 * the media permissions replace READ_EXTERNAL_STORAGE, so storage counts as granted when one of them
 * is, and the media permissions the app never knew are left out of its results.
 */
public final class PermissionHelper {
    public static final Set<String> hiddenPermissions = new HashSet<>(Arrays.asList(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO));

    private IPermissionManager service;

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isStorageGranted(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if ((Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i]) || hiddenPermissions.contains(permissions[i]))
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    void setService(IPermissionManager service) {
        this.service = service;
    }

    /** The result data of a permission request as the platform's request screen returns it, in the app's terms. */
    public Intent buildResultIntent(String[] permissions, int[] grantResults) {
        Map<String, Integer> results = PermissionServiceClient.getInstance().buildResultMap(permissions, grantResults);
        int[] values = new int[results.size()];
        int i = 0;
        for (Integer value : results.values()) {
            values[i++] = value;
        }
        return new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, results.keySet().toArray(new String[0]))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, values);
    }
}
