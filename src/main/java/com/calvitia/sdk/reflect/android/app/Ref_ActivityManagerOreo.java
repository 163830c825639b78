package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticFieldDef;

public class Ref_ActivityManagerOreo {

    public static Class<?> TYPE = ClassDef.init(Ref_ActivityManagerOreo.class, "android.app.ActivityManager");

    public static StaticFieldDef<android.util.Singleton<android.app.IActivityManager>> IActivityManagerSingleton;
}
