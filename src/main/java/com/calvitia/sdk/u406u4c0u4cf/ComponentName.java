package com.calvitia.sdk.u406u4c0u4cf;

/**
 * Shared state of the hidden-string decoders that read char pairs through a table (the pair, its
 * rows and columns, the position, and the lock they hold while decoding). It holds no decoding logic.
 */
public class ComponentName {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstCol;
    public static int secondRow;
    public static int secondCol;
}
