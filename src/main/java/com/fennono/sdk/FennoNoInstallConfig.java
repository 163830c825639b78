/*
 * Holds install options as private fields reached only through getters and setters. Every boolean
 * starts false except isMutableDataAppDir, which starts true, and the extras map and referrer
 * start null. Setters store each value as given, with no checks.
 */
package com.fennono.sdk;

import java.util.Map;

public class FennoNoInstallConfig {
    private boolean allowDowngrade;
    /**
     * This is the only flag that does not start false, so turning it off needs an explicit call to
     * setMutableDataAppDir(false).
     */
    private boolean isMutableDataAppDir = true;
    private boolean ignorePackageList;
    private boolean disableExtractNativeLibs;
    private boolean disableDex2Oat;
    /**
     * lazyDex2Oat and disableDex2Oat are separate flags, and nothing here prevents both from being
     * set.
     */
    private boolean lazyDex2Oat;
    /**
     * The map is kept by reference, so later changes to the caller's map are seen here. getExtras
     * returns that same map, or null if it was never set.
     */
    private Map<String, String> extras;
    private String referrer;
    private boolean enableMoveFileMode;

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getReferrer() {
        return referrer;
    }

    public boolean isAllowDowngrade() {
        return allowDowngrade;
    }

    public boolean isDisableDex2Oat() {
        return disableDex2Oat;
    }

    public boolean isDisableExtractNativeLibs() {
        return disableExtractNativeLibs;
    }

    public boolean isEnableMoveFileMode() {
        return enableMoveFileMode;
    }

    public boolean isIgnorePackageList() {
        return ignorePackageList;
    }

    public boolean isLazyDex2Oat() {
        return lazyDex2Oat;
    }

    public boolean isMutableDataAppDir() {
        return isMutableDataAppDir;
    }

    public void setAllowDowngrade(boolean allowDowngrade) {
        this.allowDowngrade = allowDowngrade;
    }

    public void setDisableDex2Oat(boolean disableDex2Oat) {
        this.disableDex2Oat = disableDex2Oat;
    }

    public void setDisableExtractNativeLibs(boolean disableExtractNativeLibs) {
        this.disableExtractNativeLibs = disableExtractNativeLibs;
    }

    public void setEnableMoveFileMode(boolean enableMoveFileMode) {
        this.enableMoveFileMode = enableMoveFileMode;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setIgnorePackageList(boolean ignorePackageList) {
        this.ignorePackageList = ignorePackageList;
    }

    public void setLazyDex2Oat(boolean lazyDex2Oat) {
        this.lazyDex2Oat = lazyDex2Oat;
    }

    public void setMutableDataAppDir(boolean mutableDataAppDir) {
        isMutableDataAppDir = mutableDataAppDir;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
}
