package com.calvitia.sdk.reflect.android.net;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_NetworkRequest {

    public static Class<?> TYPE = ClassDef.init(Ref_NetworkRequest.class, "android.net.NetworkRequest");

    public static FieldDef<android.net.NetworkCapabilities> networkCapabilities;
}
