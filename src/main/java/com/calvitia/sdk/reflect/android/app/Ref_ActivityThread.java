package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;
import com.calvitia.sdk.reflect.MethodDef;
import com.calvitia.sdk.reflect.StaticIntFieldDef;

public class Ref_ActivityThread {

    public static Class<?> TYPE = ClassDef.init(Ref_ActivityThread.class, "android.app.ActivityThread");

    public static class ActivityClientRecord {
        public static Class<?> TYPE = ClassDef.init(ActivityClientRecord.class, "android.app.ActivityThread$ActivityClientRecord");

        public static FieldDef<android.app.Activity> activity;

        public static FieldDef<android.content.pm.ActivityInfo> activityInfo;

        public static FieldDef<android.content.res.CompatibilityInfo> compatInfo;

        public static FieldDef<android.content.Intent> intent;

        public static FieldDef<Boolean> isTopResumedActivity;

        public static FieldDef<android.app.LoadedApk> packageInfo;

        public static FieldDef<android.os.PersistableBundle> persistentState;

        public static FieldDef<android.os.Bundle> state;

        public static FieldDef<android.os.IBinder> token;
    }

    public static class H {
        public static Class<?> TYPE = ClassDef.init(H.class, "android.app.ActivityThread$H");

        public static StaticIntFieldDef DISPATCH_PACKAGE_BROADCAST;

        public static StaticIntFieldDef EXECUTE_TRANSACTION;

        public static StaticIntFieldDef LAUNCH_ACTIVITY;

        public static StaticIntFieldDef NEW_INTENT;

        public static StaticIntFieldDef SCHEDULE_CRASH;
    }

    public static class NewIntentData {
        public static Class<?> TYPE = ClassDef.init(NewIntentData.class, "android.app.ActivityThread$NewIntentData");

        public static FieldDef<Object> mIntents;
    }

    public static MethodDef<Object> getLaunchingActivity;

    public static MethodDef<android.app.LoadedApk> getPackageInfoNoCheck;

    public static FieldDef<android.util.ArrayMap<android.os.IBinder, Object>> mActivities;

    public static FieldDef<Object> mH;

    public static FieldDef<android.app.Instrumentation> mInstrumentation;

    public static MethodDef<Void> scheduleRelaunchActivity;

    public static MethodDef<Void> sendActivityResult;
}
