/*
 * Holds install options made through its Builder or converted from a deprecated InstallConfig, and
 * reads them back through getters. The session mode and flags are not stored directly. They come
 * from an optional SessionParams object, and both read 0 when none was set. The private
 * constructors leave the Builder and fromInstallConfig as the only ways to get an instance.
 */
package com.calvitia.sdk.model;

import com.calvitia.sdk.server.virtualservice.pm.installer.SessionParams;

import java.util.Map;

public class NewInstallConfig {
    public static final int DEFAULT_INSTALL_MODE = 2;
    private boolean ignorePackageList;
    private Map<String, String> extras;
    private String referrer;

    private boolean disableDex2Oat;
    private boolean enableMoveFileMode;
    private boolean disableExtractNativeLibs;
    private boolean lazyDex2Oat;

    private boolean allowDowngrade;
    private int installMode = DEFAULT_INSTALL_MODE;

    @Deprecated
    public static NewInstallConfig fromInstallConfig(InstallConfig installConfig) {
        NewInstallConfig newInstallConfig = new NewInstallConfig();
        if (installConfig != null) {
            newInstallConfig.ignorePackageList = installConfig.isIgnorePackageList();
        }
        return newInstallConfig;
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    /**
     * Reads mode from the attached SessionParams, falling back to 0 when the builder was given
     * none or the instance came from fromInstallConfig.
     */
    public int getSessionMode() {
        if (sessionParams == null) {
            return 0;
        }
        return sessionParams.mode;
    }

    public String getReferrer() {
        return this.referrer;
    }

    /**
     * Uses the same fallback as getSessionMode: 0 when no SessionParams is attached, otherwise its
     * installFlags.
     */
    public int getSessionFlags() {
        if (sessionParams == null) {
            return 0;
        }
        return sessionParams.installFlags;
    }

    public boolean isDisableDex2Oat() {
        return this.disableDex2Oat;
    }

    public boolean isLazyDex2Oat() {
        return this.lazyDex2Oat;
    }

    public boolean isDisableExtractNativeLibs() {
        return this.disableExtractNativeLibs;
    }

    public boolean isIgnorePackageList() {
        return this.ignorePackageList;
    }

    public boolean isEnableMoveFileMode() {
        return this.enableMoveFileMode;
    }

    public boolean isAllowDowngrade() {
        return this.allowDowngrade;
    }

    /**
     * Used only by fromInstallConfig, which fills fields after construction.
     */
    private NewInstallConfig() {
    }

    /**
     * The extras map and SessionParams are kept by reference, so later changes to those objects
     * show through the getters.
     */
    private NewInstallConfig(final Builder builder) {
        this.ignorePackageList = builder.ignorePackageList;
        this.sessionParams = builder.sessionParams;
        this.referrer = builder.referrer;
        this.allowDowngrade = builder.allowDowngrade;
        this.extras = builder.extras;

        this.disableDex2Oat = builder.disableDex2Oat;
        this.disableExtractNativeLibs = builder.disableExtractNativeLibs;
        this.lazyDex2Oat = builder.lazyDex2Oat;
        this.enableMoveFileMode = builder.enableMoveFileMode;
    }

    /**
     * Null unless a Builder was given one; the session getters check for null before reading it.
     */
    private SessionParams sessionParams;

    public static final class Builder {
        private boolean ignorePackageList = false;
        private boolean allowDowngrade = false;
        private Map<String, String> extras;
        private String referrer;

        private boolean disableDex2Oat;
        private boolean enableMoveFileMode;
        private boolean disableExtractNativeLibs;
        private boolean lazyDex2Oat;
        /**
         * Null by default; setSessionParams(null) also leaves the built config without session
         * values.
         */
        private SessionParams sessionParams = null;

        public NewInstallConfig build() {
            return new NewInstallConfig(this);
        }

        public Builder setDisableDex2Oat(boolean disableDex2Oat) {
            this.disableDex2Oat = disableDex2Oat;
            return this;
        }

        public Builder setLazyDex2Oat(boolean lazyDex2Oat) {
            this.lazyDex2Oat = lazyDex2Oat;
            return this;
        }

        public Builder setDisableExtractNativeLibs(boolean disableExtractNativeLibs) {
            this.disableExtractNativeLibs = disableExtractNativeLibs;
            return this;
        }

        public Builder setExtras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setIgnorePackageList(boolean ignorePackageList) {
            this.ignorePackageList = ignorePackageList;
            return this;
        }

        public Builder setReferrer(String referrer) {
            this.referrer = referrer;
            return this;
        }

        public Builder setEnableMoveFileMode(boolean enableMoveFileMode) {
            this.enableMoveFileMode = enableMoveFileMode;
            return this;
        }


        public Builder setAllowDowngrade(boolean allowDowngrade) {
            this.allowDowngrade = allowDowngrade;
            return this;
        }

        public Builder setSessionParams(SessionParams sessionParams) {
            this.sessionParams = sessionParams;
            return this;
        }
    }
}
