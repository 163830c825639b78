/*
 * Holds per-package settings: class names of hook types such as interceptors and delegates, an
 * authority-to-class-name map for content provider interceptors, and shortcut and tracing flags.
 * The Builder takes Class objects but stores only their names, so the config holds plain strings
 * that can go into a Parcel or JSON. Configs are made through Builder, copied and changed through
 * toBuilder, and serialized through writeToParcel with the Parcel constructor or readFromParcel,
 * and through toJson and fromJson. The builder and Parcel paths always leave the provider map
 * non-null, which writeToParcel depends on.
 */
package com.calvitia.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvitia.sdk.application.ActivityCallbackDelegate;
import com.calvitia.sdk.application.ApplicationLifecycleDelegate;
import com.calvitia.sdk.application.ContentProviderInterceptor;
import com.calvitia.sdk.application.DeviceEnvOverrider;
import com.calvitia.sdk.application.EventInterceptor;
import com.calvitia.sdk.application.IntentInterceptor;
import com.calvitia.sdk.application.NotificationInterceptor;
import com.calvitia.sdk.application.TraceInterface;
import com.calvitia.sdk.utils.JSONUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageConfiguration implements Parcelable, JSONModel {
    /**
     * Built from an empty Builder, so every class name is null, the provider map is empty and all
     * four flags are false.
     */
    public static final PackageConfiguration DEFAULT_CONFIG = new Builder().build();
    /**
     * Rebuilds a config through the protected Parcel constructor; the two Parcelable methods only
     * forward to createInstance and createArray.
     */
    public static final Creator<PackageConfiguration> CREATOR = new Creator<PackageConfiguration>() {
        public PackageConfiguration createInstance(Parcel source) {
            return new PackageConfiguration(source);
        }

        public PackageConfiguration[] createArray(int size) {
            return new PackageConfiguration[size];
        }

        @Override
        public PackageConfiguration createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public PackageConfiguration[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * Each ClassName field holds a Class.getName() result set by the Builder, or null when unset;
     * after fromJson an unset one is an empty string instead.
     */
    private String applicationLifecycleDelegateClassName;
    private String intentInterceptorClassName;
    private boolean allowCreateShortcut;
    private String notificationInterceptorClassName;
    private boolean allowCreateDynamicShortcut;
    /**
     * Maps an authority to the name of its interceptor class. It is a LinkedHashMap when built and
     * a HashMap after a Parcel read.
     */
    private Map<String, String> providerInterceptorClassNames;
    private String eventInterceptorClassName;
    private boolean enableTraceAnr;
    private boolean enableTraceNativeCrash;
    private String deviceEnvOverriderClassName;
    private String traceInterfaceClassName;
    private String activityCallbackDelegateClassName;

    public String getActivityCallbackDelegateClassName() {
        return this.activityCallbackDelegateClassName;
    }

    public String getApplicationLifecycleDelegateClassName() {
        return this.applicationLifecycleDelegateClassName;
    }

    public String getDeviceEnvOverriderClassName() {
        return this.deviceEnvOverriderClassName;
    }

    public String getEventInterceptorClassName() {
        return this.eventInterceptorClassName;
    }

    public String getIntentInterceptorClassName() {
        return this.intentInterceptorClassName;
    }

    public String getNotificationInterceptorClassName() {
        return this.notificationInterceptorClassName;
    }

    /**
     * Returns the live map, not a copy, so callers writing to it change this config.
     */
    public Map<String, String> getProviderInterceptorClassNames() {
        return this.providerInterceptorClassNames;
    }

    public String getTraceInterfaceClassName() {
        return this.traceInterfaceClassName;
    }

    public boolean isAllowCreateDynamicShortcut() {
        return this.allowCreateDynamicShortcut;
    }

    public boolean isAllowCreateShortcut() {
        return this.allowCreateShortcut;
    }

    /**
     * The write order must match readFromParcel and the Parcel constructor field for field. The
     * order is one class name, two shortcut bytes, the map size then key and value pairs, three
     * interceptor names, two trace bytes, then three more names. Booleans go as one byte, 1 or 0.
     * Moving or adding a field here without the same change in both readers shifts every later
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applicationLifecycleDelegateClassName);
        dest.writeByte(this.allowCreateShortcut ? (byte) 1 : 0);
        dest.writeByte(this.allowCreateDynamicShortcut ? (byte) 1 : 0);
        // The size comes first so readers know how many pairs follow, and size() needs a non-null
        // map. Entries go out in the map's iteration order, which is insertion order for a built
        // config: putting a then b writes a then b.
        dest.writeInt(this.providerInterceptorClassNames.size());
        for (final Map.Entry<String, String> entry : this.providerInterceptorClassNames.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.intentInterceptorClassName);
        dest.writeString(this.notificationInterceptorClassName);
        dest.writeString(this.eventInterceptorClassName);

        dest.writeByte(this.enableTraceAnr ? (byte) 1 : 0);
        dest.writeByte(this.enableTraceNativeCrash ? (byte) 1 : 0);
        dest.writeString(this.deviceEnvOverriderClassName);
        dest.writeString(this.traceInterfaceClassName);
        dest.writeString(this.activityCallbackDelegateClassName);
    }

    public boolean isEnableTraceAnr() {
        return this.enableTraceAnr;
    }

    public boolean isEnableTraceNativeCrash() {
        return this.enableTraceNativeCrash;
    }

    /**
     * Returns a Builder seeded with a copy of the provider map, so edits there leave this config
     * alone until build makes a new one.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    private PackageConfiguration(final Builder builder) {
        this.applicationLifecycleDelegateClassName = builder.applicationLifecycleDelegateClassName;
        // The builder's provider map is kept by reference, not copied, so further
        // putProviderInterceptor calls on the same Builder after build change this config too.
        this.providerInterceptorClassNames = (builder.providerInterceptorClassNames == null) ? new LinkedHashMap<>() : builder.providerInterceptorClassNames;
        this.intentInterceptorClassName = builder.intentInterceptorClassName;
        this.allowCreateShortcut = builder.allowCreateShortcut;
        this.allowCreateDynamicShortcut = builder.allowCreateDynamicShortcut;
        this.notificationInterceptorClassName = builder.notificationInterceptorClassName;
        this.eventInterceptorClassName = builder.eventInterceptorClassName;
        this.enableTraceAnr = builder.enableTraceAnr;
        this.enableTraceNativeCrash = builder.enableTraceNativeCrash;
        this.deviceEnvOverriderClassName = builder.deviceEnvOverriderClassName;
        this.traceInterfaceClassName = builder.traceInterfaceClassName;
        this.activityCallbackDelegateClassName = builder.activityCallbackDelegateClassName;
    }

    /**
     * putOpt leaves out any null class name, so an unset name has no key in the output; booleans
     * are always written.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.putOpt("applicationLifecycleDelegateClassName", this.applicationLifecycleDelegateClassName);
        json.putOpt("intentInterceptorClassName", this.intentInterceptorClassName);

        json.putOpt("allowCreateShortcut", this.allowCreateShortcut);
        json.putOpt("allowCreateDynamicShortcut", this.allowCreateDynamicShortcut);
        json.putOpt("notificationInterceptorClassName", this.notificationInterceptorClassName);
        json.putOpt("providerInterceptorClassNames", JSONUtils.toJsonObject(this.providerInterceptorClassNames));
        json.putOpt("eventInterceptorClassName", this.eventInterceptorClassName);
        json.putOpt("enableTraceAnr", this.enableTraceAnr);
        json.putOpt("enableTraceNativeCrash", this.enableTraceNativeCrash);
        json.putOpt("deviceEnvOverriderClassName", this.deviceEnvOverriderClassName);
        json.putOpt("traceInterfaceClassName", this.traceInterfaceClassName);
        json.putOpt("activityCallbackDelegateClassName", this.activityCallbackDelegateClassName);
        return json;
    }

    /**
     * Missing keys fall back to values that differ from a fresh Builder. Both shortcut flags
     * default to true here, while the builder starts them false, and class names become empty
     * strings rather than null. So a config whose names were null goes through toJson then
     * fromJson and comes back with empty names.
     */
    @Override
    public void fromJson(final JSONObject json) throws JSONException {
        this.applicationLifecycleDelegateClassName = json.optString("applicationLifecycleDelegateClassName");
        this.intentInterceptorClassName = json.optString("intentInterceptorClassName");
        this.allowCreateShortcut = json.optBoolean("allowCreateShortcut", true);
        this.allowCreateDynamicShortcut = json.optBoolean("allowCreateDynamicShortcut", true);
        this.notificationInterceptorClassName = json.optString("notificationInterceptorClassName");
        this.providerInterceptorClassNames = JSONUtils.jsonToMapOrDefault(json.optJSONObject("providerInterceptorClassNames"), new LinkedHashMap<>());
        this.eventInterceptorClassName = json.optString("eventInterceptorClassName");
        this.enableTraceAnr = json.optBoolean("enableTraceAnr", false);
        this.enableTraceNativeCrash = json.optBoolean("enableTraceNativeCrash", false);
        this.deviceEnvOverriderClassName = json.optString("deviceEnvOverriderClassName");
        this.traceInterfaceClassName = json.optString("traceInterfaceClassName");
        this.activityCallbackDelegateClassName = json.optString("activityCallbackDelegateClassName");
    }

    /**
     * Returns 0 because the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills this existing instance in the same order writeToParcel writes. The provider map is
     * replaced by a new HashMap, so the old map's entries are dropped and the writer's insertion
     * order is not kept.
     */
    public void readFromParcel(Parcel parcel) {
        this.applicationLifecycleDelegateClassName = parcel.readString();
        this.allowCreateShortcut = parcel.readByte() != 0;
        this.allowCreateDynamicShortcut = parcel.readByte() != 0;
        // Each pair is read key first, then value, matching the writer; a duplicate key keeps the
        // later value.
        final int providerInterceptorClassNamesSize = parcel.readInt();
        this.providerInterceptorClassNames = new HashMap<>(providerInterceptorClassNamesSize);
        for (int index = 0; index < providerInterceptorClassNamesSize; ++index) {
            final String key = parcel.readString();
            final String value = parcel.readString();
            this.providerInterceptorClassNames.put(key, value);
        }
        this.intentInterceptorClassName = parcel.readString();
        this.notificationInterceptorClassName = parcel.readString();
        this.eventInterceptorClassName = parcel.readString();
        this.enableTraceAnr = parcel.readByte() != 0;
        this.enableTraceNativeCrash = parcel.readByte() != 0;
        this.deviceEnvOverriderClassName = parcel.readString();
        this.traceInterfaceClassName = parcel.readString();
        this.activityCallbackDelegateClassName = parcel.readString();
    }

    /**
     * Reads in the same sequence as readFromParcel and is used by CREATOR for new instances; both
     * must change together with writeToParcel.
     */
    protected PackageConfiguration(Parcel in) {
        this.applicationLifecycleDelegateClassName = in.readString();
        this.allowCreateShortcut = in.readByte() != 0;
        this.allowCreateDynamicShortcut = in.readByte() != 0;
        int providerInterceptorClassNamesSize = in.readInt();
        this.providerInterceptorClassNames = new HashMap<>(providerInterceptorClassNamesSize);
        for (int index = 0; index < providerInterceptorClassNamesSize; ++index) {
            final String key = in.readString();
            final String value = in.readString();
            this.providerInterceptorClassNames.put(key, value);
        }
        this.intentInterceptorClassName = in.readString();
        this.notificationInterceptorClassName = in.readString();
        this.eventInterceptorClassName = in.readString();
        this.enableTraceAnr = in.readByte() != 0;
        this.enableTraceNativeCrash = in.readByte() != 0;
        this.deviceEnvOverriderClassName = in.readString();
        this.traceInterfaceClassName = in.readString();
        this.activityCallbackDelegateClassName = in.readString();
    }

    public static final class Builder {
        /**
         * Final and never null: each constructor sets it, and putProviderInterceptor only adds to
         * it.
         */
        private final Map<String, String> providerInterceptorClassNames;
        private String applicationLifecycleDelegateClassName;
        private String intentInterceptorClassName;
        private boolean allowCreateShortcut;
        private boolean allowCreateDynamicShortcut;
        private String notificationInterceptorClassName;
        private String eventInterceptorClassName;
        private boolean enableTraceAnr;
        private boolean enableTraceNativeCrash;
        private String deviceEnvOverriderClassName;
        private String traceInterfaceClassName;
        private String activityCallbackDelegateClassName;

        /**
         * Copies into a new LinkedHashMap so puts on this builder don't reach orig; the other
         * fields are copied as values or string references. A null orig throws
         * NullPointerException on the first line.
         */
        public Builder(final PackageConfiguration orig) {
            this.providerInterceptorClassNames = new LinkedHashMap<>(orig.providerInterceptorClassNames);
            this.applicationLifecycleDelegateClassName = orig.applicationLifecycleDelegateClassName;
            this.intentInterceptorClassName = orig.intentInterceptorClassName;
            this.allowCreateShortcut = orig.allowCreateShortcut;
            this.allowCreateDynamicShortcut = orig.allowCreateDynamicShortcut;
            this.notificationInterceptorClassName = orig.notificationInterceptorClassName;
            this.eventInterceptorClassName = orig.eventInterceptorClassName;
            this.enableTraceAnr = orig.enableTraceAnr;
            this.enableTraceNativeCrash = orig.enableTraceNativeCrash;
            this.deviceEnvOverriderClassName = orig.deviceEnvOverriderClassName;
            this.traceInterfaceClassName = orig.traceInterfaceClassName;
            this.activityCallbackDelegateClassName = orig.activityCallbackDelegateClassName;
        }

        /**
         * Passes this builder itself to the constructor, which reads each field once, so the same
         * builder can build again after more changes.
         */
        public PackageConfiguration build() {
            return new PackageConfiguration(this);
        }

        /**
         * A null authority or class leaves the map unchanged; a second call with the same
         * authority replaces the earlier name.
         */
        @Deprecated
        public Builder putProviderInterceptor(String authority, Class<? extends ContentProviderInterceptor> providerInterceptorClazz) {
            if (authority == null || providerInterceptorClazz == null) {
                return this;
            }
            this.providerInterceptorClassNames.put(authority, providerInterceptorClazz.getName());
            return this;
        }

        /**
         * Stores the class name, and null keeps the current name, so these setters cannot reset a
         * name to null once set. The same holds for the other class setters below.
         */
        public Builder setActivityCallbackDelegate(Class<? extends ActivityCallbackDelegate> activityCallbackDelegateClazz) {
            if (activityCallbackDelegateClazz != null) {
                this.activityCallbackDelegateClassName = activityCallbackDelegateClazz.getName();
            }
            return this;
        }

        /**
         * Plain setters that, unlike the class-name setters, accept either value, so a flag can be
         * turned off again.
         */
        public Builder setAllowCreateDynamicShortcut(boolean allowCreateDynamicShortcut) {
            this.allowCreateDynamicShortcut = allowCreateDynamicShortcut;
            return this;
        }

        public Builder setAllowCreateShortcut(boolean allowCreateShortcut) {
            this.allowCreateShortcut = allowCreateShortcut;
            return this;
        }

        public Builder setApplicationLifecycleDelegate(Class<? extends ApplicationLifecycleDelegate> applicationLifecycleDelegate) {
            if (applicationLifecycleDelegate != null) {
                this.applicationLifecycleDelegateClassName = applicationLifecycleDelegate.getName();
            }
            return this;
        }

        public Builder setDeviceEnvOverrider(Class<? extends DeviceEnvOverrider> overriderClazz) {
            if (overriderClazz != null) {
                this.deviceEnvOverriderClassName = overriderClazz.getName();
            }
            return this;
        }

        public Builder setEnableTraceAnr(boolean enableTraceAnr) {
            this.enableTraceAnr = enableTraceAnr;
            return this;
        }

        public Builder setEnableTraceNativeCrash(boolean enableTraceNativeCrash) {
            this.enableTraceNativeCrash = enableTraceNativeCrash;
            return this;
        }

        public Builder setEventInterceptor(Class<? extends EventInterceptor> eventInterceptorClazz) {
            if (eventInterceptorClazz != null) {
                this.eventInterceptorClassName = eventInterceptorClazz.getName();
            }
            return this;
        }

        public Builder setIntentInterceptor(Class<? extends IntentInterceptor> className) {
            if (className != null) {
                this.intentInterceptorClassName = className.getName();
            }
            return this;
        }

        public Builder setNotificationInterceptor(Class<? extends NotificationInterceptor> notificationInterceptorClazz) {
            if (notificationInterceptorClazz != null) {
                this.notificationInterceptorClassName = notificationInterceptorClazz.getName();
            }
            return this;
        }

        public Builder setTraceInterface(Class<? extends TraceInterface> clazz) {
            if (clazz != null) {
                this.traceInterfaceClassName = clazz.getName();
            }
            return this;
        }

        /**
         * Starts with an empty LinkedHashMap so provider entries keep their insertion order.
         */
        public Builder() {
            this.providerInterceptorClassNames = new LinkedHashMap<>();
        }
    }
}
