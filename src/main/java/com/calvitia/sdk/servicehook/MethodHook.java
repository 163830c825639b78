/*
 * Base class for per-method hooks. A subclass can intercept a call and supply a result or error
 * through a MethodConsumer, or let the real method run and rewrite its return value in
 * transformResult. Static helpers replace a boxed zero argument with the current user id.
 */
package com.calvitia.sdk.servicehook;

import com.calvitia.sdk.proxy.FragmentManager;

import java.lang.reflect.Method;

public class MethodHook {

    /**
     * Does nothing when the user id is 0. Otherwise it scans from the end and replaces only the
     * last Integer zero. Example: with user id 10 and args (0, "a", 0), only index 2 becomes 10.
     */
    public static void replaceLastZeroArg(Object[] args) {
        if (FragmentManager.getUserId() == 0) {
            return;
        }
        for (int i = args.length - 1; i >= 0; i--) {
            Object object = args[i];
            if (object instanceof Integer && object == Integer.valueOf(0)) {
                args[i] = FragmentManager.getUserId();
                break;
            }
        }
    }

    /**
     * Mirrors replaceLastZeroArg but scans from the start. Example: with user id 10 and args (0,
     * "a", 0), only index 0 becomes 10.
     */
    public static void replaceFirstZeroArg(Object[] args) {
        if (FragmentManager.getUserId() == 0) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object object = args[i];
            if (object instanceof Integer && object == Integer.valueOf(0)) {
                args[i] = FragmentManager.getUserId();
                break;
            }
        }
    }

    public Object invokeMethod(Object target, Method targetMethod, Object[] args) throws Throwable {
        return targetMethod.invoke(target, args);
    }

    /**
     * The default defers to isHandled, which returns false here, so a hook that overrides neither
     * method always lets the real call run.
     */
    public boolean interceptWith(Object o, Method method, Object[] args, MethodConsumer completer) {
        return isHandled(o, method, args);
    }

    /**
     * Skips the real call only when interceptWith returns true and the consumer was completed.
     * The consumer's result is returned in that case, or its error thrown. Otherwise the real
     * method runs and its result passes through transformResult.
     */
    public final Object invokeIntercepted(Object target, Method targetMethod, Object[] args) throws Throwable {
        MethodConsumer completer = new MethodConsumer();
        if (interceptWith(target, targetMethod, args, completer) && completer.done) {
            return completer.getResultOrThrow();
        }

        Object result = invokeMethod(target, targetMethod, args);
        result = transformResult(target, targetMethod, args, result);
        return result;
    }

    @Deprecated
    public boolean isHandled(Object target, Method targetMethod, Object[] args) {
        return false;
    }

    public Object transformResult(Object target, Method targetMethod, Object[] args, Object result) throws Throwable {
        return result;
    }

    public boolean isDeferred() {
        return false;
    }

}
