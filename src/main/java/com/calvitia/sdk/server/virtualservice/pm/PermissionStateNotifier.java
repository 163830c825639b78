package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.PackageManager;

import com.calvitia.sdk.logger.AppLogger;

/**
 * Tells every process that permission states changed: the framework keeps permission checks in the
 * package-info cache, which is invalidated so the next check asks again.
 */
public final class PermissionStateNotifier {

    private PermissionStateNotifier() {
    }

    public static void notifyChanged() {
        try {
            PackageManager.invalidatePackageInfoCache();
        } catch (Throwable t) {
            AppLogger.warnThrowable(t);
        }
    }
}
