/*
 * Runs a runtime-permission request for an activity, or for a fragment's activity, with a
 * PermissionInterface supplying the permission list, the request code and the result callbacks.
 * requestPermissions asks only for the permissions not yet granted, or reports success at once
 * when none are missing. The host must then forward its own onRequestPermissionsResult to this
 * helper, which matches the request code and calls back granted or denied.
 */
package com.quavizo.app.core.ui.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;

public class PermissionHelper {

    private PermissionInterface permissionInterface;

    private Activity activity;

    /**
     * Activity Helper
     */
    public PermissionHelper(@NonNull Activity activity, @NonNull PermissionInterface permissionInterface) {
        this.activity = activity;
        this.permissionInterface = permissionInterface;
    }

    /**
     * Fragment Helper
     */
    public PermissionHelper(@NonNull Fragment fragment, @NonNull PermissionInterface permissionInterface) {
        // Captures the host activity once; a fragment that is not yet attached gives null here.
        this.activity = fragment.getActivity();
        this.permissionInterface = permissionInterface;
    }

    /**
     * 申请权限
     */
    public void requestPermissions() {
        String[] params = permissionInterface.getPermissions();

        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(activity, params);

        // PermissionUtil returns null both when every permission is granted and below API 23, so
        // either case goes straight to the granted callback.
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            PermissionUtil.requestPermissions(activity, deniedPermissions, permissionInterface.getRequestCode());
        } else {
            permissionInterface.onPermissionsGranted();
        }
    }

    /**
     * 在Activity或Fragment中调用
     */
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionInterface.getRequestCode()) {
            // An empty result array counts as denied.
            boolean isGranted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                // A single denied entry makes the whole request denied; each result is logged at
                // error level whatever its outcome.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Logger.e("权限" + permissions[i] + "申请失败");
                    isGranted = false;
                } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Logger.e("权限" + permissions[i] + "申请成功");
                }
            }
            if (isGranted) {
                permissionInterface.onPermissionsGranted();
            } else {
                permissionInterface.onPermissionsDenied();
            }
            // True tells the caller the result belonged to this helper; false means it carried
            // another request code.
            return true;
        }

        return false;
    }

}
