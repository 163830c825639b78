package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.MethodDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_PackageParserApi21 {

    public static Class<?> TYPE = ClassDef.init(Ref_PackageParserApi21.class, "android.content.pm.PackageParser");

    public static StaticMethodDef<Void> collectCertificates;

    public static CtorDef<android.content.pm.PackageParser> ctor;

    public static StaticMethodDef<android.content.pm.ActivityInfo> generateActivityInfo;

    public static StaticMethodDef<android.content.pm.ApplicationInfo> generateApplicationInfo;

    public static StaticMethodDef<android.content.pm.PackageInfo> generatePackageInfo;

    public static StaticMethodDef<android.content.pm.ProviderInfo> generateProviderInfo;

    public static StaticMethodDef<android.content.pm.ServiceInfo> generateServiceInfo;

    public static MethodDef<android.content.pm.PackageParser.Package> parsePackage;

    public static StaticMethodDef<Object> parsePackageLite;
}
