package com.calvitia.sdk.reflect.android.app.job;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.FieldDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_JobWorkItem {

    public static Class<?> TYPE = ClassDef.init(Ref_JobWorkItem.class, "android.app.job.JobWorkItem");

    public static CtorDef<android.app.job.JobWorkItem> ctor;

    public static MethodDef<android.content.Intent> getIntent;

    public static FieldDef<Integer> mDeliveryCount;

    public static FieldDef<java.lang.Object> mGrants;

    public static FieldDef<Integer> mWorkId;
}
