package com.calvitia.sdk.client.hook.service.am;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;

import com.calvitia.sdk.client.hook.service.app.InstrumentationLiteApp;

/**
 * The configuration changes an activity of the virtual app sees. Below API 31 the platform reports
 * a screen-size change only when it crosses one of the sizes the app's resources are qualified by
 * (the app's size configurations, recorded when its Application is created); the host's platform
 * doesn't know the app's resources, so the client filters the same way.
 */
public class TaskDescription {

    /** The size configurations (width, height, smallest-width qualifiers) of an app's resources. */
    public static Configuration[] i(Resources resources) {
        return resources.getSizeConfigurations();
    }

    /**
     * The public changes from current to next; without recorded sizes for the activity's package
     * every size change counts, else only one that crosses a qualified size.
     */
    public static int computeConfigChanges(Configuration current, Configuration next, IBinder token, Activity activity) {
        int changes = current.diffPublicOnly(next);
        Configuration[] sizes = InstrumentationLiteApp.getDefault().getSizeConfiguration(activity.getPackageName());
        if (sizes == null) {
            return changes;
        }
        boolean width = false, height = false, smallest = false;
        for (Configuration size : sizes) {
            width |= crosses(size.screenWidthDp, current.screenWidthDp, next.screenWidthDp);
            height |= crosses(size.screenHeightDp, current.screenHeightDp, next.screenHeightDp);
            smallest |= crosses(size.smallestScreenWidthDp, current.smallestScreenWidthDp, next.smallestScreenWidthDp);
        }
        if (!width && !height) {
            changes &= ~ActivityInfo.CONFIG_SCREEN_SIZE;
        }
        if (!smallest) {
            changes &= ~ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE;
        }
        return changes;
    }

    private static boolean crosses(int threshold, int from, int to) {
        return threshold > 0 && (from < threshold) != (to < threshold);
    }
}
