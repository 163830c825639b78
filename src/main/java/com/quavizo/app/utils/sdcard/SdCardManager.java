package com.quavizo.app.utils.sdcard;

import android.content.Context;

import com.quavizo.app.core.BaseApplication;

import java.io.File;

/** Where the app keeps its files on external storage (its own folder there, else internal storage). */
public class SdCardManager {

    private static final SdCardManager INSTANCE = new SdCardManager();

    public static SdCardManager getInstance() {
        return INSTANCE;
    }

    /** The app's storage folder, as getStorageDir() gives it. */
    public static File getStorageDirectory(Context context) {
        return getInstance().getStorageDir();
    }

    public File getStorageDir() {
        Context context = BaseApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
