package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.MethodDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

/**
 * PackageParser's members. The per-release mirrors (Api16 ... Pie) that callers name extend this class and
 * share its binding: each call picks the overload its arguments fit.
 */
public class Ref_PackageParser {

    public static Class<?> TYPE = ClassDef.init(Ref_PackageParser.class, "android.content.pm.PackageParser");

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
