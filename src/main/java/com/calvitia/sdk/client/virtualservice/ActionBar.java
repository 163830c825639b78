package com.calvitia.sdk.client.virtualservice;

import com.calvitia.sdk.application.MethodOverrideHandler;
import com.calvitia.sdk.logger.AppLogger;

/**
 * Static holder for two StateListAnimator registries. Each stays null until its setter runs, and
 * lookups against a registry that was never set return null.
 */
public class ActionBar {

    private static StateListAnimator appCompatProxyManager;
    private static StateListAnimator liteConfigProxyManager;

    /**
     * Prepares the app-compat registry before the lite-config one and skips any registry that was
     * never set.
     */
    public static void prepareAllProxies() {
        if (appCompatProxyManager != null) {
            AppLogger.debug("----------- start prepare AppCompatProxyManager  -----------");
            appCompatProxyManager.prepareAllServices();
        }
        if (liteConfigProxyManager != null) {
            AppLogger.debug("----------- start prepare LiteConfigProxyManager  -----------");
            liteConfigProxyManager.prepareAllServices();
        }
    }

    public static MethodOverrideHandler findAppCompatHandler(String service, String methodName) {
        if (appCompatProxyManager == null) {
            return null;
        }
        return appCompatProxyManager.findHandler(service, methodName);
    }

    public static void setLiteConfigProxyManager(StateListAnimator liteConfigProxyManager) {
        ActionBar.liteConfigProxyManager = liteConfigProxyManager;
    }

    /**
     * Returns null when no lite-config registry exists, so callers must handle a missing handler.
     */
    public static MethodOverrideHandler findLiteConfigHandler(String service, String methodName) {
        if (liteConfigProxyManager == null) {
            return null;
        }
        return liteConfigProxyManager.findHandler(service, methodName);
    }

    public static void setAppCompatProxyManager(StateListAnimator appCompatProxyManager) {
        ActionBar.appCompatProxyManager = appCompatProxyManager;
    }

}
