package com.calvitia.sdk.reflect.android.os;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.StaticIntFieldDef;
import com.calvitia.sdk.reflect.StaticMethodDef;

public class Ref_StrictMode {

    public static Class<?> TYPE = ClassDef.init(Ref_StrictMode.class, "android.os.StrictMode");

    public static StaticIntFieldDef DETECT_VM_FILE_URI_EXPOSURE;

    public static StaticIntFieldDef PENALTY_DEATH_ON_FILE_URI_EXPOSURE;

    public static StaticMethodDef<Void> disableDeathOnFileUriExposure;

    public static StaticIntFieldDef sVmPolicyMask;
}
