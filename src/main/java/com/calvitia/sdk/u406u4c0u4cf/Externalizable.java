package com.calvitia.sdk.u406u4c0u4cf;

import com.calvitia.sdk.hook.ActivityManagerHook;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityManagerOreo;
import com.calvitia.sdk.reflect.android.app.Ref_IActivityManager;
import com.calvitia.sdk.reflect.android.util.Ref_Singleton;
import com.calvitia.sdk.servicehook.ServiceHookManager;

public class Externalizable extends ServiceHookManager {

    private static int counterBase;
    private static int rotationIndex = 1;

    public static void replaceActivityManagerSingleton() {
        int next = counterBase + 71;
        rotationIndex = next % 128;
        int flag = next % 2 == 0 ? 1 : 0;
        try {
            if (flag != 0) {
                ServiceHookManager.hookServiceDeprecated("activity", ActivityManagerHook.class,
                        Ref_IActivityManager.Stub.asInterface);
                Object singleton = Ref_ActivityManagerOreo.IActivityManagerSingleton.get();
                Ref_Singleton.mInstance.set(singleton, ServiceHookManager.getInterface("activity"));
                throw null;
            }
            ServiceHookManager.hookServiceDeprecated("activity", ActivityManagerHook.class,
                    Ref_IActivityManager.Stub.asInterface);
            Object singleton = Ref_ActivityManagerOreo.IActivityManagerSingleton.get();
            Ref_Singleton.mInstance.set(singleton, ServiceHookManager.getInterface("activity"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        int after = rotationIndex + 3;
        counterBase = after % 128;
        if ((after % 2 != 0 ? 32 : 36) != 32) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void reinstallActivityManagerHook() {
        int next = rotationIndex + 71;
        counterBase = next % 128;
        int parity = next % 2;
        replaceActivityManagerSingleton();
        int after = counterBase + 41;
        rotationIndex = after % 128;
        int afterParity = after % 2;
    }
}
