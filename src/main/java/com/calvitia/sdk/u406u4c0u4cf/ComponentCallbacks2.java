package com.calvitia.sdk.u406u4c0u4cf;

/**
 * Shared state of the hidden-string decoders that look chars up in a table (the position, the
 * length of the input, and the lock they hold while decoding). It holds no decoding logic.
 */
public class ComponentCallbacks2 {
    public static final Object lock = new Object();
    public static int index;
    public static int position;
    public static int length;
}
