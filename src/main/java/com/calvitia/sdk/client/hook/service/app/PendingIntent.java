package com.calvitia.sdk.client.hook.service.app;

import android.app.ApplicationPackageManagerExtImpl;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PendingIntent extends ApplicationPackageManagerExtImpl {
    private static int cursor;
    private static int seed = 1;
    public PendingIntent(PackageManager packageManager) {
        super(packageManager);
    }

    public List<ApplicationInfo> getInstalledApplicationsAsUserExt(PackageManager.ApplicationInfoFlags applicationInfoFlags, int i) {
        int seedValue = seed;
        int j = seedValue + 9;
        cursor = j % 128;
        if ((j % 2 != 0 ? 71 : 88) == 88) {
            seedValue += 29;
            cursor = seedValue % 128;
            int seedParity = seedValue % 2;
            return null;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public List<ApplicationInfo> getInstalledPackagesAsUserExt(PackageManager.PackageInfoFlags packageInfoFlags, int i) {
        int seedValue = seed;
        int j = seedValue + 115;
        cursor = j % 128;
        int jParity = j % 2;
        int k = seedValue + 113;
        cursor = k % 128;
        if ((k % 2 != 0 ? 0 : 1) != 0) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
