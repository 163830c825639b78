package com.calvitia.sdk.hook;

/**
 * Shared state of one of ActivityManagerHook's hidden-string decoders (its position in the char pairs, and
 * the lock it holds while decoding). It holds no decoding logic.
 */
public class TeaDecoderState {
    public static final Object lock = new Object();
    public static int index;
}
