package com.calvitia.sdk.u406u4c0u4cf;

import com.calvitia.sdk.application.ActivityCallbackDelegate;
import com.calvitia.sdk.application.EventInterceptor;
import com.calvitia.sdk.application.IntentInterceptor;
import com.calvitia.sdk.application.NotificationInterceptor;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.PackageConfiguration;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration this process runs under: the events the host subscribed to, and the delegates
 * and interceptors the host set in the package configuration of this process's virtual app (the
 * host's own package outside an app process). Each delegate class is made once.
 */
public final class IntentFilter {
    private static final IntentFilter INSTANCE = new IntentFilter();

    private final Map<String, Object> instances = new HashMap<>();

    private IntentFilter() {
    }

    public static IntentFilter getInstance() {
        return INSTANCE;
    }

    public boolean isIdAllowed(int eventId) {
        return ConfigurationManagerService.getDefault().isEventSubscribed(eventId);
    }

    public EventInterceptor getEventInterceptor() {
        return create(configuration().getEventInterceptorClassName());
    }

    public ActivityCallbackDelegate getActivityCallbackDelegate() {
        return create(configuration().getActivityCallbackDelegateClassName());
    }

    public NotificationInterceptor getNotificationInterceptor() {
        return create(configuration().getNotificationInterceptorClassName());
    }

    public IntentInterceptor getIntentInterceptor() {
        return create(configuration().getIntentInterceptorClassName());
    }

    public PackageConfiguration getPackageConfiguration2() {
        return configuration();
    }

    private static PackageConfiguration configuration() {
        String packageName = VirtualClient.getInst().getVirtualClientPkgName();
        return ConfigurationManagerService.getDefault()
                .getPackageConfiguration(packageName != null ? packageName : HostContext.getPackageName());
    }

    /** Null when no class is set or it cannot be made (logged). */
    @SuppressWarnings("unchecked")
    private synchronized <T> T create(String className) {
        if (className == null) {
            return null;
        }
        Object instance = instances.get(className);
        if (instance == null) {
            try {
                instance = Class.forName(className).getDeclaredConstructor().newInstance();
                instances.put(className, instance);
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
            }
        }
        return (T) instance;
    }
}
