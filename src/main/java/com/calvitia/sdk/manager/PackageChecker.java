package com.calvitia.sdk.manager;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.pm.IPackageManager;

/** Asks the package service, as the client last reached it, whether a package is in its store. */
public final class PackageChecker {
    private IPackageManager service;

    void setService(IPackageManager service) {
        this.service = service;
    }

    /** False when the service is not reachable. */
    public boolean isRecorded(String packageName) {
        try {
            return service != null && service.isPackageInstalled(packageName);
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
            return false;
        }
    }
}
