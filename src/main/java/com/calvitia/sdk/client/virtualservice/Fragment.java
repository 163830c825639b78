/*
 * Registers several components in one call and keeps their failures separate. registerAll returns
 * at once on a null array and skips null entries. It calls register on each remaining entry and
 * logs success, or the Throwable, with the process name, so one failing subclass does not stop the
 * rest.
 */
package com.calvitia.sdk.client.virtualservice;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;

public abstract class Fragment {

    public static void registerAll(Fragment ... components){
        if (components == null) return;
        for (Fragment proxy : components){
            if (proxy != null) {
                try {
                    proxy.register();
                    AppLogger.info("SystemComponentProxyRegistry -- [" + proxy + "]" + " -- register complete, "
                            + HostContext.getProcessName());
                }catch (Throwable e){
                    AppLogger.e("SystemComponentProxyRegistry -- [" + proxy + "]" + " -- register failed, " + HostContext.getProcessName(), e);
                }
            }
        }
    }

    protected abstract void register();
}
