package com.calvitia.sdk;

import android.os.Binder;
import android.text.TextUtils;

import com.calvitia.sdk.application.IContentProviderProxy;
import com.calvitia.sdk.application.InstrumentationProxy;
import com.calvitia.sdk.application.LiteServiceDelegate;
import com.calvitia.sdk.application.PackageInstallInterceptor;
import com.calvitia.sdk.application.SystemServiceClientProxy;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.event.OnSDKVersionChangedListener;
import com.calvitia.sdk.logger.AppLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Main configuration class for Lite SDK.
 * Provides settings for class mappings, logging and compatibility options.
 *
 * <p>This class uses the Builder pattern for configuration construction.</p>
 */
public final class LiteConfig {

    //==================== Constants ====================
    /** Default configuration instance */
    public static final LiteConfig DEFAULT = new Builder().build();

    //==================== Static State ====================
    /** Current active configuration */
    private static LiteConfig current = DEFAULT;

    //==================== Package Settings ====================
    /** Host application package name */
    private String hostPackageName;

    /** Set of allowed packages */
    private final Set<String> allowedPackages;

    //==================== Class Mappings ====================
    /** Class name mappings (name -> implementation class name) */
    private final Map<String, String>
        binderClassNames,          // Binder class mappings
        providerProxies,            // Content provider proxies
        serviceBinderNames,          // Service binders
        serviceDelegates,          // Service delegates
        systemServiceProxies;      // System service proxies

    /** Instrumentation proxy class name */
    private final String instrumentationProxy;

    /** Package installation interceptor class */
    private final String packageInstallInterceptor;

    //==================== Callback Listeners ====================
    /** Listener for SDK version changes */
    private final OnSDKVersionChangedListener versionChangedListener;

    //==================== Logging Configuration ====================
    /** Log configuration */
    private final AppLogger.Config logConfig;

    /** Debug flag */
    private final boolean debugEnabled;

    //==================== Compatibility Settings ====================
    /** Legacy mode flag */
    private final boolean legacyMode;


    /**
     * Constructs a new LiteConfig instance from a Builder.
     */
    public LiteConfig(Builder builder) {
        // With no log config set, this uses a Config built with false, the same as calling
        // setLogging(false) on the builder.
        logConfig = builder.logConfig == null ? new AppLogger.Config(false) : builder.logConfig;
        // An empty name falls back to HostContext. DEFAULT is built during class initialization,
        // so for DEFAULT this lookup happens when the class loads.
        hostPackageName = TextUtils.isEmpty(builder.hostPackageName) ? HostContext.getPackageName() : builder.hostPackageName;
        // A null listener stays null, so getVersionChangedListener can return null.
        versionChangedListener = builder.versionChangedListener == null ? null : builder.versionChangedListener;
        // These four maps are never null after construction. A non-null builder map is shared, not
        // copied, so adding to the builder after build() also changes this config.
        binderClassNames = builder.binderClassNames == null ? new HashMap<>() : builder.binderClassNames;
        serviceBinderNames = builder.serviceBinderNames == null ? new HashMap<>() : builder.serviceBinderNames;
        systemServiceProxies = builder.systemServiceProxies == null ? new HashMap<>() : builder.systemServiceProxies;
        providerProxies = builder.providerProxies == null ? new HashMap<>() : builder.providerProxies;
        legacyMode = builder.legacyMode;
        packageInstallInterceptor = builder.packageInstallInterceptor;
        // No empty default is set here, so getServiceDelegates returns null unless
        // addServiceDelegate was called. The same holds for the two class names and
        // allowedPackages below.
        serviceDelegates = builder.serviceDelegates;
        instrumentationProxy = builder.instrumentationProxy;
        allowedPackages = builder.allowedPackages;
        debugEnabled = builder.debugEnabled;
    }

    /**
     * Sets the current configuration; null is ignored
     */
    protected static void setCurrent(LiteConfig config) {
        // current can never become null; a null argument leaves the previous config active. The
        // class is final, so this protected method is reachable only from com.calvitia.sdk.
        if (config != null)
            current = config;
    }

    //==================== Getters ====================

    /**
     * Gets the current active configuration
     */
    public static LiteConfig getCurrent() {
        // Returns DEFAULT until setCurrent receives a non-null config.
        return current;
    }

    /**
     * Gets the set of allowed packages
     */
    public Set<String> getAllowedPackages() {
        return allowedPackages;
    }

