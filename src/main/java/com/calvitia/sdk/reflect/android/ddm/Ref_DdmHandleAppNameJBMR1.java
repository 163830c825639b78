package com.calvitia.sdk.reflect.android.ddm;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_DdmHandleAppNameJBMR1 {

    public static Class<?> TYPE = ClassDef.init(Ref_DdmHandleAppNameJBMR1.class, "android.ddm.DdmHandleAppName");

    public static StaticMethodDef<Void> setAppName;
}
