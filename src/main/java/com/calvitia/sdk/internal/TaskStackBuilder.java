package com.calvitia.sdk.internal;

/**
 * Shared state of the hidden-string decoders (their position, and the lock they hold while
 * decoding). It holds no decoding logic.
 */
public class TaskStackBuilder {
    public static final Object lock = new Object();
    public static int index;
}
