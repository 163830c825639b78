package com.fennono.sdk;

import java.util.Map;

/** A snapshot of the engine's package configuration (GmObject.getPackageConfiguration): class names and flags. */
public class FennoNoPackageConfiguration {
    private String activityCallbackDelegateClassName;
    private String applicationLifecycleDelegateClassName;
    private boolean allowCreateDynamicShortcut;
    private boolean allowCreateShortcut;
    private boolean enableTraceAnr;
    private boolean enableTraceNativeCrash;
    private String eventInterceptorClassName;
    private String deviceEnvOverriderClassName;
    private Map<String, String> providerInterceptorClassNames;
    private String notificationInterceptorClassName;
    private String intentInterceptorClassName;
    private String traceInterfaceClassName;

    public void setFennoNoActivityCallbackDelegateClassName(String name) {
        activityCallbackDelegateClassName = name;
    }

    public void setFennoNoApplicationLifecycleDelegateClassName(String name) {
        applicationLifecycleDelegateClassName = name;
    }

    public void setFennoNoAllowCreateDynamicShortcut(boolean allow) {
        allowCreateDynamicShortcut = allow;
    }

    public void setFennoNoAllowCreateShortcut(boolean allow) {
        allowCreateShortcut = allow;
    }

    public void setFennoNoEnableTraceAnr(boolean enable) {
        enableTraceAnr = enable;
    }

    public void setFennoNoEnableTraceNativeCrash(boolean enable) {
        enableTraceNativeCrash = enable;
    }

    public void setFennoNoEventInterceptorClassName(String name) {
        eventInterceptorClassName = name;
    }

    public void setFennoNoDeviceEnvOverriderClassName(String name) {
        deviceEnvOverriderClassName = name;
    }

    public void setFennoNoProviderInterceptorClassNames(Map<String, String> names) {
        providerInterceptorClassNames = names;
    }

    public void setFennoNoNotificationInterceptorClassName(String name) {
        notificationInterceptorClassName = name;
    }

    public void setFennoNoIntentInterceptorClassName(String name) {
        intentInterceptorClassName = name;
    }

    public void setFennoNoTraceInterfaceClassName(String name) {
        traceInterfaceClassName = name;
    }
}
