package com.calvitia.sdk.reflect.android.app.servertransaction;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_ClientTransaction {

    public static Class<?> TYPE = ClassDef.init(Ref_ClientTransaction.class, "android.app.servertransaction.ClientTransaction");

    public static FieldDef<java.util.List<android.app.servertransaction.ClientTransactionItem>> mActivityCallbacks;

    public static FieldDef<android.os.IBinder> mActivityToken;

    public static FieldDef<android.app.servertransaction.ActivityLifecycleItem> mLifecycleStateRequest;
}
