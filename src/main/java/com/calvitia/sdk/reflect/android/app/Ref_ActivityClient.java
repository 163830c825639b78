package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;
import com.calvitia.sdk.reflect.StaticFieldDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_ActivityClient {

    public static Class<?> TYPE = ClassDef.init(Ref_ActivityClient.class, "android.app.ActivityClient");

    public static class ActivityClientControllerSingleton {
        public static Class<?> TYPE = ClassDef.init(ActivityClientControllerSingleton.class, "android.app.ActivityClient$ActivityClientControllerSingleton");

        public static FieldDef<android.app.IActivityClientController> mKnownInstance;
    }

    public static StaticFieldDef<Object> INTERFACE_SINGLETON;

    public static StaticMethodDef<android.app.IActivityClientController> getActivityClientController;
}
