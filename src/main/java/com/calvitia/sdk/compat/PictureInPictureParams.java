package com.calvitia.sdk.compat;

import com.calvitia.sdk.reflect.StaticIntFieldDef;
import com.calvitia.sdk.reflect.android.os.Ref_StrictMode;

public class PictureInPictureParams {
    public static int detectFileUriMask;
    public static int penaltyDeathFileUriMask;
    static {
        StaticIntFieldDef staticIntFieldDef = Ref_StrictMode.DETECT_VM_FILE_URI_EXPOSURE;
        detectFileUriMask = staticIntFieldDef == null ? 8192 : staticIntFieldDef.get();
        StaticIntFieldDef staticIntFieldDef2 = Ref_StrictMode.PENALTY_DEATH_ON_FILE_URI_EXPOSURE;
        penaltyDeathFileUriMask = staticIntFieldDef2 == null ? 67108864 : staticIntFieldDef2.get();
    }

    public static boolean disableFileUriExposureDeath() {
        try {
            Ref_StrictMode.disableDeathOnFileUriExposure.invoke();
        } catch (Throwable th) {
            try {
                // Fall back to clearing the file URI exposure bits from the VM policy mask
                int mask = Ref_StrictMode.sVmPolicyMask.get() & (~(detectFileUriMask | penaltyDeathFileUriMask));
                Ref_StrictMode.sVmPolicyMask.set(mask);
            } catch (Throwable th2) {
                th2.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
