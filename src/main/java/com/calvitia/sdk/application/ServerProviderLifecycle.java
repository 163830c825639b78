/*
 * Extends Activity with callbacks for provider stop and start.
 */
package com.calvitia.sdk.application;

public interface ServerProviderLifecycle extends Activity {
  void onProviderStop();

  void onProviderStart();
}
