package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.StaticIntFieldDef;

public class Ref_UserInfo {

    public static Class<?> TYPE = ClassDef.init(Ref_UserInfo.class, "android.content.pm.UserInfo");

    public static StaticIntFieldDef FLAG_PRIMARY;

    public static CtorDef<android.content.pm.UserInfo> ctor;
}