    /**
     * Gets the binder class name mappings
     */
    public Map<String, String> getBinderClassNames() {
        return binderClassNames;
    }

    /**
     * Gets the content provider proxy mappings
     */
    public Map<String, String> getProviderProxies() {
        return providerProxies;
    }

    /**
     * Gets the service binder names
     */
    public Map<String, String> getServiceBinderNames() {
        return serviceBinderNames;
    }

    /**
     * Gets the instrumentation proxy class name
     */
    public String getInstrumentationProxy() {
        return instrumentationProxy;
    }

    /**
     * Gets the service delegate mappings
     */
    public Map<String, String> getServiceDelegates() {
        return serviceDelegates;
    }

    /**
     * Gets the logging configuration
     */
    public AppLogger.Config getLogConfig() {
        return logConfig;
    }


    /**
     * Gets package installation interceptor
     */
    public String getPackageInstallInterceptor() {
        return packageInstallInterceptor;
    }

    /**
     * Gets the version change listener
     */
    public OnSDKVersionChangedListener getVersionChangedListener() {
        return versionChangedListener;
    }

    /**
     * Gets the host package name
     */
    public String getHostPackageName() {
        // If HostContext gave no name at construction, the lookup is retried on every call, and
        // the first non-empty result is cached in the field.
        if (TextUtils.isEmpty(hostPackageName))
            hostPackageName = HostContext.getPackageName();
        return hostPackageName;
    }

    /**
     * Gets the system service proxy mappings
     */
    public Map<String, String> getSystemServiceProxies() {
        return systemServiceProxies;
    }


    /**
     * Checks if debug mode is enabled
     */
    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Checks if legacy mode is enabled
     */
    public boolean isLegacyMode() {
        return legacyMode;
    }

    //==================== Builder Class ====================

    /**
     * Builder class for constructing LiteConfig instances.
     */
    public static final class Builder {
        //==================== Required Fields ====================
        private String hostPackageName;

        //==================== Class Mappings ====================
        private Map<String, String>
                binderClassNames,          // Binder class mappings
                providerProxies,          // Content provider proxies
                serviceBinderNames,          // Service binders
                systemServiceProxies,      // System service proxies
                serviceDelegates;          // Service delegates
        /**
         * These hold fully qualified class names from Class.getName(), not Class objects, and stay
         * null until set.
         */
        private String instrumentationProxy;
        private String packageInstallInterceptor;

        //==================== Callbacks ====================
        private OnSDKVersionChangedListener versionChangedListener;

        //==================== Configuration Flags ====================
        private boolean legacyMode      = false;
        /**
         * Both flags default to false when their setters are never called.
         */
        private boolean debugEnabled    = false;

        //==================== Configuration Models ====================
        private AppLogger.Config logConfig;

        //==================== Collections ====================
        private Set<String> allowedPackages;

        /**
         * Sets the host package name; empty values are ignored
         *
         * @param hostPackageName The host package name
         * @return this Builder instance
         */
        public Builder setHostPackageName(String hostPackageName) {
            // A null or empty name is ignored and any earlier value is kept, so a set name cannot
            // be cleared through this method.
            if (!TextUtils.isEmpty(hostPackageName)) {
                this.hostPackageName = hostPackageName;
            }
            return this;
        }

        /**
         * Sets legacy mode configuration
         *
         * @param legacyMode Enable legacy mode
         * @return this Builder instance
         */
        @Deprecated
        public Builder setLegacyMode(boolean legacyMode) {
                this.legacyMode = legacyMode;
            return this;
        }


        /**
         * Builds a LiteConfig instance with the configured settings
         *
         * @return New LiteConfig instance
         */
        public LiteConfig build() {
            // Each call creates a new config, but configs built from the same builder share its
            // non-null maps.
            return new LiteConfig(this);
        }

        /**
         * Adds a binder class mapping
         *
         * @param className The name
         * @param clazz The implementation class
         * @return this Builder instance
         */
        public Builder addBinderClass(String className, Class<? extends Binder> clazz) {
            // A null name or class is silently skipped. A repeated name replaces the earlier
            // class, because HashMap.put keeps the last value.
            if (className != null && clazz != null) {
                if (binderClassNames == null)
                    binderClassNames = new HashMap<>();
                binderClassNames.put(className, clazz.getName());
            }
            return this;
        }

