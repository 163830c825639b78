package com.calvitia.sdk.reflect.android.app.servertransaction;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_NewIntentItem {

    public static Class<?> TYPE = ClassDef.init(Ref_NewIntentItem.class, "android.app.servertransaction.NewIntentItem");

    public static FieldDef<java.util.List<com.android.internal.content.ReferrerIntent>> mIntents;
}
