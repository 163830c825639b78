package com.calvitia.sdk.compat;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.android.app.Ref_ApplicationThreadNative;
import com.calvitia.sdk.reflect.android.app.Ref_IApplicationThreadOreo;

public class TaskDescription {
    public static IInterface asApplicationThread(IBinder iBinder) {
        if (AndroidVersionCompat.isAboveOreo()) {
            return Ref_IApplicationThreadOreo.Stub.asInterface.invoke(iBinder);
        }
        return Ref_ApplicationThreadNative.asInterface.invoke(iBinder);
    }
}
