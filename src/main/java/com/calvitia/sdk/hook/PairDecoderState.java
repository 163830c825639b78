package com.calvitia.sdk.hook;

/**
 * Shared state of one of ActivityManagerHook's hidden-string decoders (the current pair, its rows and columns in the key table, its position, and
 * the lock it holds while decoding). It holds no decoding logic.
 */
public class PairDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int row1;
    public static int col1;
    public static int row2;
    public static int col2;
}
