/*
 * Keeps the SDK's global configuration and its per-package configurations in memory, loading each
 * one lazily from private SharedPreferences files the first time it is requested. getConfiguration
 * reads the JSON stored under "latest" and falls back to ConfigurationContext.DEFAULT_CONFIG.
 * getPackageConfiguration checks an ArrayMap, then the package_config file keyed by package name,
 * and caches the result or PackageConfiguration.DEFAULT_CONFIG. The setters replace the in-memory
 * value and write JSON to preferences only when isAsLatest is true, so non-persistent values last
 * only as long as the instance. isEventSubscribed checks an event id against the subscribed types
 * of the current configuration.
 */
package com.calvitia.sdk.server.customservice.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.model.PackageConfiguration;
import com.calvitia.sdk.utils.GsonUtils;

public class ConfigurationManagerService extends IConfigurationManager.Stub {
    // Rolling counters advanced on every call; their parity decides which branch runs.
    private static int nextIndex = 1;
    private static int lastIndex;

    /**
     * Singleton created lazily under the class lock in getDefault.
     */
    private static ConfigurationManagerService instance;

    /**
     * Cache of per-package configurations keyed by package name. Every access is synchronized on
     * the map itself, because ArrayMap is not thread-safe.
     */
    private final ArrayMap<String, PackageConfiguration> packageConfigurations = new ArrayMap<>();

    /**
     * Current global configuration. It is null until first loaded or set; after that,
     * getConfiguration returns it without reading preferences.
     */
    private ConfigurationContext configuration;

    /**
     * Holds the persisted global configuration as JSON under the key latest. It is opened through
     * HostContext's application context when the instance is built, so that context must exist
     * before getDefault is first called.
     */
    private final SharedPreferences configurationPrefs = HostContext.getApplicationContext().getSharedPreferences(
            "configuration", Context.MODE_PRIVATE);
    /**
     * Maps each package name to its persisted PackageConfiguration JSON.
     */
    private final SharedPreferences packageConfigPrefs = HostContext.getApplicationContext().getSharedPreferences(
            "package_config", Context.MODE_PRIVATE);

    public ConfigurationManagerService() {
    }

    /**
     * The class monitor serializes first calls, so concurrent callers share one instance.
     */
    public static ConfigurationManagerService getDefault() {
        synchronized (ConfigurationManagerService.class) {
            if (instance == null) {
                instance = new ConfigurationManagerService();
            }
            return instance;
        }
    }

    @Override
    public ConfigurationContext getConfiguration() {
        int b = lastIndex + 45;
        int i = b % 128;
        nextIndex = i;
        // Lazy load: a missing or unreadable stored value is replaced by
        // ConfigurationContext.DEFAULT_CONFIG and cached. Preferences are therefore read only
        // while the field is null.
        if (this.configuration == null) {
            int i1 = (i ^ 27) + ((i & 27) << 1);
            lastIndex = i1 % 128;
            ConfigurationContext configuration2 = loadConfiguration();
            if (configuration2 == null) {
                int last = lastIndex;
                int i2 = (last ^ 125) + ((last & 125) << 1);
                nextIndex = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
                configuration2 = ConfigurationContext.DEFAULT_CONFIG;
                int last1 = lastIndex;
                int i3 = (last1 ^ 13) + ((last1 & 13) << 1);
                nextIndex = i3 % 128;
            }
            this.configuration = configuration2;
            int i3 = nextIndex + 51;
            lastIndex = i3 % 128;
        }
        ConfigurationContext configurationContext = this.configuration;
        int i4 = lastIndex + 15;
        nextIndex = i4 % 128;
        if (i4 % 2 != 0) {
            return configurationContext;
        }
        int i5 = 24 / 0;
        return configurationContext;
    }

