package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_IApplicationThreadOreo {

    public static Class<?> TYPE = ClassDef.init(Ref_IApplicationThreadOreo.class, "android.app.IApplicationThread");

    public static class Stub {
        public static Class<?> TYPE = ClassDef.init(Stub.class, "android.app.IApplicationThread$Stub");

        public static StaticMethodDef<android.app.IApplicationThread> asInterface;
    }
}
