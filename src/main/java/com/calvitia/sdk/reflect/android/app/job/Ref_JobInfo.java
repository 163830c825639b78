package com.calvitia.sdk.reflect.android.app.job;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_JobInfo {

    public static Class<?> TYPE = ClassDef.init(Ref_JobInfo.class, "android.app.job.JobInfo");

    public static FieldDef<android.os.PersistableBundle> extras;

    public static FieldDef<Integer> jobId;

    public static FieldDef<android.content.ComponentName> service;
}
