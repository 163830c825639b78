package com.calvitia.sdk.reflect.com.android.internal.infra;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.MethodParams;

public class Ref_AndroidFuture {

    public static Class<?> TYPE = ClassDef.init(Ref_AndroidFuture.class, "com.android.internal.infra.AndroidFuture");

    @MethodParams({})
    public static CtorDef<Object> ctor;

    /** A new, incomplete future, or null where this release lacks the class. */
    public static Object create() {
        return ctor == null ? null : ctor.newInstance();
    }
}
