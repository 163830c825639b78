package com.calvitia.sdk.u406u4c0u4cf;

import android.app.Activity;

/**
 * Fixes the Instrumentation (InstrumentationLiteApp) runs on each activity of the virtual app before
 * its onCreate ({@code d} only when the host is the main package). The tree names them only by
 * letters and nothing in it says what they change, so here they change nothing.
 */
public class BufferedInputStream {

    public static void a(Activity activity) {
    }

    public static void d(Activity activity) {
    }
}
