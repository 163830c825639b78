package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_ParceledListSlice {

    public static Class<?> TYPE = ClassDef.init(Ref_ParceledListSlice.class, "android.content.pm.ParceledListSlice");

    public static CtorDef<android.content.pm.ParceledListSlice> ctorQ;

    public static MethodDef<java.util.List> getList;
}
