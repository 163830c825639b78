package com.calvitia.sdk.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A static method of a framework class, with its overloads of the same name; each call takes the one
 * whose parameters accept the arguments. {@link #invoke} gives null where the call fails,
 * {@link #invokeWithException} throws what the method threw.
 */
public class StaticMethodDef<T> {

    private final Method[] methods;

    StaticMethodDef(Method[] methods) {
        this.methods = methods;
    }

    public T invoke(Object... args) {
        try {
            return invokeWithException(args);
        } catch (Throwable e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public T invokeWithException(Object... args) throws Exception {
        Method method = methods.length == 1 ? methods[0] : RefHelper.bestMatch(methods, args);
        if (method == null) {
            throw new NoSuchMethodException(methods[0].getName());
        }
        try {
            return (T) method.invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