    @Override
    public void setConfiguration(ConfigurationContext configuration2, boolean isAsLatest) {
        int i = nextIndex + 19;
        int i1 = i % 128;
        lastIndex = i1;
        if (i % 2 != 0) {
            throw null;
        }
        if (configuration2 != null) {
            this.configuration = configuration2;
            if (isAsLatest) {
                int i2 = ((i1 | 57) << 1) - (i1 ^ 57);
                nextIndex = i2 % 128;
                this.configurationPrefs.edit().putString("latest", GsonUtils.toJson(configuration2)).apply();
                if (i2 % 2 == 0) {
                    throw null;
                }
            }
        }
        int i3 = nextIndex + 8 - 1;
        lastIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 98 / 0;
        }
    }

    @Override
    public PackageConfiguration getPackageConfiguration(String packageName) {
        int next = nextIndex;
        int i = ((next | 31) << 1) - (next ^ 31);
        lastIndex = i % 128;
        PackageConfiguration configuration2;
        try {
            // Cache lookup; a null result means the package has not yet been loaded or set in this
            // instance.
            synchronized (this.packageConfigurations) {
                configuration2 = this.packageConfigurations.get(packageName);
            }
        } catch (Exception e) {
            // Any failure is logged and answered with the default instead of being propagated to
            // the caller.
            AppLogger.errorThrowable(e);
            return PackageConfiguration.DEFAULT_CONFIG;
        }
        if (i % 2 != 0) {
            throw null;
        }
        if (configuration2 == null) {
            int next1 = nextIndex;
            int i1 = (next1 & 9) + (next1 | 9);
            lastIndex = i1 % 128;
            try {
                if (i1 % 2 != 0) {
                    loadPackageConfiguration(packageName);
                } else {
                    // A miss in preferences yields null. The default is then cached as well, so
                    // later calls for the same package skip the preferences read.
                    configuration2 = loadPackageConfiguration(packageName);
                    if (configuration2 == null) {
                        configuration2 = PackageConfiguration.DEFAULT_CONFIG;
                    }
                    synchronized (this.packageConfigurations) {
                        this.packageConfigurations.put(packageName, configuration2);
                    }
                }
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
                return PackageConfiguration.DEFAULT_CONFIG;
            }
            if (i1 % 2 != 0) {
                throw null;
            }
        }
        int i2 = nextIndex + 55;
        lastIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return configuration2;
        }
        int i3 = 59 / 0;
        return configuration2;
    }

    @Override
    public void setPackageConfiguration(String packageName, PackageConfiguration configuration2, boolean isAsLatest) {
        int i = lastIndex + 2 - 1;
        nextIndex = i % 128;
        if (configuration2 != null) {
            try {
                AppLogger.debug("set package configuration [" + packageName + "] persistent = " + isAsLatest + ", config = " + configuration2);
                synchronized (this.packageConfigurations) {
                    this.packageConfigurations.put(packageName, configuration2);
                }
                if (!isAsLatest) {
                    return;
                }
                int i1 = lastIndex + 41;
                nextIndex = i1 % 128;
                packageConfigPrefs.edit().putString(packageName, GsonUtils.toJson(configuration2)).apply();
                if (i1 % 2 == 0) {
                    throw null;
                }
                int i2 = nextIndex + 11;
                lastIndex = i2 % 128;
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
            }
        }
    }

    /**
     * A null configuration or a null subscription list counts as subscribed to everything and
     * returns true. Otherwise the result is true only if eventId appears in
     * getSubscribeEventTypes. For example, types {3, 7} give true for 7 and false for 5, and an
     * empty array gives false.
     */
    public boolean isEventSubscribed(int eventId) {
        int last = lastIndex;
        int i = (last & 63) + (last | 63);
        nextIndex = i % 128;
        ConfigurationContext configuration2 = getConfiguration();
        if (configuration2 == null) {
            return true;
        }
        int next = nextIndex;
        int i1 = ((next | 109) << 1) - (next ^ 109);
        lastIndex = i1 % 128;
        if (i1 % 2 != 0) {
            int[] subscribed = configuration2.getSubscribeEventTypes();
            int i2 = 71 / 0;
            if (subscribed == null) {
                return true;
            }
        } else if (configuration2.getSubscribeEventTypes() == null) {
            return true;
        }
        int[] eventTypes = configuration2.getSubscribeEventTypes();
        int length = eventTypes.length;
        int index = 0;
        while (index < length) {
            int next1 = nextIndex;
            int i3 = ((next1 | 89) << 1) - (next1 ^ 89);
            int i4 = i3 % 128;
            lastIndex = i4;
            if (i3 % 2 != 0) {
                throw null;
            }
            if (eventTypes[index] == eventId) {
                int i5 = (i4 ^ 53) + ((i4 & 53) << 1);
                int i6 = i5 % 128;
                nextIndex = i6;
                int i7 = (i6 ^ 97) + ((i6 & 97) << 1);
                lastIndex = i7 % 128;
                return true;
            }
            int i8 = (index & 87) + (index | 87);
            // equals index + 1
            index = (i8 & ~85) + (i8 | ~85);
            i4 += 72;
            int i9 = i4 - 1;
            nextIndex = i9 % 128;
        }
        return false;
    }

    /**
     * Reads the JSON stored under latest. It returns null when nothing was saved or when reading
     * or parsing throws, and the exception is logged.
     */
    private ConfigurationContext loadConfiguration() {
        int next = nextIndex;
        int i = (next & 103) + (next | 103);
        lastIndex = i % 128;
        try {
            String configString = this.configurationPrefs.getString("latest", null);
            if (!TextUtils.isEmpty(configString)) {
                int i1 = lastIndex + 111;
                nextIndex = i1 % 128;
                if (i1 % 2 != 0) {
                    return GsonUtils.fromJson(configString, ConfigurationContext.class);
                }
                GsonUtils.fromJson(configString, ConfigurationContext.class);
                throw null;
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        int next1 = nextIndex;
        int i2 = (next1 ^ 105) + ((next1 & 105) << 1);
        lastIndex = i2 % 128;
        return null;
    }

    /**
     * Returns null when no JSON is stored for the package. Unlike loadConfiguration it catches
     * nothing, so a parse error reaches getPackageConfiguration, which logs it and returns the
     * default without caching it.
     */
    private PackageConfiguration loadPackageConfiguration(String packageName) {
        int next = nextIndex;
        int i = (next & 87) + (next | 87);
        lastIndex = i % 128;
        String configString = this.packageConfigPrefs.getString(packageName, null);
        if (TextUtils.isEmpty(configString)) {
            return null;
        }
        int i1 = lastIndex + 43;
        nextIndex = i1 % 128;
        PackageConfiguration packageConfiguration = GsonUtils.fromJson(configString, PackageConfiguration.class);
        int i2 = lastIndex + 99;
        nextIndex = i2 % 128;
        return packageConfiguration;
    }
}
