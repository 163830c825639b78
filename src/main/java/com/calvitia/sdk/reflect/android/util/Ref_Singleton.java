package com.calvitia.sdk.reflect.android.util;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_Singleton {

    public static Class<?> TYPE = ClassDef.init(Ref_Singleton.class, "android.util.Singleton");

    public static FieldDef<Object> mInstance;
}
