/*
 * Static permission checks and requests that treat devices below API 23 as holding every
 * permission from install time. getDeniedPermissions filters a list down to the permissions not
 * granted, and requestPermissions asks the activity for them under a request code.
 */
package com.quavizo.app.core.ui.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionUtil {

    /**
     * 判断哪些权限未授予
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        /*API级别23以下，在安装时默认授予权限*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects in input order each permission not granted; for example, {CAMERA, LOCATION}
            // with only CAMERA granted yields {LOCATION}.
            ArrayList<String> deniedPermissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permission);
                }
            }
            if (deniedPermissionList.size() > 0) {
                return deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
            }
        }
        // Null, never an empty array, means nothing is denied, and it is also returned on every
        // device below API 23.
        return null;
    }

    /**
     * 判断是否拥有指定权限
     *
     * @param context context
     * @param per     per
     * @return 是否拥有指定权限
     */
    public static boolean hasPermission(Context context, String per) {
        // Defaults to true so that devices below API 23 report the permission as held.
        boolean hasPer = true;
        /*API级别23以下，在安装时默认授予权限*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPer = context.checkSelfPermission(per) == PackageManager.PERMISSION_GRANTED;
        }
        return hasPer;
    }


    /**
     * 申请权限
     */
    public static void requestPermissions(Activity activity, String[] deniedPermissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 nothing is requested and no result callback follows.
            ActivityCompat.requestPermissions(activity, deniedPermissions, requestCode);
        }
    }


}
