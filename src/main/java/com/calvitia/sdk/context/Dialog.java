/*
 * Copies two native libraries from the app's assets into the plugin directory and marks both
 * executable. A file is copied only when it is missing or empty, so an existing non-empty file is
 * kept as it is.
 */
package com.calvitia.sdk.context;

import android.content.Context;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;

public class Dialog {
    public static void extractPreloadLibraries(Context context) {
        try {
            File filesDir = HostEnvironment.getPluginDirectory();
            File libPreload64File = new File(filesDir, "libpreload64.so");
            if (!libPreload64File.exists() || libPreload64File.length() <= 0) {
                FileUtils.copyToFile(context.getAssets().open(libPreload64File.getName()), libPreload64File);
            }
            libPreload64File.setExecutable(true);
            File libPreload32File = new File(filesDir, "libpreload32.so");
            if (!libPreload32File.exists() || libPreload32File.length() <= 0) {
                FileUtils.copyToFile(context.getAssets().open(libPreload32File.getName()), libPreload32File);
            }
            libPreload32File.setExecutable(true);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }
}
