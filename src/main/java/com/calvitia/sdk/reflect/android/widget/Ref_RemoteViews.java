package com.calvitia.sdk.reflect.android.widget;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;

public class Ref_RemoteViews {

    public static Class<?> TYPE = ClassDef.init(Ref_RemoteViews.class, "android.widget.RemoteViews");

    public static CtorDef<android.widget.RemoteViews> ctor;
}
