package com.calvitia.sdk.compat;

/**
 * Activity start results, with the values of the framework's ActivityManager.
 */
public class Activity {
    public static final int START_SUCCESS = 0;
    public static final int START_INTENT_NOT_RESOLVED = -91;
}
