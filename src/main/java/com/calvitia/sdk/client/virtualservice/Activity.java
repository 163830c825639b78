package com.calvitia.sdk.client.virtualservice;

import android.app.PropertyInvalidatedCache;

import com.calvitia.sdk.application.PropertyInvalidatedCacheProxy;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * PropertyInvalidatedCache subclass that forwards each overridden method by name to the wrapped
 * target cache. The call goes through the proxy when one is given, so the target keeps its own
 * cache behaviour while the proxy can intercept calls.
 */
public class Activity extends PropertyInvalidatedCache<Object, Object> {

    private final Object target;
    private final Class<?> targetClass;
    private final PropertyInvalidatedCacheProxy proxy;

    public Activity(Object target, PropertyInvalidatedCacheProxy proxy, int maxEntries, String propertyName) {
        super(maxEntries, propertyName);
        this.target = target;
        // target must be non-null, or this line throws NullPointerException. Its runtime class is
        // captured once and used for every method lookup.
        this.targetClass = target.getClass();
        this.proxy = proxy;
    }

    public Activity(Object target, PropertyInvalidatedCacheProxy proxy, int maxEntries, String propertyName, String serviceName) {
        super(maxEntries, propertyName, serviceName);
        this.target = target;
        this.targetClass = target.getClass();
        this.proxy = proxy;
    }

    public Activity(Object target, PropertyInvalidatedCacheProxy proxy, int maxEntries, String propertyName, String serviceName, String cacheName, QueryHandler<Object, Object> computer) {
        super(maxEntries, propertyName, serviceName, cacheName, computer);
        this.target = target;
        this.targetClass = target.getClass();
        this.proxy = proxy;
    }

    /**
     * Picks the method by name and best match on the runtime argument types. Any failure in the
     * lookup or the call is logged and then rethrown as an unchecked exception.
     */
    @SuppressWarnings("unchecked")
    public <R> R invokeTarget(String methodName, Object... args) {
        R result = null;
        try {
            Method method = RefHelper.findMethodBestMatch(targetClass, methodName, args);
            if (proxy == null) {
                result = (R) method.invoke(target, args);
            } else {
                result = (R) proxy.invokeMethod(target, method, args);
            }
        } catch (Throwable t) {
            AppLogger.errorThrowable(t);
            Throwable cause = (t instanceof InvocationTargetException && t.getCause() != null) ? t.getCause() : t;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
        return result;
    }

    /**
     * Each override passes its arguments in the same order as the target's method of the same
     * name, because matching is by name and argument types only.
     */
    @Override
    public boolean bypass(Object query) {
        return invokeTarget("bypass", query);
    }

    protected boolean debugCompareQueryResults(Object results1, Object results2) {
        return invokeTarget("debugCompareQueryResults", results1, results2);
    }

    @Override
    public void disableForCurrentProcess() {
        invokeTarget("disableForCurrentProcess");
    }

    public boolean getDisabledState() {
        return invokeTarget("getDisabledState");
    }

    protected Object maybeCheckConsistency(Object query, Object proposedResult) {
        return invokeTarget("maybeCheckConsistency", query, proposedResult);
    }

    @Override
    public Object query(Object query) {
        return invokeTarget("query", query);
    }

    @Override
    public String queryToString(Object query) {
        return invokeTarget("queryToString", query);
    }

    @Override
    public Object recompute(Object query) {
        return invokeTarget("recompute", query);
    }

    @Override
    protected Object refresh(Object oldResult, Object query) {
        return invokeTarget("refresh", oldResult, query);
    }

    @Override
    public boolean resultEquals(Object result1, Object result2) {
        return invokeTarget("resultEquals", result1, result2);
    }

    @Override
    public void testPropertyName() {
        invokeTarget("testPropertyName");
    }

}
