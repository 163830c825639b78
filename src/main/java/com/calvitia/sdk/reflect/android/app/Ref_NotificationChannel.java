package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_NotificationChannel {

    public static Class<?> TYPE = ClassDef.init(Ref_NotificationChannel.class, "android.app.NotificationChannel");

    public static FieldDef<java.lang.String> mId;
}
