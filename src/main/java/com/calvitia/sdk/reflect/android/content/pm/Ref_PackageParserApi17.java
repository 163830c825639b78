package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;

public class Ref_PackageParserApi17 {

    public static Class<?> TYPE = ClassDef.init(Ref_PackageParserApi17.class, "android.content.pm.PackageParser");

    public static CtorDef<android.content.pm.PackageParser> ctor;
}
