package com.calvitia.sdk.reflect.android.providers;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_Settings {

    public static Class<?> TYPE = ClassDef.init(Ref_Settings.class, "android.provider.Settings");

    public static class Config {
        public static Class<?> TYPE = ClassDef.init(Config.class, "android.provider.Settings$Config");

        public static StaticMethodDef<java.lang.String> getString;
    }
}
