package com.quavizo.app.core.ui.permission;

/**
 * Supplies what to request and the code that ties the result back.
 */
public interface PermissionInterface {

    /**
     * 申请权限的回调 ID
     *
     * @return requestCode
     */
    int getRequestCode();

    /**
     * 所需的全部权限
     *
     * @return permissions
     */
    String[] getPermissions();

    /**
     * 权限被允许
     */
    void onPermissionsGranted();

    /**
     * 权限被拒绝
     */
    void onPermissionsDenied();
}
