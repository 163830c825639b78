package com.calvitia.sdk.internal;

/**
 * Shared state of BinderHookInstaller's hidden-string decoder (its position, the current char,
 * the shift, and the lock it holds while decoding). It holds no decoding logic.
 */
public class ShiftDecodeState {
    public static final Object lock = new Object();
    public static int keyA;
    public static char keyB;
    public static int keyC;
}
