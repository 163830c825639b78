package com.calvitia.sdk.hook;

/**
 * Shared state of one of ActivityManagerHook's hidden-string decoders (its position and the length of the input, and
 * the lock it holds while decoding). It holds no decoding logic.
 */
public class TableDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static int length;
}
