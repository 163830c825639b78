/*
 * Creates the host service wrappers in one fixed sequence. Activity services come first, inside
 * their own try, so a failure there is only logged and the rest are still created. Exceptions from
 * the later calls are not caught here.
 */
package com.calvitia.sdk.context.systemservice;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.logger.AppLogger;

public class HostServices {

    public static void initAll() {
        initActivityServices();
        HostPackageManager.createInstance();
        HostAccountManager.init();
        HostContentService.createInstance();
        HostJobScheduler.createInstance();
        HostNotificationManager.createInstance();
        HostShortcutManager.createInstance();
        HostAppWidgetManager.createInstance();
        HostConnectivityManager.createInstance();
    }

    public static void initActivityServices() {
        try {
            HostActivityManager.createInstance();
            // Above 11 it uses the activity client controller; otherwise, above 9, the activity
            // task manager. On older versions only the activity manager is created.
            if (AndroidVersionCompat.isAboveAndroid11()) {
                HostActivityClientController.init();
            } else if (AndroidVersionCompat.isAboveAndroid9()) {
                HostActivityTaskManager.createInstance();
            }
        } catch (Exception exc) {
            AppLogger.warnThrowable(exc);
        }
    }
}
