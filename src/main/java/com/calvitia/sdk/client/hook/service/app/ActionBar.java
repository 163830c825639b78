/*
 * Holds two method proxies built on the PackageManager hook base. RecentTaskInfoProxy lets the
 * hooked call run first, looks up the returned task's id in WindowInsets and, when a record
 * exists, overwrites the RecentTaskInfo's top, base and original activities and its base intent
 * with the recorded values. Application passes the arguments to PackageManager.extractFirstString
 * before handing over to the base beforeCall. Each proxy keeps its own pair of static counters,
 * which are updated modulo 128 on each call.
 */
package com.calvitia.sdk.client.hook.service.app;

import android.app.ActivityManager;
import android.os.Build;

import com.calvitia.sdk.server.virtualservice.am.AppTaskInfo;
import com.calvitia.sdk.u406u4c0u4cf.PackageManager;
import com.calvitia.sdk.u406u4c0u4cf.WindowInsets;

import java.lang.reflect.Method;

public class ActionBar {

    /**
     * Post-processes RecentTaskInfo results so that their activity and intent fields come from
     * WindowInsets' task records instead of the values the system returned.
     */
    static class RecentTaskInfoProxy extends PackageManager {
        private static int lastCount = 1;
        private static int callCount;

        @Override
        public Object call(Object obj, Method method, Object[] objArr) throws Throwable {
            ActivityManager.RecentTaskInfo taskInfo = (ActivityManager.RecentTaskInfo) super.call(obj, method, objArr);
            // The task id keys the lookup. A null record sets i2 to 64, which skips all field
            // copying below.
            AppTaskInfo taskInfo3 = WindowInsets.getInstance().getTaskInfo3(taskInfo.id);
            int i2 = 74;
            if (taskInfo3 == null) {
                i2 = 64;
            }
            if (i2 != 64) {
                copyActivities:
                {
                    // topActivity and baseActivity are copied only on API 23 or later. A Throwable
                    // during this copy leaves the labelled block, but origActivity and baseIntent
                    // are still copied afterwards.
                    if ((Build.VERSION.SDK_INT >= 23 ? 'Z' : (char) 21) == 'Z') {
                        // These fields may be missing on older releases
                        try {
                            taskInfo.topActivity = taskInfo3.topActivity;
                            taskInfo.baseActivity = taskInfo3.baseActivity;
                        } catch (Throwable e) {
                            break copyActivities;
                        }
                        int i3 = callCount + 35;
                        lastCount = i3 % 128;
                        int i4 = i3 % 2;
                    }
                }
                try {
                    // origActivity takes the record's baseActivity. If either copy throws, the
                    // partly updated taskInfo is returned as it stands.
                    taskInfo.origActivity = taskInfo3.baseActivity;
                    taskInfo.baseIntent = taskInfo3.baseIntent;
                } catch (Throwable e) {
                    return taskInfo;
                }
                int i5 = lastCount + 21;
                callCount = i5 % 128;
                int i6 = i5 % 2;
                return taskInfo;
            }
            int i7 = callCount + 71;
            lastCount = i7 % 128;
            if (i7 % 2 != 0) {
                return taskInfo;
            }
            throw null;
        }
    }

    /**
     * Adds one step before the base beforeCall: the argument array is passed to
     * extractFirstString, and the base result alone is returned.
     */
    static class Application extends PackageManager {
        private static int lastCount = 1;
        private static int callCount;

        @Override
        public boolean beforeCall(Object obj, Method method, Object[] objArr) {
            int i = lastCount + 75;
            callCount = i % 128;
            int i1 = i % 2;
            PackageManager.extractFirstString(objArr);
            boolean result = super.beforeCall(obj, method, objArr);
            int i2 = lastCount + 117;
            callCount = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }
    }
}
