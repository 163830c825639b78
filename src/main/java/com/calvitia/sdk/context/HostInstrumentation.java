/*
 * Gets the process-wide Instrumentation once and caches it. It reflectively calls
 * ActivityThread.getInstrumentation on the activity thread object that HostContext holds. If that
 * fails, it falls back to a new Instrumentation, so callers never receive null.
 */
package com.calvitia.sdk.context;

import android.app.Instrumentation;

import com.calvitia.sdk.logger.AppLogger;

import java.lang.reflect.Method;

public class HostInstrumentation {

    private static Instrumentation instrumentation;

    public static Instrumentation getInstrumentation() {
        if (instrumentation == null) {
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method getInstrumentationMethod = activityThreadClass.getMethod("getInstrumentation");
                instrumentation = (Instrumentation) getInstrumentationMethod.invoke(HostContext.getActivityThread());
            } catch (Exception exc) {
                AppLogger.errorThrowable(exc);
            }
        }
        // Reached when reflection threw or returned null. The fallback is cached too, so the
        // reflective lookup is not retried on later calls.
        if (instrumentation == null) {
            instrumentation = new Instrumentation();
        }
        return instrumentation;
    }
}
