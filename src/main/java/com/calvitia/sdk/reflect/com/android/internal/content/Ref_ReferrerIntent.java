package com.calvitia.sdk.reflect.com.android.internal.content;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_ReferrerIntent {

    public static Class<?> TYPE = ClassDef.init(Ref_ReferrerIntent.class, "com.android.internal.content.ReferrerIntent");

    public static CtorDef<com.android.internal.content.ReferrerIntent> ctor;

    public static FieldDef<java.lang.String> mReferrer;
}
