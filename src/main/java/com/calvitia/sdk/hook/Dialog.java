package com.calvitia.sdk.hook;

/**
 * Shared state of a hidden-string decoder that works on blocks (the block's halves, the position,
 * and the lock held while decoding). Its key and round steps are not written, as no decoder is:
 * they refuse. With the blank payloads of this source they are never reached.
 */
public class Dialog {
    public static final Object lock = new Object();
    public static int position;
    public static int left;
    public static int right;

    public static void updateKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string decoding is not written");
    }

    public static int roundFunction(int half) {
        throw new UnsupportedOperationException("hidden-string decoding is not written");
    }
}
