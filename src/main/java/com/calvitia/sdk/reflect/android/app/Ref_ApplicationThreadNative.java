package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_ApplicationThreadNative {

    public static Class<?> TYPE = ClassDef.init(Ref_ApplicationThreadNative.class, "android.app.ApplicationThreadNative");

    public static StaticMethodDef<android.os.IInterface> asInterface;
}
