/*
 * A static facade in which each method passes its arguments straight to the same-named static
 * method on WindowId and returns that result, adding no checks or state of its own.
 */
package com.calvitia.sdk.u406u4c0u4cf;

public final class AccessibilityEvent {

    public static byte[] transformBytes(byte[] bytes) {
        return WindowId.transformBytes(bytes);
    }

    public static float[] transformFloats(float[] floats) {
        return WindowId.transformFloats(floats);
    }

    public static short[] transformShorts(short[] shorts) {
        return WindowId.transformShorts(shorts);
    }

    public static void resetWindowState() {
        WindowId.resetWindowState();
    }

    /**
     * dest, destPos, length and newValue reach WindowId.fillInts in the same order.
     */
    public static void fillInts(int[] dest, int destPos, int length, int newValue) {
        WindowId.fillInts(dest, destPos, length, newValue);
    }

    public static void clearWindowState() {
        WindowId.clearWindowState();
    }

    public static void setWindowId(int windowId) {
        WindowId.setWindowId(windowId);
    }
}
