package com.calvitia.sdk.internal;

import android.app.Notification;

/**
 * Lets a virtual app's notification through while notifications are enabled for its package in the
 * virtual notification service (LiteNotificationManager.setNotificationsEnabled).
 */
public class NotificationFilter {

    public static NotificationFilter create() {
        return new NotificationFilter();
    }

    public boolean matchesNotification(int id, Notification notification, String packageName) {
        return LiteNotificationManager.getInstance().areNotificationsEnabled(packageName);
    }
}
