package com.calvitia.sdk.reflect.android.os;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_Parcel {

    public static Class<?> TYPE = ClassDef.init(Ref_Parcel.class, "android.os.Parcel");

    public static MethodDef<Object> readParcelableCreator;

    public static MethodDef<Void> writeParcelableCreator;
}
