package com.calvitia.sdk.reflect.com.android.internal.content;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_NativeLibraryHelperR {

    public static Class<?> TYPE = ClassDef.init(Ref_NativeLibraryHelperR.class, "com.android.internal.content.NativeLibraryHelper");

    public static StaticMethodDef<Integer> copyNativeBinariesForSupportedAbi;
}
