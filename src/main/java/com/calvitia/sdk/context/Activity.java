package com.calvitia.sdk.context;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calvitia.sdk.context.systemservice.HostPackageManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Activity {
    private static final Map<String, StateListAnimator> packageDataCache = new HashMap();
    private static final Map<String, StateListAnimator> externalDataCache = new HashMap();

    public static StateListAnimator getPackageDataStorage(String str) {
        if (TextUtils.isEmpty(str)) {
            str = HostContext.getPackageName();
        }
        Map<String, StateListAnimator> map = packageDataCache;
        StateListAnimator file = map.get(str);
        if (file == null) {
            try {
                String str2 = HostPackageManager.getInstance().getApplicationInfo3(str, 0).dataDir;
                file = new StateListAnimator(str2);
                map.put(str, file);
            } catch (PackageManager.NameNotFoundException unused) {
                return HostEnvironment.getDirectories();
            }
        }
        return file;
    }

    public static StateListAnimator getExternalStorage(String str) {
        if (TextUtils.isEmpty(str)) {
            str = HostContext.getPackageName();
        }
        Map<String, StateListAnimator> map = externalDataCache;
        StateListAnimator file = map.get(str);
        if (file == null) {
            File parentFile = HostContext.getApplicationContext().getExternalCacheDir().getParentFile();
            try {
                file = new StateListAnimator(new File(parentFile.getParent(), str).getAbsolutePath());
                map.put(str, file);
            } catch (Exception e) {
                file = new StateListAnimator(parentFile.getAbsolutePath());
                map.put(str, file);
            }
        }
        return file;
    }
}
