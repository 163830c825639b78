package com.calvitia.sdk.reflect.android.appwidget;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_AppWidgetProviderInfo {

    public static Class<?> TYPE = ClassDef.init(Ref_AppWidgetProviderInfo.class, "android.appwidget.AppWidgetProviderInfo");

    public static FieldDef<android.content.pm.ActivityInfo> providerInfo;
}
