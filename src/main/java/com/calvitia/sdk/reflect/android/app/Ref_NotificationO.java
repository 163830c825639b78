package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_NotificationO {

    public static Class<?> TYPE = ClassDef.init(Ref_NotificationO.class, "android.app.Notification");

    public static FieldDef<java.lang.String> mChannelId;
}
