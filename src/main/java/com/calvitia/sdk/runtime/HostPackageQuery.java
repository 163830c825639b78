package com.calvitia.sdk.runtime;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostPackageManager;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;

/**
 * Package questions that may be answered by the host: a service intent resolves in the space first
 * and on the host otherwise; whether a package is installed on the host.
 */
public final class HostPackageQuery {
    private VirtualPackageManagerService packageManager;

    public void attach(VirtualPackageManagerService packageManager) {
        this.packageManager = packageManager;
    }

    public ServiceInfo resolveServiceInfo(Intent intent) {
        String type = intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver());
        ResolveInfo info = packageManager != null ? packageManager.resolveService(intent, type, 0, 0) : null;
        if (info == null) {
            info = HostPackageManager.getInstance().resolveServiceCurrentUser(intent, 0);
        }
        return info != null ? info.serviceInfo : null;
    }

    public boolean isInstalled(String packageName) {
        return HostPackageManager.getInstance().getApplicationInfoOrNull(packageName, 0) != null;
    }
}
