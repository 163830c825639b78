package com.calvitia.sdk;

import android.app.Application;
import android.content.Context;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.PendingIntent;

/**
 * The engine's facade: the host app starts the engine here and reaches its client object.
 */
public final class CalviTia {
    /** Directory-type keys for ILiteClient.getPackageFile. */
    public static final String a = ILiteClient.TYPE_SOURCE;
    public static final String b = ILiteClient.TYPE_DATA;
    public static final String c = ILiteClient.TYPE_EXTERNAL_DATA;
    public static final String d = ILiteClient.TYPE_EXTERNAL_OBB;
    public static final String e = ILiteClient.TYPE_SDCARD_EXTERNAL_DATA;
    public static final String f = ILiteClient.TYPE_SDCARD_EXTERNAL_OBB;

    private CalviTia() {
    }

    /** Starts the engine in the host app, with logging off. */
    public static void o(Application application) {
        m(application, false);
    }

    /**
     * Starts the engine: the host context, the log, this process's hooks (by its role) and, in an
     * app process, the method overrides the configuration names.
     */
    public static void m(Context context, boolean enableLog) {
        HostContext.init(context);
        AppLogger.setConfig(new AppLogger.Config(enableLog));
        PendingIntent.init();
        com.calvitia.sdk.client.virtualservice.FragmentManager.registerAll(new com.calvitia.sdk.client.virtualservice.Application());
        com.calvitia.sdk.client.virtualservice.ActionBar.prepareAllProxies();
    }

    /** The client object. */
    public static LiteClient n() {
        return LiteClient.INSTANCE;
    }

    public static LiteClient get() {
        return LiteClient.INSTANCE;
    }

    public static LiteClient getClient() {
        return LiteClient.INSTANCE;
    }
}
