package com.calvitia.sdk.internal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.calvitia.sdk.server.virtualservice.permission.VirtualPermissionManagerService;

/**
 * Permission rules of the permission service: the storage permissions count as one group (granted
 * only when the host holds all of them), all-files access is checked on its own, and request results
 * go back to an activity in the framework's result intent.
 */
public class PermissionManagerImpl {

    public static final String[] groupedPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private VirtualPermissionManagerService service;

    public static boolean isGroupedPermission(String permission) {
        for (String grouped : groupedPermissions) {
            if (grouped.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isManageStoragePermission(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    public void attach(VirtualPermissionManagerService service) {
        this.service = service;
    }

    /** Results not given are the host's own answers. */
    public Intent buildResultIntent(String[] permissions, int[] grantResults) {
        if (grantResults == null && permissions != null && service != null) {
            grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = service.hostCheckPermission(permissions[i]);
            }
        }
        return new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grantResults);
    }
}
