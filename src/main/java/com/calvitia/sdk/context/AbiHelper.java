/*
 * Answers questions about the running process's ABI and word size, and renames the process. Public
 * Build and Process values are read where the platform offers them, and reflection wrappers over
 * VMRuntime, Process and the DDM app-name handler are used otherwise. Every method is static and
 * keeps no state.
 */
package com.calvitia.sdk.context;

import android.os.Build;
import android.os.Process;

import com.calvitia.sdk.reflect.android.ddm.Ref_DdmHandleAppNameJBMR1;
import com.calvitia.sdk.reflect.android.os.Ref_Process;
import com.calvitia.sdk.reflect.dalvik.system.Ref_VMRuntime;

import java.util.regex.Pattern;

public class AbiHelper {
    public static String getCurrentInstructionSet() {
        return Ref_VMRuntime.getCurrentInstructionSet.invoke();
    }

    /**
     * Maps only three ABI strings: "arm64-v8a" becomes "arm64", and "armeabi" or "armeabi-v7a"
     * becomes "arm". Any other value, such as "x86_64", throws UnsupportedOperationException.
     */
    public static String toArchName(String arch) {
        if ("arm64-v8a".equals(arch)) {
            return "arm64";
        }
        if (Pattern.matches("armeabi|armeabi-v7a", arch)) {
            return "arm";
        }
        throw new UnsupportedOperationException("Unsupported abi: " + arch);
    }

    public static String appendBitness(String name) {
        boolean is64Bit64 = is64Bit();
        if (is64Bit64) {
            return name + "64";
        }
        return name + "32";
    }

    public static boolean is64Bit() {
        // From API 23 the public Process.is64Bit answers; older releases ask the VMRuntime
        // instance through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit();
        }
        return Ref_VMRuntime.is64Bit.invoke(Ref_VMRuntime.getRuntime.invoke());
    }

    public static String getPrimaryAbi() {
        String[] arr = Build.SUPPORTED_ABIS;
        // An absent or empty list gives null rather than throwing.
        if (arr != null && arr.length > 0) {
            return arr[0];
        }
        return null;
    }

    public static void setProcessName(String name) {
        // The name is set in two places: the process argv0 and the app name that DDM reports.
        Ref_Process.setArgV0.invoke(name);
        Ref_DdmHandleAppNameJBMR1.setAppName.invoke(name, 0);
    }

    public static boolean isLegacyVm() {
        String version = System.getProperty("java.vm.version");
        // True only when the property exists and starts with "2".
        return version != null && version.startsWith("2");
    }
}
