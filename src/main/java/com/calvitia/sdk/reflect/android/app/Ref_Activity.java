package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_Activity {

    public static Class<?> TYPE = ClassDef.init(Ref_Activity.class, "android.app.Activity");

    public static FieldDef<android.content.pm.ActivityInfo> mActivityInfo;

    public static FieldDef<Boolean> mFinished;

    public static FieldDef<android.app.Activity> mParent;

    public static FieldDef<Integer> mResultCode;

    public static FieldDef<android.content.Intent> mResultData;
}
