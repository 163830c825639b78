package com.calvitia.sdk.reflect.android.location;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_GeocoderParams {

    public static Class<?> TYPE = ClassDef.init(Ref_GeocoderParams.class, "android.location.GeocoderParams");

    public static FieldDef<String> mPackageName;

    public static FieldDef<Integer> mUid;

    public static String mPackageName(Object params) {
        return mPackageName == null ? null : mPackageName.get(params);
    }

    public static void mPackageName(Object params, String value) {
        if (mPackageName != null) {
            mPackageName.set(params, value);
        }
    }

    public static int mUid(Object params) {
        Integer uid = mUid == null ? null : mUid.get(params);
        return uid == null ? 0 : uid;
    }

    public static void mUid(Object params, int value) {
        if (mUid != null) {
            mUid.set(params, value);
        }
    }
}