        /**
         * Adds a content provider proxy
         *
         * @param authority The content provider authority
         * @param clazz The proxy class
         * @return this Builder instance
         */
        public Builder addProviderProxy(String authority, Class<? extends IContentProviderProxy> clazz) {
            // Unlike the other add methods, this one also rejects an empty authority, because
            // TextUtils.isEmpty catches "" as well as null.
            if (!TextUtils.isEmpty(authority) && clazz != null) {
                if (providerProxies == null)
                    providerProxies = new HashMap<>();
                providerProxies.put(authority, clazz.getName());
            }
            return this;
        }

        /**
         * Adds a service binder name
         *
         * @param className The service name
         * @param clazz The binder class
         * @return this Builder instance
         */
        public Builder addServiceBinder(String className, Class<? extends Binder> clazz) {
            if (className != null && clazz != null) {
                if (serviceBinderNames == null)
                    serviceBinderNames = new HashMap<>();
                serviceBinderNames.put(className, clazz.getName());
            }
            return this;
        }

        /**
         * Adds a system service proxy
         *
         * @param name The system service name
         * @param clazz The proxy class
         * @return this Builder instance
         */
        public Builder addSystemServiceProxy(String name, Class<? extends SystemServiceClientProxy> clazz) {
            if (name != null && clazz != null) {
                if (systemServiceProxies == null)
                    systemServiceProxies = new HashMap<>();
                systemServiceProxies.put(name, clazz.getName());
            }
            return this;
        }

        /**
         * Sets the allowed packages
         *
         * @param packages Package names to allow
         * @return this Builder instance
         */
        public Builder setAllowedPackages(String... packages) {
            // This replaces any earlier set rather than merging with it. Duplicates collapse, so
            // ("a", "a", "b") gives {a, b}. A call with no arguments gives an empty set, while a
            // null array keeps the previous set.
            if (packages != null) {
                allowedPackages = new HashSet<>(Arrays.asList(packages));
            }
            return this;
        }

        /**
         * Adds a service delegate
         *
         * @param name The service name
         * @param clazz The delegate class
         * @return this Builder instance
         */
        public Builder addServiceDelegate(String name, Class<? extends LiteServiceDelegate> clazz) {
            if (name != null && clazz != null) {
                if (serviceDelegates == null)
                    serviceDelegates = new HashMap<>();
                serviceDelegates.put(name, clazz.getName());
            }
            return this;
        }

        /**
         * Sets the instrumentation proxy class
         *
         * @param clazz The proxy class
         * @return this Builder instance
         */
        public Builder setInstrumentationProxy(Class<? extends InstrumentationProxy> clazz) {
            // A null class is ignored and the earlier class name is kept.
            if (clazz != null) {
                this.instrumentationProxy = clazz.getName();
            }
            return this;
        }

        /**
         * Enables or disables debug mode
         *
         * @param enabled True to enable debug mode
         * @return this Builder instance
         */
        public Builder setDebugEnabled(boolean enabled) {
            this.debugEnabled = enabled;
            return this;
        }

        /**
         * Sets the log configuration
         *
         * @param logConfig The logging configuration
         * @return this Builder instance
         */
        public Builder setLogConfig(AppLogger.Config logConfig) {
            // A null config is ignored, so a config set earlier is not cleared.
            if (logConfig != null) {
                this.logConfig = logConfig;
            }
            return this;
        }

        /**
         * Sets logging
         *
         * @return this Builder instance
         */
        public Builder setLogging(boolean withEnabled) {
            // This replaces any config passed to setLogConfig; whichever of the two is called last
            // wins.
            return setLogConfig(new AppLogger.Config(withEnabled));
        }
        /**
         * Sets the version change listener
         *
         * @param listener The listener to receive version changes
         * @return this Builder instance
         */
        public Builder setVersionChangedListener(OnSDKVersionChangedListener listener) {
            // Unlike the class setters, this one accepts null, so it can clear a listener set
            // earlier.
            this.versionChangedListener = listener;
            return this;
        }


        /**
         * Sets the package installation interceptor
         *
         * @param clazz The interceptor class
         * @return this Builder instance
         */
        public Builder setPackageInstallInterceptor(Class<? extends PackageInstallInterceptor> clazz) {
            // A null class is ignored and the earlier interceptor name is kept.
            if (clazz != null) {
                this.packageInstallInterceptor = clazz.getName();
            }
            return this;
        }
    }
}
