package com.quavizo.app.core;

import android.app.Application;
import android.content.Context;

/**
 * The application base: keeps the application context for code that has none at hand (ToastT).
 */
public class BaseApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
