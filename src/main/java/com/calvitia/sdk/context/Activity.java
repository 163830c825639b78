package com.calvitia.sdk.context;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calvitia.sdk.context.systemservice.HostPackageManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Activity {
    private static final Map<String, VirtualPaths> packageDataCache = new HashMap();
    private static final Map<String, VirtualPaths> externalDataCache = new HashMap();

    public static VirtualPaths getPackageDataStorage(String str) {
        if (TextUtils.isEmpty(str)) {
            str = HostContext.getPackageName();
        }
        Map<String, VirtualPaths> map = packageDataCache;
        VirtualPaths file = map.get(str);
        if (file == null) {
            try {
                String str2 = HostPackageManager.getInstance().getApplicationInfo3(str, 0).dataDir;
                file = new VirtualPaths(str2);
                map.put(str, file);
            } catch (PackageManager.NameNotFoundException unused) {
                return HostEnvironment.getDirectories();
            }
        }
        return file;
    }

    public static VirtualPaths getExternalStorage(String str) {
        if (TextUtils.isEmpty(str)) {
            str = HostContext.getPackageName();
        }
        Map<String, VirtualPaths> map = externalDataCache;
        VirtualPaths file = map.get(str);
        if (file == null) {
            File parentFile = HostContext.getApplicationContext().getExternalCacheDir().getParentFile();
            try {
                file = new VirtualPaths(new File(parentFile.getParent(), str).getAbsolutePath());
                map.put(str, file);
            } catch (Exception e) {
                file = new VirtualPaths(parentFile.getAbsolutePath());
                map.put(str, file);
            }
        }
        return file;
    }
}
