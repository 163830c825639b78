package com.calvitia.sdk.compat;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.calvitia.sdk.reflect.android.os.Ref_BaseBundle;
import com.calvitia.sdk.reflect.android.os.Ref_BundleICS;

public class StateListAnimator {
    public static IBinder getBinderFromIntent(Intent intent, String str) {
        Bundle bundleExtra = intent.getBundleExtra(str);
        if (bundleExtra != null) {
            return getBinderFromBundle(bundleExtra, "binder");
        }
        return null;
    }

    public static void putBinderInBundle(Bundle bundle, String str, IBinder iBinder) {
        bundle.putBinder(str, iBinder);
    }

    public static IBinder getBinderFromBundle(Bundle bundle, String str) {
        return bundle.getBinder(str);
    }

    public static void putBinderInIntent(Intent intent, String str, IBinder iBinder) {
        Bundle bundle = new Bundle();
        putBinderInBundle(bundle, "binder", iBinder);
        intent.putExtra(str, bundle);
    }

    public static void resetParcelledData(Bundle bundle) {
        Parcel obtain = Parcel.obtain();
        obtain.writeInt(0);
        obtain.setDataPosition(0);
        if (Ref_BaseBundle.TYPE != null) {
            Parcel parcel = Ref_BaseBundle.mParcelledData.get(bundle);
            if (parcel != null) {
                parcel.recycle();
            }
            Ref_BaseBundle.mParcelledData.set(bundle, obtain);
        } else if (Ref_BundleICS.TYPE != null) {
            Parcel parcel2 = Ref_BundleICS.mParcelledData.get(bundle);
            if (parcel2 != null) {
                parcel2.recycle();
            }
            Ref_BundleICS.mParcelledData.set(bundle, obtain);
        }
    }
}
