package com.calvitia.sdk.application;

/**
 * Marks the types a host app implements and hands to the engine (interceptors, delegates,
 * lifecycles).
 */
public interface Activity {
}
