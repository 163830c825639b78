package com.calvitia.sdk.u406u4c0u4cf;

/**
 * Shared state of the hidden-string decoders that shift, rotate and reverse chars (the position,
 * the current char, the rotation, and the lock they hold while decoding). It holds no decoding logic.
 */
public class PictureInPictureParams {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int shift;
    public static int keyA;
    public static char keyB;
    public static int keyC;
}
