package com.calvitia.sdk.client.hook.unittest;

import android.app.IUiAutomationConnection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * The UiAutomation connection the virtual app's instrumentation gets: the host's connection, which
 * the host's own UiAutomation already holds, so connecting and disconnecting it are left to the host
 * (the app's events come from the host through the service connection); every other call (input,
 * screenshots, shell commands, permissions) goes to the host's connection.
 */
public class UiAutomationConnectionProxy {
    private final IUiAutomationConnection connection;
    /** Where the app's accessibility events come from instead of a connection of its own. */
    private final ILiteAccessibilityServiceConnection serviceConnection;

    public UiAutomationConnectionProxy(IUiAutomationConnection connection, ILiteAccessibilityServiceConnection serviceConnection) {
        this.connection = connection;
        this.serviceConnection = serviceConnection;
    }

    public Object createAutomationConnection() {
        return Proxy.newProxyInstance(IUiAutomationConnection.class.getClassLoader(), new Class<?>[]{IUiAutomationConnection.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "connect":
                        case "disconnect":
                            return null;
                        default:
                            try {
                                return method.invoke(connection, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                    }
                });
    }
}
