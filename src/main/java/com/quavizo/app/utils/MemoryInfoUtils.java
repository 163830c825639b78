/*
 * Reads total device RAM through ActivityManager and uses it to flag high-memory devices.
 */
package com.quavizo.app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public class MemoryInfoUtils {

    /**
     * 判断是否是高配手机
     */
    public static boolean isLargeMemoryDevice(Context context) {
        // Both conditions must hold: API level 28 or higher and more than 7000 MB of total memory.
        return Build.VERSION.SDK_INT > 27 && getTotalMemoryMb(context) > 7000.0D;
    }

    /**
     * 获取总内存 MB：
     */
    public static double getTotalMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Integer division by 1024*1024 truncates the byte count to whole megabytes before the
        // cast to double.
        return (double)(memoryInfo.totalMem / 1048576L);
    }
}
