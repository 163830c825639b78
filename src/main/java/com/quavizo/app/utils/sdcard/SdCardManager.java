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

    /** Where the cached app style and its art are kept: the storage folder, where the home lists read the style. */
    public static File getCacheDir(Context context) {
        return getStorageDirectory(context);
    }

    public File getStorageDir() {
        Context context = BaseApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
