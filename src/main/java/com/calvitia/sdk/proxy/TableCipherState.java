package com.calvitia.sdk.proxy;

/**
 * Shared state of a hidden-string decoder of this package (its position, the pair it works on and
 * the lock it holds while decoding). It holds no decoding logic.
 */
public class TableCipherState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
}
