package com.calvitia.sdk.reflect.android.location;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_LocationRequest {

    public static Class<?> TYPE = ClassDef.init(Ref_LocationRequest.class, "android.location.LocationRequest");

    public static MethodDef<Long> getInterval;

    public static MethodDef<java.lang.String> getProvider;

    public static FieldDef<Boolean> mHideFromAppOps;

    public static FieldDef<java.lang.String> mProvider;

    public static FieldDef<android.os.WorkSource> mWorkSource;
}
