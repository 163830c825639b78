package com.calvitia.sdk.application;

/**
 * Overrides the device environment that a virtual app sees.
 */
public interface DeviceEnvOverrider extends Activity {
}
