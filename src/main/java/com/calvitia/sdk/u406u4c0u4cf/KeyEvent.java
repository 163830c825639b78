package com.calvitia.sdk.u406u4c0u4cf;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.content.Ref_AttributionSourceState;

import java.lang.reflect.Method;

public class KeyEvent extends IntentSender {
    private static int cursorIndex;
    private static int cursorSeed = 1;

    public KeyEvent(Object baseObject) {
        super(baseObject);
    }

    @Override
    protected void setupHooks() {
        addProxy("checkPermission", new PackageManager() {
            private static int index;
            private static int lastIndex = 1;

            // Rewrites the attribution source to the host uid and package before forwarding the call.
            @Override
            public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
                int seedValue = lastIndex + 91;
                index = seedValue % 128;
                int branch = seedValue % 2 != 0 ? 67 : 51;
                try {
                    Object attributionSource;
                    String packageName;
                    if (branch != 67) {
                        attributionSource = args[1];
                        Ref_AttributionSourceState.setUid(attributionSource, HostContext.getUid());
                        packageName = HostContext.getPackageName();
                    } else {
                        attributionSource = args[0];
                        Ref_AttributionSourceState.setUid(attributionSource, HostContext.getUid());
                        packageName = HostContext.getPackageName();
                    }
                    Ref_AttributionSourceState.setPackageName(attributionSource, packageName);
                } catch (Throwable e) {
                    AppLogger.warnThrowable(e);
                }
                Object result = super.invokeMethod(proxy, method, args);
                int nextValue = index + 125;
                lastIndex = nextValue % 128;
                int parity = nextValue % 2;
                return result;
            }
        });
        int seedValue = cursorSeed + 37;
        cursorIndex = seedValue % 128;
        if ((seedValue % 2 != 0)) {
        }
    }

}
