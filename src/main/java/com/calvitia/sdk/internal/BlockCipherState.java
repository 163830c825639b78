package com.calvitia.sdk.internal;

/**
 * Shared state of a hidden-string decoder that works on blocks (the block's halves, the position,
 * and the lock held while decoding). Its key and round steps are not written, as no decoder is:
 * they refuse. With the blank payloads of this source they are never reached.
 */
public class BlockCipherState {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    public static void reverseKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string decoding is not written");
    }

    public static int roundFunction(int half) {
        throw new UnsupportedOperationException("hidden-string decoding is not written");
    }
}
