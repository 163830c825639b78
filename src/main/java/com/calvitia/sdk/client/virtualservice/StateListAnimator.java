package com.calvitia.sdk.client.virtualservice;

import android.text.TextUtils;

import com.calvitia.sdk.application.IContentProviderProxy;
import com.calvitia.sdk.application.MethodOverrideHandler;
import com.calvitia.sdk.application.PropertyInvalidatedCacheProxy;
import com.calvitia.sdk.application.SystemServiceClientProxy;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.ServiceContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of MethodOverrideHandlers keyed "namespace#method", where namespace is a system service
 * name or a provider authority. Services and providers share one map, so a later entry with the
 * same key replaces an earlier one.
 */
public class StateListAnimator {

    private final Map<String, MethodOverrideHandler> handlers = new HashMap<>();
    private final Map<String, String> serviceClassNames;
    private final Map<String, String> providerClassNames;

    public StateListAnimator(Map<String, String> serviceClassNames, Map<String, String> providerClassNames) {
        this.serviceClassNames = serviceClassNames;
        this.providerClassNames = providerClassNames;
    }

    /**
     * Replaces the cache held in field propertyName of obj with an Activity that wraps it. The
     * wrapper copies the original's private max-entries and property-name fields, and also its
     * cache name when isAboveAndroid11() holds. Reflection errors propagate to the caller.
     */
    private static Object wrapPropertyCache(Object obj, String propertyName, PropertyInvalidatedCacheProxy cacheProxy) {
        Object rawCache = RefHelper.getObjectField(obj, propertyName);
        int maxEntries = (int) RefHelper.getObjectField(rawCache, "mMaxEntries");
        String cachePropertyName = (String) RefHelper.getObjectField(rawCache, "mPropertyName");
        Object newCache;
        if (AndroidVersionCompat.isAboveAndroid11()) {
            String cacheName = (String) RefHelper.getObjectField(rawCache, "mCacheName");
            newCache = new Activity(rawCache, cacheProxy, maxEntries, cachePropertyName, cacheName);
        } else {
            newCache = new Activity(rawCache, cacheProxy, maxEntries, cachePropertyName);
        }
        RefHelper.setObjectField(obj, propertyName, newCache);
        return newCache;
    }

    /**
     * 生成service proxy
     */
    private void prepareSystemServices() {
        // Only app processes get proxies. In any other process nothing is registered, so
        // findHandler returns null.
        if (!HostContext.isAppProcess()) {
            return;
        }
        for (String serviceName : ServiceContext.listServiceNames()) {
            prepareSystemService(serviceName);
        }
    }

