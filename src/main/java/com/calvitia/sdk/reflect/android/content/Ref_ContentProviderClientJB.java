package com.calvitia.sdk.reflect.android.content;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_ContentProviderClientJB {

    public static Class<?> TYPE = ClassDef.init(Ref_ContentProviderClientJB.class, "android.content.ContentProviderClient");

    public static CtorDef<android.content.ContentProviderClient> ctor;

    public static FieldDef<android.content.IContentProvider> mContentProvider;
}
