package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.MethodDef;

public class Ref_IShortcutService {

    public static Class<?> TYPE = ClassDef.init(Ref_IShortcutService.class, "android.content.pm.IShortcutService");

    public static MethodDef<Boolean> addDynamicShortcuts;

    public static MethodDef<android.content.pm.ParceledListSlice> getShortcuts;

    public static MethodDef<Void> requestPinShortcut;

    public static MethodDef<Boolean> setDynamicShortcuts;

    public static MethodDef<Boolean> updateShortcuts;
}
