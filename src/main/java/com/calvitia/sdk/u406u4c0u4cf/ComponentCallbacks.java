package com.calvitia.sdk.u406u4c0u4cf;

/**
 * Shared state of the hidden-string decoders that mix a running key (the position, the key chars,
 * and the lock they hold while decoding). It holds no decoding logic.
 */
public class ComponentCallbacks {
    public static final Object lock = new Object();
    public static int index;
    public static char state;
    public static char scratch;
}
