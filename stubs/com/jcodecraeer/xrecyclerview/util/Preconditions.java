package com.jcodecraeer.xrecyclerview.util;

/** Stand-in (the XRecyclerView utility is not served): argument checks. */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
