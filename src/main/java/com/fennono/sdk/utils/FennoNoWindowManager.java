/*
 * Reads, through reflection on the framework's WindowManagerGlobal singleton, every window root
 * view in the process paired with its layout params, leaving out base application windows. Each
 * call clears and refills one static map and returns it, so a map returned earlier shows the
 * newest contents. A failure is printed, and the map keeps whatever was added before it. The
 * Activity argument is not read.
 */
package com.fennono.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.calvitia.sdk.utils.HideApiUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * 获取当前世界的所有窗体
 */
@SuppressLint("PrivateApi")
public class FennoNoWindowManager {

    /**
     * Result of the latest collectWindowParams call, keyed by each window's root view.
     */
    public static HashMap<View, WindowManager.LayoutParams> windowParams = new HashMap<>();

    @SuppressLint("PrivateApi")
    public static HashMap<View, WindowManager.LayoutParams> collectWindowParams(Activity baseContext) {
        windowParams.clear();
        try {
            // Runs before the reflective lookups below. If it throws, the catch is reached with
            // the map still empty.
            HideApiUtils.bypassHiddenApi();
            Class wmgClass = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = wmgClass.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Object wmg = getInstance.invoke(null);
            Field field_mViews = wmgClass.getDeclaredField("mViews");
            field_mViews.setAccessible(true);
            List<View> mViews = (List<View>) field_mViews.get(wmg);

            Field field_mParams = wmgClass.getDeclaredField("mParams");
            field_mParams.setAccessible(true);
            List<WindowManager.LayoutParams> mParams = (List<WindowManager.LayoutParams>) field_mParams.get(wmg);

            // mViews and mParams are read as parallel lists in which index i of each describes the
            // same window. The loop is bounded by mViews' size.
            for (int i = 0; i < mViews.size(); i++) {
                View view = mViews.get(i);
                WindowManager.LayoutParams params = mParams.get(i);
                // Skips windows of type TYPE_BASE_APPLICATION, so only other window types, such as
                // dialogs or panels, land in the map.
                if(params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION){
                    windowParams.put(view, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return windowParams;
    }

}
