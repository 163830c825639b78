/*
 * Deprecated path lookups for the host package. It takes the host package name from the current
 * LiteConfig, reads that package's data directory through HostPackageManager, and asks a
 * VirtualPaths built on that directory for a few locations.
 */
package com.calvitia.sdk.context;

import android.content.pm.ApplicationInfo;

import com.calvitia.sdk.LiteConfig;
import com.calvitia.sdk.context.systemservice.HostPackageManager;

import java.io.File;

@Deprecated
public final class MainPackageEnvironment {
    private static VirtualPaths directories;

    /**
     * Built once from the host package's data directory. If the lookup fails, a null dataDir is
     * passed and the result is not cached, so later calls retry.
     */
    private static VirtualPaths loadDirectories() {
        if (directories == null) {
            String dataDir = null;
            try {
                // Any exception here, including a missing package, is swallowed and leaves dataDir
                // null.
                final ApplicationInfo applicationInfo = HostPackageManager.getInstance().getApplicationInfo3(getMainPackageName(), 0);
                dataDir = applicationInfo.dataDir;
            } catch (Exception e) {
            }
            if (dataDir == null) {
                return new VirtualPaths(dataDir);
            }
            directories = new VirtualPaths(dataDir);
        }
        return directories;
    }

    public static File getDataDirectory() {
        return loadDirectories().getInternalAppDir();
    }

    public static File getDirectoryFor(String name) {
        return loadDirectories().getUserFile(name);
    }

    public static File getSubDirectory(String name) {
        return loadDirectories().getUserDirFor(name);
    }

    public static File getCacheDirectory() {
        // Returns the target's getPidSelfFile path, whatever the facade name suggests.
        return loadDirectories().getPidSelfFile();
    }

    @Deprecated
    public static String getMainPackageName() {
        return LiteConfig.getCurrent().getHostPackageName();
    }
}
