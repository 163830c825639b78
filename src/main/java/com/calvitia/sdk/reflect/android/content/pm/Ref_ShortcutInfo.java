package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_ShortcutInfo {

    public static Class<?> TYPE = ClassDef.init(Ref_ShortcutInfo.class, "android.content.pm.ShortcutInfo");

    public static FieldDef<android.content.ComponentName> mActivity;

    public static FieldDef<android.graphics.drawable.Icon> mIcon;

    public static FieldDef<java.lang.String> mPackageName;

    public static MethodDef<Void> setIntents;
}
