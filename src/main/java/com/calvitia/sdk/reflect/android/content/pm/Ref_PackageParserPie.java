package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_PackageParserPie {

    public static Class<?> TYPE = ClassDef.init(Ref_PackageParserPie.class, "android.content.pm.PackageParser");

    public static StaticMethodDef<Void> collectCertificates;
}
