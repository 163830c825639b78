/*
 * Builds a VirtualPaths on a given package's data directory, which is looked up through
 * HostPackageManager; every call builds a new one.
 */
package com.calvitia.sdk.context;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.calvitia.sdk.context.systemservice.HostPackageManager;

public final class SharedElementCallback {
    public static VirtualPaths forPackage(String packageName) {
        VirtualPaths directories = null;
        // Null is returned for a null name or a package that is not found; other exceptions reach
        // the caller.
        if (packageName != null) {
            String dataDir = null;
            try {
                final ApplicationInfo applicationInfo = HostPackageManager.getInstance().getApplicationInfo3(packageName, 0);
                dataDir = applicationInfo.dataDir;
                directories = new VirtualPaths(dataDir);
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        return directories;
    }
}
