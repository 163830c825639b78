package com.calvitia.sdk.u406u4c0u4cf;

/**
 * Shared state of the key-times-index string decoders; callers hold lock while they use it.
 */
public class ClipData {
    public static int key;
    public static int index;
    public static final Object lock = new Object();
}
