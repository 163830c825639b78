package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_PackageParserNougat {

    public static Class<?> TYPE = ClassDef.init(Ref_PackageParserNougat.class, "android.content.pm.PackageParser");

    public static StaticMethodDef<Void> collectCertificates;
}
