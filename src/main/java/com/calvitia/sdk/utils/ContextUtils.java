/*
 * Returns the application context when it is a different Application object, otherwise the
 * argument itself; null gives null.
 */
package com.calvitia.sdk.utils;

import android.app.Application;
import android.content.Context;

public class ContextUtils {
    public static Application unwrapApplication(Application application){
        if(application == null){
            return null;
        }
        Context context = application.getApplicationContext();
        if(context instanceof Application && context != application){
            return (Application) context;
        }
        return application;
    }
}
