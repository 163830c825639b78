package com.calvitia.sdk.client.virtualservice;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;

public abstract class FragmentManager {

    /**
     * A null array is a no-op and null entries are skipped. A failure in one registry is logged
     * and does not stop the rest.
     */
    public static void registerAll(FragmentManager... registries) {
        if (registries == null) {
            return;
        }
        for (FragmentManager registry : registries) {
            try {
                if (registry == null) {
                    continue;
                }
                registry.registerProxies();
                AppLogger.debug("SystemComponentProxyRegistry -- ["
                        + registry + "] -- register complete, " + HostContext.getProcessName());
            } catch (Throwable th) {
                AppLogger.error("SystemComponentProxyRegistry -- ["
                        + registry + "] -- register failed, " + HostContext.getProcessName(), th);
            }
        }
    }

    /**
     * Implementations install their registry, for example through the ActionBar setters.
     */
    protected abstract void registerProxies();

}
