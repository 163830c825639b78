package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_ApplicationInfo {

    public static Class<?> TYPE = ClassDef.init(Ref_ApplicationInfo.class, "android.content.pm.ApplicationInfo");

    public static FieldDef<java.lang.String> primaryCpuAbi;
}
