package com.calvitia.sdk.compat;

import android.app.ActivityClient;
import android.content.Intent;
import android.os.IBinder;

import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityManagerNative;

/**
 * Activity start results, with the values of the framework's ActivityManager, and the system's
 * finish of an activity record.
 */
public class Activity {
    public static final int START_SUCCESS = 0;
    public static final int START_INTENT_NOT_RESOLVED = -91;

    /** Asks the system to finish the activity of the token, as Activity.finish does. */
    public static boolean finishActivity(IBinder token, int resultCode, Intent resultData, int finishTask) {
        if (AndroidVersionCompat.isAtLeastS()) {
            return ActivityClient.getInstance().finishActivity(token, resultCode, resultData, finishTask);
        }
        Object result = RefHelper.callMethod(Ref_ActivityManagerNative.getDefault.invoke(), "finishActivity", token, resultCode, resultData, finishTask);
        return Boolean.TRUE.equals(result);
    }
}
