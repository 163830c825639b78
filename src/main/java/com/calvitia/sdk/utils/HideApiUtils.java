package com.calvitia.sdk.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Lets this process reach hidden framework members: exempts every signature from the hidden-API checks
 * through VMRuntime.setHiddenApiExemptions, looked up by reflection on reflection. Before Android 9 there are
 * no checks.
 */
public class HideApiUtils {
    private static boolean done;

    public static synchronized boolean bypassHiddenApi() {
        if (done || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return true;
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntime = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntime, "getRuntime", null);
            Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntime, "setHiddenApiExemptions",
                    new Class[]{String[].class});
            setExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
            done = true;
        } catch (Throwable e) {
            done = false;
        }
        return done;
    }
}
