/*
 * Wraps the utilcode PermissionUtils request flow behind one listener and offers predefined
 * permission groups. requestPermissions first asks PermissionUtils.isGranted about the whole set.
 * If it reports them granted, onGranted is called at once without any prompt. Otherwise a runtime
 * request starts and its result is forwarded to the listener.
 */
package com.quavizo.app.utils;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

public class PermissionHelper {

    /**
     * Receives the outcome of a request; onDenied gets the permanently denied permissions
     * separately from the ordinary denied ones.
     */
    public interface OnPermissionListener {
        void onGranted();

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    /**
     * Private, so storage is requested only through checkStoragePermissions; the other groups are
     * public arrays that callers pass to requestPermissions.
     */
    private static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static String[] phonePermissions = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
    };

    public static String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
    };

    public static String[] calendarPermissions = new String[]{
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR,
    };

    public static void requestPermissions(OnPermissionListener listener, String... permissions) {
        if (!PermissionHelper.arePermissionsGranted(permissions)) {
            // The result arrives asynchronously through this callback; a null listener means the
            // outcome is dropped.
            PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    if (listener != null) {
                        listener.onGranted();
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    if (listener != null) {
                        listener.onDenied(permissionsDeniedForever, permissionsDenied);
                    }
                }
            }).request();
        } else {
            // On the already-granted path onGranted runs synchronously, before requestPermissions
            // returns.
            if (listener != null) {
                listener.onGranted();
            }
        }
    }

    public static boolean arePermissionsGranted(String... permissions) {
        return PermissionUtils.isGranted(permissions);
    }

    public static void checkStoragePermissions(OnPermissionListener listener) {
        requestPermissions(listener, storagePermissions);
    }
}
