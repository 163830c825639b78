package com.calvitia.sdk.application;

/**
 * Follows the lifecycle of a virtual app's Application.
 */
public interface ApplicationLifecycleDelegate extends Activity {
}
