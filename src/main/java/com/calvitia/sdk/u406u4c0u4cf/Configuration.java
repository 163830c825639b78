package com.calvitia.sdk.u406u4c0u4cf;

import android.app.IActivityClientController;
import android.content.Context;

/**
 * The client's per-activity and per-application fixes that the Instrumentation (InstrumentationLiteApp)
 * runs around onCreate, and the activity-client controller the ActivityThread.mH callback hands the
 * launching activity. The tree names the fixes only by letters and nothing in it says what they
 * change, so here they change nothing; the controller is the hooked one of the activity-client
 * hook, which is not in the build, so it stays null and the platform's own controller is used.
 */
public class Configuration {
    public static IActivityClientController binderStub;

    public static void e0(Context context) {
    }

    public static void B() {
    }

    public static void W() {
    }

    public static void d0() {
    }

    public static void R() {
    }
}
