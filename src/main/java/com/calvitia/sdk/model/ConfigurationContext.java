/*
 * Carries package, account, storage, process, provider-authority, I/O redirect and orientation
 * settings, and moves them between processes as a Parcel and to and from JSON. Instances are made
 * through the nested Builder, which holds string and rule collections in Sets; build() copies each
 * Set into an ArrayList. toBuilder() copies the lists back into LinkedHashSets, so an existing
 * configuration can be reshaped into a new one without touching the original. The Parcel writer
 * and both Parcel readers share one fixed field order, and the JSON keys match the field names.
 * IORedirectRule entries are serialized through that class's own Parcel and JSON methods.
 */
package com.calvitia.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvitia.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationContext implements Parcelable, JSONModel {

    public static final String ALL = "*";
    /**
     * Built from an untouched Builder: useInternalSdcard is true, forceOrientation is -1 with
     * forcing off, the blacklist, whitelist and event types stay null, and the other four lists
     * are empty.
     */
    public static final ConfigurationContext DEFAULT_CONFIG = new Builder().build();
    private List<String> packageBlacklist;
    private List<String> packageWhitelist;
    /**
     * Holds the Builder's array reference as given, without a copy; null when never set.
     */
    private int[] subscribeEventTypes;
    private List<String> timelessAccountTypes;
    private boolean useInternalSdcard;
    private List<String> useInternalSdcardPackageNames;
    private boolean keepPackageSessionCache;
    private int maxPreheatProcessCount;
    private List<String> disableHostProviderAuthorities;
    private List<IORedirectRule> ioRedirectRules;
    private boolean isolatedHost;
    /**
     * Keeps its value even while forceOrientationEnabled is false; getEffectiveForceOrientation
     * decides whether it applies.
     */
    private int forceOrientation;
    private boolean forceOrientationEnabled;
    private boolean forcePictureInPicture;

    public boolean isForcePictureInPicture() {
        return forcePictureInPicture;
    }

    public boolean isIsolatedHost() {
        return isolatedHost;
    }

    public boolean isKeepPackageSessionCache() {
        return keepPackageSessionCache;
    }

    public boolean isUseInternalSdcard() {
        return useInternalSdcard;
    }

    /**
     * The new Builder gets fresh Sets copied from this instance's lists, so editing the Builder
     * does not change this object; only the event type array is shared.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Refills this instance in place and must read fields in exactly the order writeToParcel
     * writes them, the same as the Parcel constructor, or every later field is decoded from the
     * wrong bytes.
     */
    public void readFromParcel(Parcel in) {
        this.packageBlacklist = in.createStringArrayList();
        this.packageWhitelist = in.createStringArrayList();
        this.subscribeEventTypes = in.createIntArray();
        this.timelessAccountTypes = in.createStringArrayList();
        this.useInternalSdcard = in.readByte() != 0;
        this.useInternalSdcardPackageNames = in.createStringArrayList();
        this.keepPackageSessionCache = in.readByte() != 0;
        this.maxPreheatProcessCount = in.readInt();
        this.disableHostProviderAuthorities = in.createStringArrayList();
        this.ioRedirectRules = in.createTypedArrayList(IORedirectRule.CREATOR);
        this.isolatedHost = in.readByte() != 0;
        this.forceOrientation = in.readInt();
        this.forceOrientationEnabled = in.readByte() != 0;
        this.forcePictureInPicture = in.readByte() != 0;
    }

    /**
     * Null lists and arrays are left out of the object, while every boolean and int is always
     * written; each rule becomes the nested object from IORedirectRule.toJson. For example,
     * DEFAULT_CONFIG yields empty arrays for its four non-null lists, no packageBlacklist,
     * packageWhitelist or subscribeEventTypes keys, useInternalSdcard true and forceOrientation
     * -1.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (packageBlacklist != null) {
            JSONArray array = new JSONArray();
            for (String s : packageBlacklist) {
                array.put(s);
            }
            json.putOpt("packageBlacklist", array);
        }
        if (packageWhitelist != null) {
            JSONArray array = new JSONArray();
            for (String s : packageWhitelist) {
                array.put(s);
            }
            json.putOpt("packageWhitelist", array);
        }
        if (subscribeEventTypes != null) {
            JSONArray array = new JSONArray();
            for (int i : subscribeEventTypes) {
                array.put(i);
            }
            json.putOpt("subscribeEventTypes", array);
        }
        if (timelessAccountTypes != null) {
            JSONArray array = new JSONArray();
            for (String s : timelessAccountTypes) {
                array.put(s);
            }
            json.putOpt("timelessAccountTypes", array);
        }
        json.putOpt("useInternalSdcard", useInternalSdcard);
        if (useInternalSdcardPackageNames != null) {
            JSONArray array = new JSONArray();
            for (String s : useInternalSdcardPackageNames) {
                array.put(s);
            }
            json.putOpt("useInternalSdcardPackageNames", array);
        }
        json.putOpt("keepPackageSessionCache", keepPackageSessionCache);
        json.putOpt("maxPreheatProcessCount", maxPreheatProcessCount);
        if (disableHostProviderAuthorities != null) {
            JSONArray array = new JSONArray();
            for (String s : disableHostProviderAuthorities) {
                array.put(s);
            }
            json.putOpt("disableHostProviderAuthorities", array);
        }
        if (ioRedirectRules != null) {
            JSONArray array = new JSONArray();
            for (IORedirectRule ioRedirectRule : ioRedirectRules) {
                array.put(ioRedirectRule == null ? null : ioRedirectRule.toJson());
            }
            json.putOpt("ioRedirectRules", array);
        }
        json.putOpt("isolatedHost", isolatedHost);
        json.putOpt("forceOrientation", forceOrientation);
        json.putOpt("forceOrientationEnabled", forceOrientationEnabled);
        json.putOpt("forcePictureInPicture", forcePictureInPicture);
        return json;
    }

    /**
     * Updates this instance rather than replacing it: a missing array key leaves the current list
     * or array untouched, but every boolean and int is overwritten, falling back to false, 0, or
     * -1 for forceOrientation when its key is absent.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        JSONArray jsonArray;
        if ((jsonArray = json.optJSONArray("packageBlacklist")) != null) {
            packageBlacklist = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                packageBlacklist.add(jsonArray.getString(i));
            }
        }
        if ((jsonArray = json.optJSONArray("packageWhitelist")) != null) {
            packageWhitelist = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                packageWhitelist.add(jsonArray.getString(i));
            }
        }
        if ((jsonArray = json.optJSONArray("subscribeEventTypes")) != null) {
            // Sized from the JSON array up front, so it replaces any earlier array entirely; an
            // element that cannot be read as an int throws and ends the method.
            subscribeEventTypes = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                subscribeEventTypes[i] = jsonArray.getInt(i);
            }
        }
        if ((jsonArray = json.optJSONArray("timelessAccountTypes")) != null) {
            timelessAccountTypes = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                timelessAccountTypes.add(jsonArray.getString(i));
            }
        }
        useInternalSdcard = json.optBoolean("useInternalSdcard");
        if ((jsonArray = json.optJSONArray("useInternalSdcardPackageNames")) != null) {
            useInternalSdcardPackageNames = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                useInternalSdcardPackageNames.add(jsonArray.getString(i));
            }
        }
        keepPackageSessionCache = json.optBoolean("keepPackageSessionCache");
        maxPreheatProcessCount = json.optInt("maxPreheatProcessCount");
        if ((jsonArray = json.optJSONArray("disableHostProviderAuthorities")) != null) {
            disableHostProviderAuthorities = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                disableHostProviderAuthorities.add(jsonArray.getString(i));
            }
        }
        if ((jsonArray = json.optJSONArray("ioRedirectRules")) != null) {
            ioRedirectRules = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // Each element is read as text and parsed into a new JSONObject, which works
                    // for the nested objects toJson writes because their string form is JSON. An
                    // element that fails to read or parse is logged and skipped, so the list keeps
                    // only the rules that decoded; these are not passed through
                    // IORedirectRule.isValid as Builder rules are.
                    JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
                    IORedirectRule ioRedirectRule = new IORedirectRule();
                    ioRedirectRule.fromJson(jsonObject);
                    ioRedirectRules.add(ioRedirectRule);
                } catch (JSONException e) {
                    AppLogger.errorThrowable(e);
                }
            }
        }
        isolatedHost = json.optBoolean("isolatedHost");
        // Defaults to -1 to match the Builder's value for an unset orientation.
        forceOrientation = json.optInt("forceOrientation", -1);
        forceOrientationEnabled = json.optBoolean("forceOrientationEnabled");
        forcePictureInPicture = json.optBoolean("forcePictureInPicture");
    }

    /**
     * Replaces a null list, which the Parcel path yields when the writer held null, with an empty
     * one. The list returned is this instance's own, so adding to it changes the configuration.
     */
    public List<String> getDisableHostProviderAuthorities() {
        if (disableHostProviderAuthorities == null) {
            disableHostProviderAuthorities = new ArrayList<>();
        }
        return disableHostProviderAuthorities;
    }

    // -1 when forcing the orientation is disabled
    public int getEffectiveForceOrientation() {
        // Because forceOrientation is kept while disabled, enabling forcing again through
        // toBuilder brings back the earlier orientation.
        if (forceOrientationEnabled) {
            return forceOrientation;
        }
        return -1;
    }

    /**
     * Same lazy empty-list rule as getDisableHostProviderAuthorities; entries come from the
     * Builder's deduplicated set, a Parcel, or fromJson.
     */
    public List<IORedirectRule> getIoRedirectRules() {
        if (ioRedirectRules == null) {
            ioRedirectRules = new ArrayList<>();
        }
        return ioRedirectRules;
    }

    public int getMaxPreheatProcessCount() {
        return maxPreheatProcessCount;
    }

    /**
     * Unlike the lazily filled getters, this and getPackageWhitelist return null when no list was
     * ever set, so callers must tell null apart from empty.
     */
    public List<String> getPackageBlacklist() {
        return packageBlacklist;
    }

    public List<String> getPackageWhitelist() {
        return packageWhitelist;
    }

    /**
     * Returns the stored array itself, or null if unset; writing into it changes this instance.
     */
    public int[] getSubscribeEventTypes() {
        return subscribeEventTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the byte layout shared with the Parcel constructor and
     * readFromParcel. Each boolean travels as one byte, 1 for true and 0 for false, and null lists
     * or arrays come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.packageBlacklist);
        dest.writeStringList(this.packageWhitelist);
        dest.writeIntArray(this.subscribeEventTypes);
        dest.writeStringList(this.timelessAccountTypes);
        dest.writeByte(this.useInternalSdcard ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.useInternalSdcardPackageNames);
        dest.writeByte(this.keepPackageSessionCache ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxPreheatProcessCount);
        dest.writeStringList(this.disableHostProviderAuthorities);
        dest.writeTypedList(this.ioRedirectRules);
        dest.writeByte(this.isolatedHost ? (byte) 1 : (byte) 0);
        dest.writeInt(this.forceOrientation);
        dest.writeByte(this.forceOrientationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.forcePictureInPicture ? (byte) 1 : (byte) 0);
    }

    /**
     * Same lazy empty-list rule as the other list getters, also used by
     * getUseInternalSdcardPackageNames.
     */
    public List<String> getTimelessAccountTypes() {
        if (timelessAccountTypes == null) {
            timelessAccountTypes = new ArrayList<>();
        }
        return timelessAccountTypes;
    }

    public List<String> getUseInternalSdcardPackageNames() {
        if (useInternalSdcardPackageNames == null) {
            useInternalSdcardPackageNames = new ArrayList<>();
        }
        return useInternalSdcardPackageNames;
    }

    public boolean isForceOrientationEnabled() {
        return forceOrientationEnabled;
    }

    /**
     * Copies every Set into a new ArrayList, so later edits to the Builder's or a caller's sets do
     * not reach the built instance. The blacklist and whitelist stay null when unset, while the
     * other four lists become empty; for example a Builder given only a whitelist of a and b
     * yields whitelist [a, b], a null blacklist and an empty timelessAccountTypes.
     */
    private ConfigurationContext(Builder builder) {
        this.packageBlacklist = builder.packageBlacklist == null ? null : new ArrayList<>(builder.packageBlacklist);
        this.packageWhitelist = builder.packageWhitelist == null ? null : new ArrayList<>(builder.packageWhitelist);
        this.subscribeEventTypes = builder.subscribeEventTypes;
        this.timelessAccountTypes = builder.timelessAccountTypes == null ? new ArrayList<>() : new ArrayList<>(builder.timelessAccountTypes);
        this.useInternalSdcard = builder.useInternalSdcard;
        this.useInternalSdcardPackageNames = builder.useInternalSdcardPackageNames == null ? new ArrayList<>() : new ArrayList<>(builder.useInternalSdcardPackageNames);
        this.keepPackageSessionCache = builder.keepPackageSessionCache;
        this.maxPreheatProcessCount = builder.maxPreheatProcessCount;
        this.disableHostProviderAuthorities = builder.disableHostProviderAuthorities == null ? new ArrayList<>() : new ArrayList<>(builder.disableHostProviderAuthorities);
        this.ioRedirectRules = builder.ioRedirectRules == null ? new ArrayList<>() : new ArrayList<>(builder.ioRedirectRules);
        this.isolatedHost = builder.isolatedHost;
        this.forceOrientation = builder.forceOrientation;
        this.forceOrientationEnabled = builder.forceOrientationEnabled;
        this.forcePictureInPicture = builder.forcePictureInPicture;
    }

    /**
     * Must mirror writeToParcel's field order exactly, the same as readFromParcel.
     */
    protected ConfigurationContext(Parcel in) {
        this.packageBlacklist = in.createStringArrayList();
        this.packageWhitelist = in.createStringArrayList();
        this.subscribeEventTypes = in.createIntArray();
        this.timelessAccountTypes = in.createStringArrayList();
        this.useInternalSdcard = in.readByte() != 0;
        this.useInternalSdcardPackageNames = in.createStringArrayList();
        this.keepPackageSessionCache = in.readByte() != 0;
        this.maxPreheatProcessCount = in.readInt();
        this.disableHostProviderAuthorities = in.createStringArrayList();
        this.ioRedirectRules = in.createTypedArrayList(IORedirectRule.CREATOR);
        this.isolatedHost = in.readByte() != 0;
        this.forceOrientation = in.readInt();
        this.forceOrientationEnabled = in.readByte() != 0;
        this.forcePictureInPicture = in.readByte() != 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor when a ConfigurationContext is read back
     * from a Parcel.
     */
    public static final Creator<ConfigurationContext> CREATOR = new Creator<ConfigurationContext>() {
        @Override
        public ConfigurationContext createFromParcel(Parcel in) {
            return new ConfigurationContext(in);
        }

        @Override
        public ConfigurationContext[] newArray(int size) {
            return new ConfigurationContext[size];
        }
    };

    /**
     * Collects settings before build(). Collections are Sets, so a repeated value is kept once;
     * the setters store the caller's Set as given, so its iteration order becomes the list order.
     * A Builder can be reused, since each build() takes fresh copies of the collections.
     */
    public static final class Builder {
        private Set<String> packageBlacklist;
        private Set<String> packageWhitelist;
        private int[] subscribeEventTypes;
        private Set<String> timelessAccountTypes;
        /**
         * Defaults to true, unlike the other booleans, so built configurations enable it unless
         * told otherwise.
         */
        private boolean useInternalSdcard = true;
        private Set<String> useInternalSdcardPackageNames;
        private boolean keepPackageSessionCache;
        private int maxPreheatProcessCount;
        private Set<String> disableHostProviderAuthorities;
        private Set<IORedirectRule> ioRedirectRules;
        private boolean isolatedHost;
        /**
         * -1 marks no orientation chosen, the same value getEffectiveForceOrientation returns when
         * forcing is off.
         */
        private int forceOrientation = -1;
        private boolean forceOrientationEnabled;
        private boolean forcePictureInPicture;

        public Builder() {
        }

        /**
         * Converts the instance's lists into LinkedHashSets, which keeps their order and drops
         * duplicates that arrived through fromJson or a Parcel; null lists stay null so build()
         * applies its own defaults.
         */
        private Builder(ConfigurationContext configurationContext) {
            this.packageBlacklist = configurationContext.packageBlacklist == null ? null : new LinkedHashSet<>(configurationContext.packageBlacklist);
            this.packageWhitelist = configurationContext.packageWhitelist == null ? null : new LinkedHashSet<>(configurationContext.packageWhitelist);
            this.subscribeEventTypes = configurationContext.subscribeEventTypes;
            this.timelessAccountTypes = configurationContext.timelessAccountTypes == null ? null : new LinkedHashSet<>(configurationContext.timelessAccountTypes);
            this.useInternalSdcard = configurationContext.useInternalSdcard;
            this.useInternalSdcardPackageNames = configurationContext.useInternalSdcardPackageNames == null ? null : new LinkedHashSet<>(configurationContext.useInternalSdcardPackageNames);
            this.keepPackageSessionCache = configurationContext.keepPackageSessionCache;
            this.maxPreheatProcessCount = configurationContext.maxPreheatProcessCount;
            this.disableHostProviderAuthorities = configurationContext.disableHostProviderAuthorities == null ? null : new LinkedHashSet<>(configurationContext.disableHostProviderAuthorities);
            this.ioRedirectRules = configurationContext.ioRedirectRules == null ? null : new LinkedHashSet<>(configurationContext.ioRedirectRules);
            this.isolatedHost = configurationContext.isolatedHost;
            this.forceOrientation = configurationContext.forceOrientation;
            this.forceOrientationEnabled = configurationContext.forceOrientationEnabled;
            this.forcePictureInPicture = configurationContext.forcePictureInPicture;
        }

        /**
         * Rules failing IORedirectRule.isValid, such as a null or empty from or to, are dropped
         * without notice. Rules are equal when from and to match, so adding a pair already
         * present, even one first added as a file rule, leaves the first rule in place.
         */
        public Builder addDirectoryRule(String from, String to, boolean isWhitelist) {
            IORedirectRule ioRedirectRule = IORedirectRule.createDirectoryRule(from, to, isWhitelist);
            if (IORedirectRule.isValid(ioRedirectRule)) {
                if (ioRedirectRules == null) {
                    ioRedirectRules = new LinkedHashSet<>();
                }
                ioRedirectRules.add(ioRedirectRule);
            }
            return this;
        }

        /**
         * Same validation and duplicate handling as addDirectoryRule, but the rule is marked as a
         * file rule.
         */
        public Builder addFileRule(String from, String to, boolean isWhitelist) {
            IORedirectRule ioRedirectRule = IORedirectRule.createFileRule(from, to, isWhitelist);
            if (IORedirectRule.isValid(ioRedirectRule)) {
                if (ioRedirectRules == null) {
                    ioRedirectRules = new LinkedHashSet<>();
                }
                ioRedirectRules.add(ioRedirectRule);
            }
            return this;
        }

        /**
         * Can be called repeatedly; each call copies the current collections into a new instance.
         */
        public ConfigurationContext build() {
            return new ConfigurationContext(this);
        }

        /**
         * Stores the caller's Set reference, which is only copied at build(), so edits to that Set
         * before then still take effect.
         */
        public Builder setDisableHostProviderAuthorities(Set<String> disableHostProviderAuthorities) {
            this.disableHostProviderAuthorities = disableHostProviderAuthorities;
            return this;
        }

        public Builder setForceOrientation(int forceOrientation) {
            this.forceOrientation = forceOrientation;
            return this;
        }

        public Builder setForceOrientationEnabled(boolean forceOrientationEnabled) {
            this.forceOrientationEnabled = forceOrientationEnabled;
            return this;
        }

        /**
         * Logs a warning on every call yet still records the value, which is serialized and
         * reported by isForcePictureInPicture.
         */
        public Builder setForcePictureInPicture(boolean forcePictureInPicture) {
            this.forcePictureInPicture = forcePictureInPicture;
            AppLogger.warn("forcePictureInPicture is not supported");
            return this;
        }

        public Builder setIsolatedHost(boolean isolatedHost) {
            this.isolatedHost = isolatedHost;
            return this;
        }

        public Builder setKeepPackageSessionCache(boolean keepPackageSessionCache) {
            this.keepPackageSessionCache = keepPackageSessionCache;
            return this;
        }

        public Builder setMaxPreheatProcessCount(int maxPreheatProcessCount) {
            this.maxPreheatProcessCount = maxPreheatProcessCount;
            return this;
        }

        public Builder setPackageBlacklist(Set<String> packageBlacklist) {
            this.packageBlacklist = packageBlacklist;
            return this;
        }

        public Builder setPackageWhitelist(Set<String> packageWhitelist) {
            this.packageWhitelist = packageWhitelist;
            return this;
        }

        /**
         * Keeps the varargs array by reference; calling with no arguments stores an empty array,
         * which differs from never calling it and leaving null.
         */
        public Builder setSubscribeEventTypes(int... eventTypes) {
            this.subscribeEventTypes = eventTypes;
            return this;
        }

        public Builder setTimelessAccountTypes(Set<String> timelessAccountTypes) {
            this.timelessAccountTypes = timelessAccountTypes;
            return this;
        }

        public Builder setUseInternalSdcard(boolean useInternalSdcard) {
            this.useInternalSdcard = useInternalSdcard;
            return this;
        }

        public Builder setUseInternalSdcardPackageNames(Set<String> useInternalSdcardPackageNames) {
            this.useInternalSdcardPackageNames = useInternalSdcardPackageNames;
            return this;
        }
    }
}
