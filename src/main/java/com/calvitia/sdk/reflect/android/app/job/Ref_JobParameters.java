package com.calvitia.sdk.reflect.android.app.job;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_JobParameters {

    public static Class<?> TYPE = ClassDef.init(Ref_JobParameters.class, "android.app.job.JobParameters");

    public static FieldDef<android.os.IBinder> callback;

    public static FieldDef<Integer> jobId;
}
