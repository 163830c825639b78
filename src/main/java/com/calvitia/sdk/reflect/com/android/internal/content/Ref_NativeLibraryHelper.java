package com.calvitia.sdk.reflect.com.android.internal.content;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_NativeLibraryHelper {

    public static Class<?> TYPE = ClassDef.init(Ref_NativeLibraryHelper.class, "com.android.internal.content.NativeLibraryHelper");

    public static class Handle {
        public static Class<?> TYPE = ClassDef.init(Handle.class, "com.android.internal.content.NativeLibraryHelper$Handle");

        public static StaticMethodDef<Object> create;

        public static FieldDef<Boolean> extractNativeLibs;
    }

    public static StaticMethodDef<Integer> copyNativeBinaries;

    public static StaticMethodDef<Integer> copyNativeBinariesForSupportedAbi;
}
