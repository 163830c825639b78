package com.calvitia.sdk.u406u4c0u4cf;

import com.calvitia.sdk.internal.TraceInvocationHandler;
import com.calvitia.sdk.servicehook.MethodHook;

/**
 * Base of the service hooks in this package: a ServiceHook over the real service object whose
 * subclasses bind their method hooks in one of the binding methods below.
 */
public class IntentSender extends TraceInvocationHandler {

    public IntentSender(Object target) {
        super(target);
    }

    @Override
    protected void init() {
        onBindMethods();
        setupHooks();
        registerHooks();
        registerMethodHooks();
        registerMethodProxies();
    }

    protected void onBindMethods() {
    }

    protected void setupHooks() {
    }

    protected void registerHooks() {
    }

    protected void registerMethodHooks() {
    }

    protected void registerMethodProxies() {
    }

    public void addMethodHook(String name, MethodHook hook) {
        addTask(name, hook);
    }

    public void addMethodProxy(String name, MethodHook hook) {
        addTask(name, hook);
    }

    public void addProxy(String name, MethodHook hook) {
        addTask(name, hook);
    }

    public void addHook(String name, MethodHook hook) {
        addTask(name, hook);
    }

    public void register(String name, MethodHook hook) {
        addTask(name, hook);
    }
}
