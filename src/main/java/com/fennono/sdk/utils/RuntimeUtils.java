/*
 * Reports whether the process runs as 64-bit. It uses Process.is64Bit on API 23 and up, and below
 * that calls VMRuntime.getRuntime().is64Bit() through reflection.
 */
package com.fennono.sdk.utils;

import android.os.Build;
import android.os.Process;

import java.lang.reflect.Method;

public class RuntimeUtils {

    /**
     * 获取当前环境是否 64 位
     * @return 是否 64 位
     */
    public static boolean is64Bit() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                return Process.is64Bit();
            }
            Class vmRuntime = Class.forName("dalvik.system.VMRuntime");
            Method getRuntime = vmRuntime.getDeclaredMethod("getRuntime");
            getRuntime.setAccessible(true);
            Object runtime = getRuntime.invoke(null);
            Method is64Bit = vmRuntime.getDeclaredMethod("is64Bit");
            is64Bit.setAccessible(true);
            return (Boolean) is64Bit.invoke(runtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so a failed check is reported as 64-bit.
        return true;
    }

}
