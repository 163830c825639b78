package com.calvitia.sdk.reflect.android.content;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_ContentProviderNative {

    public static Class<?> TYPE = ClassDef.init(Ref_ContentProviderNative.class, "android.content.ContentProviderNative");

    public static StaticMethodDef<android.content.IContentProvider> asInterface;
}
