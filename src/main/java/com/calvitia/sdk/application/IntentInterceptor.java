package com.calvitia.sdk.application;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.calvitia.sdk.logger.AppLogger;

/**
 * Used to intercept intent before start new activity.
 * Additionally, you can use this class to intercept host intent resolution.
 */
public abstract class IntentInterceptor implements Activity {
  /**
   * Args key of the request code.
   */
  public static final String KEY_REQUEST_CODE = "args_request_code";
  /**
   * Args key of the result target.
   */
  public static final String KEY_RESULT_TO = "args_result_to";
  /**
   * Args key of the result who.
   */
  public static final String KEY_RESULT_WHO = "args_result_who";
  /**
   * @see #onInterceptStartActivity(Intent, Bundle)
   */
  public static final int START_SUCCESS = com.calvitia.sdk.compat.Activity.START_SUCCESS;
  /**
   * Mirrors the compat constant, so codes from an interceptor compare equal to the values the
   * compat layer uses.
   */
  public static final int START_INTENT_NOT_RESOLVED = com.calvitia.sdk.compat.Activity.START_INTENT_NOT_RESOLVED;

  /**
   * Handle the start on intent before start new activity.
   * Forwards to {@link #onInterceptStartHostActivity(Intent, int)} with request code 0 or -1.
   *
   * @param intent Intent which is used to start new activity.
   * @param hasResult Is the caller of new activity wants result.
   * @return always 0
   */
  @Deprecated
  public Integer onInterceptHostIntent(Intent intent, boolean hasResult) {
    // Any exception from the override is logged and swallowed, so a failing override never aborts
    // the caller.
    try {
      // hasResult true becomes request code 0, false becomes -1.
      onInterceptStartHostActivity(intent, hasResult ? 0 : -1);
    } catch (Exception e) {
      AppLogger.errorThrowable(e);
    }
    // The override's boolean is dropped, so callers of this method always get 0.
    return 0;
  }

  /**
   * @param resolveInfo Found resolve info
   * @param intent Intent to resolve
   * @param resolvedType the MIME type of the intent
   * @param flags Additional option flags to modify the data returned.
   */
  @Deprecated
  public void onInterceptHostResolveIntent(ResolveInfo resolveInfo, Intent intent, String resolvedType, int flags) {
    // The returned ResolveInfo is discarded, so a replacement made by the override has no effect
    // through this method.
    try {
      onInterceptResolveHostIntent(resolveInfo, intent, resolvedType, flags);
    } catch (Exception e) {
      AppLogger.errorThrowable(e);
    }
  }

  /**
   * @return A custom intent for requesting permissions, or {@code null} by default.
   */
  public Intent buildCustomRequestPermissionsIntent(ApplicationInfo applicationInfo, String[] permissions, Intent delegate) {
    // Null means no custom intent is supplied.
    return null;
  }

  /**
   * @param intent Intent which is used to start new activity.
   * @param requestCode Request code, 0 or -1.
   * @return {@code true} if intent handled.
   */
  public boolean onInterceptStartHostActivity(Intent intent, int requestCode) throws Exception {
    return false;
  }

  /**
   * Handle the start on intent before start new activity.
   *
   * @param intent Intent which is used to start new activity.
   * @return {@code true} if intent handled.
   */
  @Deprecated
  public boolean onInterceptStartActivity(Intent intent) throws Exception { return false; }

  /**
   * Handle the start on intent before start new activity.
   *
   * @param intent Intent which is used to start new activity.
   * @param options Activity options.
   * @return {@code null} to handle normally, or {@link #START_SUCCESS} to return succeed.
   */
  public Integer onInterceptStartActivity(Intent intent, Bundle options) throws Exception {
    // The default ignores options and defers to the one-argument overload: true gives
    // START_SUCCESS, false gives null, which means normal handling.
    return onInterceptStartActivity(intent) ?
        START_SUCCESS :
        null;
  }

  /**
   * @param info Found resolve info
   * @param intent Intent to resolve
   * @param resolvedType the MIME type of the intent
   * @param flags Additional option flags to modify the data returned.
   * @return A different ResolveInfo, or {@code null} by default.
   */
  public ResolveInfo onInterceptResolveHostIntent(ResolveInfo info, Intent intent, String resolvedType, int flags) throws Exception {
    // Null keeps the ResolveInfo that was found.
    return null;
  }
}
