package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_ActivityManagerNative {

    public static Class<?> TYPE = ClassDef.init(Ref_ActivityManagerNative.class, "android.app.ActivityManagerNative");

    public static StaticMethodDef<android.app.IActivityManager> getDefault;
}
