package com.calvitia.sdk.reflect.android.content.res;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.MethodParams;

public class Ref_CompatibilityInfo {

    public static Class<?> TYPE = ClassDef.init(Ref_CompatibilityInfo.class, "android.content.res.CompatibilityInfo");

    @MethodParams({"android.content.pm.ApplicationInfo", "int", "int", "boolean"})
    public static CtorDef<android.content.res.CompatibilityInfo> ctor;

    @MethodParams({"android.content.pm.ApplicationInfo", "int", "int", "boolean", "float"})
    public static CtorDef<android.content.res.CompatibilityInfo> ctorLG;
}
