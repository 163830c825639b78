package com.calvitia.sdk.compat;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostPackageManager;
import com.calvitia.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharedElementCallback {
    private static final int failureThreshold  = 2;
    private static Map<String, Integer>  permissionFailureCounts=new HashMap<>();


    public static boolean needsLegacyPermissionGrant(ApplicationInfo applicationInfo) {
        if (Build.VERSION.SDK_INT >= 23 && HostContext.getTargetSdkVersion() >= 23 && applicationInfo.targetSdkVersion < 23) {
            return true;
        }
        return false;
    }

    public static boolean checkPermissionsGranted(String[] strArr) {
        if (strArr == null) {
            return true;
        }
        for (String str : strArr) {
            if (HostPackageManager.getInstance().checkPermission2(str, HostContext.getPackageName()) != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllGranted(int[] iArr) {
        for (int i : iArr) {
            if (i == -1) {
                return false;
            }
        }
        return true;
    }

    public static boolean anyPermissionRetryable(String[] strArr) {
        try {
            if (strArr == null || strArr.length == 0) {
                return false;
            }
            for (int i = 0; i < strArr.length; i++) {
                Integer num = permissionFailureCounts.get(strArr[i]);
                if (num == null || num.intValue() < failureThreshold) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
            return false;
        }
    }

    public static void recordPermissionResults(String[] strArr, int[] iArr) {
        try {
            if (strArr != null && iArr != null) {
                if (strArr.length == iArr.length) {
                    for (int i = 0; i < iArr.length; i++) {
                        String str = strArr[i];
                        if (-1 == iArr[i]) {
                            Integer num = permissionFailureCounts.get(str);
                            Map<String, Integer> map = permissionFailureCounts;
                            int i2 = 0;
                            if (num != null) {
                                i2 = 1 + num.intValue();
                            }
                            map.put(str, i2);
                        } else {
                            permissionFailureCounts.remove(str);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
    }

    public static Set<String> dangerousPermissions = new HashSet<String>() {
        {
            add("android.permission.READ_CONTACTS");
            add("android.permission.WRITE_CONTACTS");
            add("android.permission.GET_ACCOUNTS");
            add("android.permission.SEND_SMS");
            add("android.permission.RECEIVE_SMS");
            add("android.permission.READ_SMS");
            add("android.permission.RECEIVE_WAP_PUSH");
            add("android.permission.RECEIVE_MMS");
            add("android.permission.READ_PHONE_STATE");
            add("android.permission.CALL_PHONE");
            int i = Build.VERSION.SDK_INT;
            if (i >= 16) {
                add("android.permission.READ_CALL_LOG");
                add("android.permission.WRITE_CALL_LOG");
            }
            add("com.android.voicemail.permission.ADD_VOICEMAIL");
            add("android.permission.USE_SIP");
            add("android.permission.PROCESS_OUTGOING_CALLS");
            add("android.permission.RECORD_AUDIO");
            add("android.permission.ACCESS_FINE_LOCATION");
            add("android.permission.ACCESS_COARSE_LOCATION");
            add("android.permission.CAMERA");
            add("android.permission.READ_CALENDAR");
            add("android.permission.WRITE_CALENDAR");
            add("android.permission.WRITE_EXTERNAL_STORAGE");
            if (i >= 16) {
                add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (i >= 20) {
                add("android.permission.BODY_SENSORS");
            }
        }
    };

    public static String[] filterDangerousPermissions(List<String> list) {
        if (list == null) {
            return null;
        }
        List arrayList = new ArrayList();
        for (String next : list) {
            if (dangerousPermissions.contains(next)) {
                arrayList.add(next);
            }
        }
        return (String[]) arrayList.toArray(new String[0]);
    }
}
