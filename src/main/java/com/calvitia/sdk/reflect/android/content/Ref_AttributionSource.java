package com.calvitia.sdk.reflect.android.content;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_AttributionSource {

    public static Class<?> TYPE = ClassDef.init(Ref_AttributionSource.class, "android.content.AttributionSource");

    public static FieldDef<Object> mAttributionSourceState;

    /** The source's parcelable state, or null where this release lacks it. */
    public static Object mAttributionSourceState(Object attributionSource) {
        return mAttributionSourceState == null ? null : mAttributionSourceState.get(attributionSource);
    }
}
