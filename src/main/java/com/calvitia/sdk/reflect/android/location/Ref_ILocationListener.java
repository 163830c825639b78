package com.calvitia.sdk.reflect.android.location;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_ILocationListener {

    public static Class<?> TYPE = ClassDef.init(Ref_ILocationListener.class, "android.location.ILocationListener");

    public static MethodDef<Void> onLocationChanged;
}
