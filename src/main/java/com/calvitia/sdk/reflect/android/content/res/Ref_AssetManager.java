package com.calvitia.sdk.reflect.android.content.res;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_AssetManager {

    public static Class<?> TYPE = ClassDef.init(Ref_AssetManager.class, "android.content.res.AssetManager");

    public static MethodDef<Integer> addAssetPath;

    public static CtorDef<android.content.res.AssetManager> ctor;
}
