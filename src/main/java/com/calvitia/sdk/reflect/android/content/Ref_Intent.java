package com.calvitia.sdk.reflect.android.content;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_Intent {

    public static Class<?> TYPE = ClassDef.init(Ref_Intent.class, "android.content.Intent");

    public static MethodDef<android.content.Intent> putExtra;
}
