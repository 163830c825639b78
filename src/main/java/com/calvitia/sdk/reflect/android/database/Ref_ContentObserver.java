package com.calvitia.sdk.reflect.android.database;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_ContentObserver {

    public static Class<?> TYPE = ClassDef.init(Ref_ContentObserver.class, "android.database.ContentObserver");

    public static MethodDef<android.database.IContentObserver> getContentObserver;

    public static MethodDef<android.database.IContentObserver> releaseContentObserver;
}
