package com.calvitia.sdk.reflect.android.os;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticFieldDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_ServiceManager {

    public static Class<?> TYPE = ClassDef.init(Ref_ServiceManager.class, "android.os.ServiceManager");

    public static StaticMethodDef<android.os.IBinder> checkService;

    public static StaticMethodDef<android.os.IServiceManager> getIServiceManager;

    public static StaticMethodDef<android.os.IBinder> getService;

    public static StaticFieldDef<java.util.Map<java.lang.String, android.os.IBinder>> sCache;
}
