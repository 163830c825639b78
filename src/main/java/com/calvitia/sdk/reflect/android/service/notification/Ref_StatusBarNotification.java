package com.calvitia.sdk.reflect.android.service.notification;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_StatusBarNotification {

    public static Class<?> TYPE = ClassDef.init(Ref_StatusBarNotification.class, "android.service.notification.StatusBarNotification");

    public static FieldDef<Integer> id;

    public static FieldDef<java.lang.String> tag;
}
