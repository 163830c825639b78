package com.calvitia.sdk.proxy;

/**
 * Shared state of a hidden-string decoder of this package (its position and the lock it holds
 * while decoding). It holds no decoding logic.
 */
public class BlockCipherState {
    public static final Object lock = new Object();
    public static int index;
}
