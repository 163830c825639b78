package com.calvitia.sdk.reflect.android.app.servertransaction;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_LaunchActivityItem {

    public static Class<?> TYPE = ClassDef.init(Ref_LaunchActivityItem.class, "android.app.servertransaction.LaunchActivityItem");

    public static FieldDef<android.app.IActivityClientController> mActivityClientController;

    public static FieldDef<android.content.pm.ActivityInfo> mInfo;

    public static FieldDef<android.content.Intent> mIntent;

    public static FieldDef<android.os.Bundle> mState;
}
