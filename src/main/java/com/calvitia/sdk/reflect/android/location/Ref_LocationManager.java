package com.calvitia.sdk.reflect.android.location;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.FieldDef;

public class Ref_LocationManager {

    public static Class<?> TYPE = ClassDef.init(Ref_LocationManager.class, "android.location.LocationManager");

    public static FieldDef<android.location.ILocationManager> mService;
}
