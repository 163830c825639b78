package com.calvitia.sdk.u406u4c0u4cf;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;

import java.lang.reflect.Method;

/**
 * The hook of a keystore security level (keystore2), which DragShadowBuilder hands out in place of
 * the one getSecurityLevel returns: a key the virtual app generates or imports is recorded under
 * its alias for the app, as the older keystore's generateKey/importKey hooks do.
 */
public class OnAttachStateChangeListener extends IntentSender {

    public OnAttachStateChangeListener(Object securityLevel) {
        super(securityLevel);
    }

    @Override
    protected void registerMethodHooks() {
        addMethodHook("generateKey", new KeyEntry());
        addMethodHook("importKey", new KeyEntry());
    }

    /** The key descriptor comes first; its alias is recorded before the call. */
    static class KeyEntry extends PackageManager {
        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            try {
                String alias = (String) RefHelper.getObjectField(objArr[0], "alias");
                BufferType.getInstance().insertEntry(alias, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                AppLogger.warnThrowable(th);
            }
            return super.invokeMethod(obj, method, objArr);
        }
    }
}
