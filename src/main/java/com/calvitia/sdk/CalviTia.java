package com.calvitia.sdk;

import android.app.Application;
import android.content.Context;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;

/**
 * The engine's facade: the host app starts the engine here and reaches its client object.
 */
public final class CalviTia {
    /** Directory-type keys for ILiteClient.getPackageFile. */
    public static final String a = "TYPE_SOURCE";
    public static final String b = "TYPE_DATA";
    public static final String c = "TYPE_EXTERNAL_DATA";
    public static final String d = "TYPE_EXTERNAL_OBB";
    public static final String e = "TYPE_SDCARD_EXTERNAL_DATA";
    public static final String f = "TYPE_SDCARD_EXTERNAL_OBB";

    private CalviTia() {
    }

    /** Starts the engine in the host app, with logging off. */
    public static void o(Application application) {
        m(application, false);
    }

    /** Starts the engine: the host context and the log. */
    public static void m(Context context, boolean enableLog) {
        HostContext.init(context);
        AppLogger.setConfig(new AppLogger.Config(enableLog));
    }

}
