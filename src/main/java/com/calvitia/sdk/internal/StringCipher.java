package com.calvitia.sdk.internal;

/**
 * Shared state of the hidden-string decoder of {@link OatCompiler} (the block's halves, the
 * position, and the lock held while decoding). It holds no decoding logic: its key and round
 * steps are not written, as no decoder is, so they refuse.
 */
public class StringCipher {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    public static void transformKey(int[] key) {
        throw new UnsupportedOperationException("hidden-string decoding is not written");
    }

    public static int roundFunction(int half) {
        throw new UnsupportedOperationException("hidden-string decoding is not written");
    }
}
