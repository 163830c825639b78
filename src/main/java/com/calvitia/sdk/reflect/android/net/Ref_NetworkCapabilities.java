package com.calvitia.sdk.reflect.android.net;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_NetworkCapabilities {

    public static Class<?> TYPE = ClassDef.init(Ref_NetworkCapabilities.class, "android.net.NetworkCapabilities");

    public static MethodDef<android.net.NetworkCapabilities> setSingleUid;
}