    @SuppressWarnings("unchecked")
    private void prepareSystemService(String serviceName) {
        try {
            String className = serviceClassNames.get(serviceName);
            if (!TextUtils.isEmpty(className)) {
                Class<?> serviceProxyClass = Class.forName(className);
                Constructor<?> constructor = serviceProxyClass.getConstructor();
                constructor.setAccessible(true);
                SystemServiceClientProxy serviceProxy = (SystemServiceClientProxy) constructor.newInstance();
                Map<String, MethodOverrideHandler> methodOverrides = serviceProxy.getMethodOverrides();
                if (methodOverrides != null && !methodOverrides.isEmpty()) {
                    for (Map.Entry<String, MethodOverrideHandler> entry : methodOverrides.entrySet()) {
                        String methodName = entry.getKey();
                        MethodOverrideHandler handler = entry.getValue();
                        String key = buildKey(serviceName, methodName);
                        handlers.put(key, handler);
                    }
                }
                // Logs every key registered so far, not only this service's keys.
                AppLogger.debug("prepare system service proxy [" + serviceName + "] override methods -> " + handlers.keySet());
                // PropertyCache api >= 29
                try {
                    if (AndroidVersionCompat.isAboveAndroid10()) {
                        Object systemObj;
                        // For "package", the PackageManager object is taken instead of
                        // getSystemService, so its property caches are the ones wrapped.
                        if ("package".equals(serviceName)) {
                            systemObj = HostContext.getApplicationContext().getPackageManager();
                        } else {
                            systemObj = HostContext.getApplicationContext().getSystemService(serviceName);
                        }
                        if (systemObj != null) {
                            Map<String, PropertyInvalidatedCacheProxy> cacheProxyMap = serviceProxy.getCacheProxies();
                            if (cacheProxyMap != null && !cacheProxyMap.isEmpty()) {
                                for (Map.Entry<String, PropertyInvalidatedCacheProxy> entry : cacheProxyMap.entrySet()) {
                                    String propertyName = entry.getKey();
                                    PropertyInvalidatedCacheProxy cacheProxy = entry.getValue();
                                    // Entries with an empty property name or a null proxy are
                                    // skipped.
                                    if (!TextUtils.isEmpty(propertyName) && cacheProxy != null) {
                                        Object propertyCache = wrapPropertyCache(systemObj, propertyName, cacheProxy);
                                        AppLogger.debug("prepare system service proxy ["
                                                + serviceName + "." + propertyName + "] = "
                                                + propertyCache + ", " + serviceName);
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    AppLogger.error("prepare system service proxy ["
                            + serviceName + "] PropertyInvalidatedCache proxy error", th);
                }
            }
        } catch (Throwable th) {
            AppLogger.error("prepare system service proxy [" + serviceName + "] error", th);
        }
    }

    /**
     * 生成provider proxy
     */
    private void prepareProviders() {
        if (!HostContext.isAppProcess()) {
            return;
        }
        // providerClassNames may be null or empty, in which case no provider handlers exist.
        if (providerClassNames != null && providerClassNames.size() > 0) {
            for (Map.Entry<String, String> entry : providerClassNames.entrySet()) {
                String authority = entry.getKey();
                String className = entry.getValue();
                prepareProvider(authority, className);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void prepareProvider(String authority, String className) {
        try {
            if (!TextUtils.isEmpty(className)) {
                Class<?> providerProxyClass = Class.forName(className);
                Constructor<?> constructor = providerProxyClass.getConstructor();
                constructor.setAccessible(true);
                IContentProviderProxy providerProxy = (IContentProviderProxy) constructor.newInstance();
                Map<String, MethodOverrideHandler> methodOverrides = providerProxy.getMethodOverrides();
                if (methodOverrides != null && !methodOverrides.isEmpty()) {
                    for (Map.Entry<String, MethodOverrideHandler> entry : methodOverrides.entrySet()) {
                        String methodName = entry.getKey();
                        MethodOverrideHandler handler = entry.getValue();
                        String key = buildKey(authority, methodName);
                        handlers.put(key, handler);
                    }
                }
                AppLogger.debug("prepare provider proxy [" + className
                        + "] authority -> " + authority + " override methods -> " + handlers.keySet());
            }
        } catch (Throwable th) {
            AppLogger.error("prepare provider proxy [" + className + "] error", th);
        }
    }

    /**
     * Services are prepared before providers, so a provider key equal to a service key wins.
     * Calling this again creates new proxy instances and overwrites handlers with the same keys.
     */
    public void prepareAllServices() {
        prepareSystemServices();
        prepareProviders();
    }

    /**
     * key is either one namespace or several joined by ';'. The first namespace, scanning left to
     * right, that has a handler wins. For example, "a;b" with "query" tries "a#query" and then
     * "b#query". A null key or null methodName returns null.
     */
    public MethodOverrideHandler findHandler(String key, String methodName) {
        try {
            if (key != null && methodName != null) {
                if (!key.contains(";")) {
                    String realKey = buildKey(key, methodName);
                    return handlers.get(realKey);
                } else {
                    String[] keys = key.split(";");
                    if (keys != null && keys.length > 0) {
                        for (String k : keys) {
                            String realKey = buildKey(k, methodName);
                            MethodOverrideHandler handler = handlers.get(realKey);
                            if (handler != null) {
                                return handler;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return null;
    }

    /**
     * For example, ("package", "getPackageInfo") gives "package#getPackageInfo". Names that
     * contain '#' can produce the same key for different pairs.
     */
    public String buildKey(String ns, String methodName) {
        return ns + "#" + methodName;
    }

}
