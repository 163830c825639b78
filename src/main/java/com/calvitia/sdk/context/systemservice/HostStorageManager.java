/*
 * Wraps the platform storage binder service registered as "mount" and exposes its volume list
 * through a lazily created shared instance.
 */
package com.calvitia.sdk.context.systemservice;

import android.os.IBinder;
import android.os.storage.IStorageManager;
import android.os.storage.VolumeInfo;

import com.calvitia.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HostStorageManager extends HostSystemService<IStorageManager> {
    private static HostStorageManager instance;

    protected HostStorageManager() {
        super("mount");
    }

    static void createInstance() {
        instance = new HostStorageManager();
    }

    public static HostStorageManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public List<VolumeInfo> getVolumeList() {
        List<VolumeInfo> list;
        try {
            // Arrays.asList gives a fixed-size list backed by the returned array. A null array or
            // any failure is logged and gives an empty ArrayList instead.
            list = Arrays.asList(getService().getVolumes(0));
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public IStorageManager asInterface(IBinder binder) {
        return IStorageManager.Stub.asInterface(binder);
    }
}
