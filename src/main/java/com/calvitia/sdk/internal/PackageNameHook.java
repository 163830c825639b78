/*
 * Helpers that map package names in hooked call arguments onto the host package name.
 */
package com.calvitia.sdk.internal;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.servicehook.MethodHook;

public class PackageNameHook extends MethodHook {

    /**
     * Checks String arguments left to right and changes argv in place; only the first installed
     * match is replaced and returned, later ones stay. Returns null for null argv or no match.
     */
    public static String findInstalledPackage(Object[] argv) {
        if (argv == null) {
            return null;
        }
        for (int i = 0; i < argv.length; i++) {
            if (!(argv[i] instanceof String)) {
                continue;
            }
            String pn = (String) argv[i];
            if (VirtualPackageManagerService.getDefault().isPackageInstalled(pn)) {
                argv[i] = HostContext.getPackageName();
                return pn;
            }
        }
        return null;
    }

    public static boolean isHostPackage(String pkg) {
        return HostContext.getPackageName().equals(pkg);
    }
}
