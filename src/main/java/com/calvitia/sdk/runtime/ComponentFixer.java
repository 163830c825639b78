package com.calvitia.sdk.runtime;

import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;

/**
 * Completes the class and process names of the components of a package in the space, as the
 * framework's package parser would: a name starting with "." or without a dot lies in the package.
 */
public final class ComponentFixer {

    private ComponentFixer() {
    }

    public static String fixClassName(String packageName, String className) {
        if (className == null || className.isEmpty() || packageName == null) {
            return className;
        }
        if (className.charAt(0) == '.') {
            return packageName + className;
        }
        return className.indexOf('.') < 0 ? packageName + "." + className : className;
    }

    /** The same completion for an app's own class name and process name. */
    public static void fixApplicationInfo(ApplicationInfo info) {
        if (info == null) {
            return;
        }
        info.className = fixClassName(info.packageName, info.className);
        if (info.processName == null) {
            info.processName = info.packageName;
        }
    }

    public static void fixComponentInfo(ComponentInfo info) {
        if (info == null) {
            return;
        }
        info.name = fixClassName(info.packageName, info.name);
        if (info.processName == null) {
            info.processName = info.applicationInfo != null && info.applicationInfo.processName != null
                    ? info.applicationInfo.processName : info.packageName;
        }
    }
}
