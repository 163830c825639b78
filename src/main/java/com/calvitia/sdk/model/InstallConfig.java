/*
 * Holds install options, built through its Builder or restored from JSON, and reports them through
 * getters. The Builder hands each option to the constructor, which also swaps an empty referrer
 * for the host package name. toBuilder goes the other way, so a config can be copied and changed.
 * toJson and fromJson carry every field, while the deprecated Parcel path carries only
 * ignorePackageList, so after parceling the other fields hold their initial values.
 * isMutableDataAppDir has no builder setter, so every built instance holds true unless fromJson
 * overwrites it.
 */
package com.calvitia.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.utils.JSONUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安装配置类，用于控制安装行为
 *
 * <p><b>注意：</b>
 * <ul>
 *     <li>该类已被改造为新的 {@link NewInstallConfig}，其余字段不会生效，请查考新类了解有哪些字段可用</li>
 * </ul>
 *
 * <p><b>示例：</b>
 * 使用 {@link Builder} 构造一个新的安装配置类，并使用 {@link Builder#setIgnorePackageList(boolean)} 指定安装忽略包列表
 * <pre>{@code
 * InstallConfig installConfig = new InstallConfig.Builder()
 *         .setIgnorePackageList(true)
 *         .build();
 * }</pre>
 *
 * @see Builder
 * @see NewInstallConfig
 */
public class InstallConfig implements Parcelable, JSONModel {
    /**
     * Rebuilds instances through the protected Parcel constructor; createFromParcel and newArray
     * only forward to createInstance and createArray.
     */
    @Deprecated
    public static final Creator<InstallConfig> CREATOR = new Creator<InstallConfig>() {
        @Deprecated
        public InstallConfig createInstance(Parcel source) {
            return new InstallConfig(source);
        }

        @Deprecated
        public InstallConfig[] createArray(int size) {
            return new InstallConfig[size];
        }

        @Override
        @Deprecated
        public InstallConfig createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        @Deprecated
        public InstallConfig[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * These are the values used when the Builder is bypassed, as in the Parcel constructor: there
     * only ignorePackageList is read, so allowDowngrade stays false, isMutableDataAppDir true, and
     * extras and referrer null.
     */
    private boolean ignorePackageList = false;
    private boolean allowDowngrade = false;
    private boolean isMutableDataAppDir = true;
    private Map<String, String> extras;
    private String referrer;

    private boolean disableDex2Oat;
    private boolean enableMoveFileMode;
    private boolean disableExtractNativeLibs;
    private boolean lazyDex2Oat;

    InstallConfig(final Builder builder) {
        this.ignorePackageList = builder.ignorePackageList;
        this.allowDowngrade = builder.allowDowngrade;
        // The map is stored by reference, not copied, so changes made to it after build are seen
        // by this config.
        this.extras = builder.extras;
        // TextUtils.isEmpty is true for both null and an empty string, so setReferrer(null) and
        // setReferrer with an empty string both give the host package name; only a non-empty value
        // is kept.
        this.referrer = TextUtils.isEmpty(builder.referrer) ? HostContext.getPackageName() : builder.referrer;
        this.disableDex2Oat = builder.disableDex2Oat;
        this.enableMoveFileMode = builder.enableMoveFileMode;
        this.disableExtractNativeLibs = builder.disableExtractNativeLibs;
        this.lazyDex2Oat = builder.lazyDex2Oat;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // putOpt skips a null value, so a null referrer leaves its key out; the boolean fields are
        // boxed and always written.
        final JSONObject json = new JSONObject();
        json.putOpt("ignorePackageList", this.ignorePackageList);
        json.putOpt("allowDowngrade", this.allowDowngrade);
        json.putOpt("isMutableDataAppDir", this.isMutableDataAppDir);
        json.putOpt("extras", JSONUtils.toJsonObject(this.extras));
        json.putOpt("referrer", this.referrer);

        json.putOpt("disableDex2Oat", this.disableDex2Oat);
        json.putOpt("enableMoveFileMode", this.enableMoveFileMode);
        json.putOpt("disableExtractNativeLibs", this.disableExtractNativeLibs);
        json.putOpt("lazyDex2Oat", this.lazyDex2Oat);
        return json;
    }

    @Override
    public void fromJson(final JSONObject json) throws JSONException {
        // Missing keys read as false, including isMutableDataAppDir, whose initial value is true;
        // a config that went through toJson keeps its value, since toJson always writes that key.
        this.ignorePackageList = json.optBoolean("ignorePackageList", false);
        this.allowDowngrade = json.optBoolean("allowDowngrade");
        this.isMutableDataAppDir = json.optBoolean("isMutableDataAppDir", false);
        this.extras = JSONUtils.jsonToMap(json.optJSONObject("extras"));
        // optString yields an empty string for a missing referrer, and no host package name
        // fallback applies on this path, unlike the Builder constructor.
        this.referrer = json.optString("referrer");

        this.disableDex2Oat = json.optBoolean("disableDex2Oat");
        this.enableMoveFileMode = json.optBoolean("enableMoveFileMode");
        this.disableExtractNativeLibs = json.optBoolean("disableExtractNativeLibs");
        this.lazyDex2Oat = json.optBoolean("lazyDex2Oat");
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public String getReferrer() {
        return this.referrer;
    }

    public boolean isAllowDowngrade() {
        return this.allowDowngrade;
    }

    public boolean isDisableDex2Oat() {
        return this.disableDex2Oat;
    }

    public boolean isDisableExtractNativeLibs() {
        return this.disableExtractNativeLibs;
    }

    public boolean isEnableMoveFileMode() {
        return this.enableMoveFileMode;
    }

    public boolean isIgnorePackageList() {
        return this.ignorePackageList;
    }

    public boolean isLazyDex2Oat() {
        return this.lazyDex2Oat;
    }

    public boolean isMutableDataAppDir() {
        return this.isMutableDataAppDir;
    }

    /**
     * The builder has no isMutableDataAppDir, so toBuilder().build() gives a config with it true
     * whatever this one held; the extras map is shared, not copied.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Reads the single byte that writeToParcel writes, and any value other than 0 means true. All
     * other fields keep what they held before.
     */
    @Deprecated
    public void readFromParcel(Parcel parcel) {
        this.ignorePackageList = parcel.readByte() != 0;
    }

    @Override
    @Deprecated
    public int describeContents() {
        return 0;
    }

    @Override
    @Deprecated
    public void writeToParcel(Parcel dest, int flags) {
        // Only ignorePackageList is written, as 1 or 0, so every reader must read exactly one byte
        // to stay in step.
        dest.writeByte(this.ignorePackageList ? (byte) 1 : 0);
    }

    @Deprecated
    protected InstallConfig(Parcel in) {
        this.ignorePackageList = in.readByte() != 0;
    }

    /**
     * {@link InstallConfig} 的构造器类
     *
     * @see InstallConfig
     * @see Builder#build()
     */
    public static final class Builder {
        /**
         * These are the start values for a new builder; isMutableDataAppDir has no slot here, so
         * it cannot be set through the builder.
         */
        private boolean ignorePackageList = false;
        private boolean allowDowngrade = false;
        private Map<String, String> extras;
        private String referrer;

        private boolean disableDex2Oat;
        private boolean enableMoveFileMode;
        private boolean disableExtractNativeLibs;
        private boolean lazyDex2Oat;

        public InstallConfig build() {
            return new InstallConfig(this);
        }

        public Builder setAllowDowngrade(boolean allowDowngrade) {
            this.allowDowngrade = allowDowngrade;
            return this;
        }

        /**
         * Private, so only code inside InstallConfig can call it; outside callers get this flag
         * only through the Builder(InstallConfig) copy.
         */
        private Builder setDisableExtractNativeLibs(boolean disableExtractNativeLibs) {
            this.disableExtractNativeLibs = disableExtractNativeLibs;
            return this;
        }

        public Builder setDisableDex2Oat(boolean disableDex2Oat) {
            this.disableDex2Oat = disableDex2Oat;
            return this;
        }

        public Builder setEnableMoveFileMode(boolean enableMoveFileMode) {
            this.enableMoveFileMode = enableMoveFileMode;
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

        public Builder setLazyDex2Oat(boolean lazyDex2Oat) {
            this.lazyDex2Oat = lazyDex2Oat;
            return this;
        }

        public Builder setReferrer(String referrer) {
            this.referrer = referrer;
            return this;
        }

        public Builder() {
        }

        /**
         * A null source leaves every field at its default, the same as the no-argument
         * constructor. For a config made by build, the referrer copied here has already had the
         * host package name fallback applied.
         */
        public Builder(final InstallConfig orig) {
            if (orig == null) {
                return;
            }
            this.ignorePackageList = orig.ignorePackageList;
            this.allowDowngrade = orig.allowDowngrade;
            this.extras = orig.extras;
            this.referrer = orig.referrer;

            this.disableDex2Oat = orig.disableDex2Oat;
            this.enableMoveFileMode = orig.enableMoveFileMode;
            this.disableExtractNativeLibs = orig.disableExtractNativeLibs;
            this.lazyDex2Oat = orig.lazyDex2Oat;
        }
    }
}
