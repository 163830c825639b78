/*
 * Holds one shared config and answers per-setting lookups for the Android SDK level the app runs
 * on. Each getter takes its list from the config and returns the first item whose target version
 * is either empty or equal to SDK_INT as a string. Because the first match wins, list order sets
 * priority: an empty-target item placed before an exact match hides it. Until setConfig is called
 * with a non-null config, or when no item matches, each getter returns its own fixed default.
 */
package com.fennono.sdk.utils;

import android.os.Build;

import com.fennono.sdk.model.FennoNoPipConfig;
import com.fennono.sdk.model.FennoNoPipConfigItem;

import java.util.List;

public class FennoNoPipManager {
    public static final FennoNoPipManager INSTANCE = new FennoNoPipManager();

    private FennoNoPipManager() {
    }

    public static FennoNoPipManager getInstance() {
        return INSTANCE;
    }

    public  FennoNoPipConfig config;

    /**
     * Example on SDK 33 with items ("30", 500), ("", 200), ("33", 100): "30" fails, and the empty
     * target matches next, so the result is 200, not 100. With no config or no match the result is
     * 300.
     */
    public  Long getDelayResumeTime() {
        if (config != null) {
            List<FennoNoPipConfigItem> delayResume = config.getDelayResume();
            // When a config is set, its delay list and each item's target version must be
            // non-null, or this loop throws. The same holds for every getter below.
            for (FennoNoPipConfigItem item : delayResume) {
                if (String.valueOf(Build.VERSION.SDK_INT).equals(item.getTargetVersion())
                        || item.getTargetVersion().isEmpty()) {
                    return item.getTimeMillis();
                }
            }
        }
        return 300L;
    }

    public void setConfig(FennoNoPipConfig config) {
        this.config = config;
    }

    public String getExactlyViewName() {
        if (config != null) {
            List<FennoNoPipConfigItem> exactlyViewName = config.getExactlyViewName();
            for (FennoNoPipConfigItem item : exactlyViewName) {
                if (String.valueOf(Build.VERSION.SDK_INT).equals(item.getTargetVersion())
                        || item.getTargetVersion().isEmpty()) {
                    return item.getExactlyViewName();
                }
            }
        }
        return "";
    }


    /**
     * Returns the matched item itself rather than one of its fields, so callers get null when
     * nothing matches and must check for it.
     */
    public FennoNoPipConfigItem getSurfaceViewHook() {
        if (config != null) {
            List<FennoNoPipConfigItem> surfaceViewHook = config.getSurfaceViewHook();
            for (FennoNoPipConfigItem item : surfaceViewHook) {
                if (String.valueOf(Build.VERSION.SDK_INT).equals(item.getTargetVersion())
                        || item.getTargetVersion().isEmpty()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Falls back to mode 1 when there is no config or no item matches.
     */
    public int getPipMode() {
        if (config != null) {
            List<FennoNoPipConfigItem> pipMode = config.getPipMode();
            for (FennoNoPipConfigItem item : pipMode) {
                if (String.valueOf(Build.VERSION.SDK_INT).equals(item.getTargetVersion())
                        || item.getTargetVersion().isEmpty()) {
                    return item.getPipMode();
                }
            }
        }
        return 1;
    }
    /**
     * Falls back to 0 when there is no config or no item matches.
     */
    public int getWebScale() {
        if (config != null) {
            List<FennoNoPipConfigItem> surfaceViewHook = config.getWebScale();
            for (FennoNoPipConfigItem item : surfaceViewHook) {
                if (String.valueOf(Build.VERSION.SDK_INT).equals(item.getTargetVersion())
                        || item.getTargetVersion().isEmpty()) {
                    return item.getScale();
                }
            }
        }
        return 0;
    }
    /**
     * Falls back to true when there is no config or no item matches.
     */
    public Boolean getFixedSize() {
        if (config != null) {
            List<FennoNoPipConfigItem> surfaceViewHook = config.getFixedSize();
            for (FennoNoPipConfigItem item : surfaceViewHook) {
                if (String.valueOf(Build.VERSION.SDK_INT).equals(item.getTargetVersion())
                        || item.getTargetVersion().isEmpty()) {
                    return item.isFixed();
                }
            }
        }
        return true;
    }
}
