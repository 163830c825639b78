package com.calvitia.sdk.application;

import android.app.Notification;

/**
 * Intercepts notifications.
 */
public abstract class NotificationInterceptor implements Activity {

  /**
   * @param pkg The package name
   * @param tag The tag of Notification object
   * @param id The id of Notification object
   * @param notification The notification object
   * @return {@code true} if you intercept this notification
   */
  public boolean shouldInterceptNotification(String pkg, String tag, int id, Notification notification) throws Exception {
    // Tag and id are dropped and the legacy overload decides, so subclasses that override only the
    // legacy method still take effect.
    return shouldInterceptNotificationLegacy(pkg, notification);
  }

  /**
   * @param pkg The package name
   * @param notification The notification object
   * @return {@code true} if you intercept this notification
   */
  @Deprecated
  public boolean shouldInterceptNotificationLegacy(String pkg, Notification notification) throws Exception {
    // False lets the notification through.
    return false;
  }
}
