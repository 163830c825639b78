package com.calvitia.sdk.client.hook.unittest;

import android.app.UiAutomation;
import android.os.RemoteException;

import com.calvitia.sdk.logger.AppLogger;

/**
 * The host's side of an {@code am instrument} run in the space: the host's UiAutomation (connected
 * for the host's own instrumentation) passes each accessibility event on to the listener the virtual
 * app's instrumentation registers.
 */
public class LiteServiceConnection extends ILiteAccessibilityServiceConnection.Stub {
    private final UiAutomation automation;

    public LiteServiceConnection(UiAutomation automation) {
        this.automation = automation;
    }

    @Override
    public void setAccessibilityEventListener(ILiteAccessibilityEventListener listener) {
        automation.setOnAccessibilityEventListener(event -> {
            try {
                listener.onAccessibilityEventListener(event);
            } catch (RemoteException e) {
                AppLogger.warnThrowable(e);
            }
        });
    }
}
