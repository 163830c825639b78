/*
 * Reports whether an activity is still usable, treating null, finishing, or (from API 17)
 * destroyed activities as invalid.
 */
package com.quavizo.app.utils;

import android.app.Activity;
import android.os.Build;

public class LifeUtil {

    public static boolean isActivityValid(Activity activity) {
        if (null == activity) {
            return false;
        }
        // isDestroyed exists only from API 17, so older releases check finishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        } else {
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
