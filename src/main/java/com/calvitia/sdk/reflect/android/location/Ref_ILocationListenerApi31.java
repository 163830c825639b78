package com.calvitia.sdk.reflect.android.location;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_ILocationListenerApi31 {

    public static Class<?> TYPE = ClassDef.init(Ref_ILocationListenerApi31.class, "android.location.ILocationListener");

    public static MethodDef<Void> onLocationChanged;
}
