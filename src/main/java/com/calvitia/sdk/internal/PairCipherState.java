package com.calvitia.sdk.internal;

/**
 * Shared state of a hidden-string decoder that works on pairs of characters (the pair, their
 * rows and columns, the position, and the lock held while decoding). It holds no decoding logic.
 */
public class PairCipherState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
}
