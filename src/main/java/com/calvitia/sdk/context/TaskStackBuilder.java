/*
 * Builds an ActionBar from the data directory of an installed package, looked up through the host
 * package manager. A null package name, or a package the host does not know, yields null.
 */
package com.calvitia.sdk.context;

import android.content.pm.PackageManager;

import com.calvitia.sdk.context.systemservice.HostPackageManager;

public final class TaskStackBuilder {
    public static ActionBar createForPackage(String packageName) {
        if (packageName != null) {
            String dataDir;
            try {
                dataDir = HostPackageManager
                        .getInstance()
                        .getApplicationInfo(packageName, 0).dataDir;
            } catch (PackageManager.NameNotFoundException ignored) {
                return null;
            }
            return new ActionBar(dataDir);
        }
        return null;
    }
}
