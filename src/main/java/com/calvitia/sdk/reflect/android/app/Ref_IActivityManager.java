package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.MethodDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_IActivityManager {

    public static Class<?> TYPE = ClassDef.init(Ref_IActivityManager.class, "android.app.IActivityManager");

    public static class Stub {
        public static Class<?> TYPE = ClassDef.init(Stub.class, "android.app.IActivityManager$Stub");

        public static StaticMethodDef<android.app.IActivityManager> asInterface;
    }

    public static MethodDef<Integer> getTaskForActivity;

    public static MethodDef<Integer> startActivity;
}
