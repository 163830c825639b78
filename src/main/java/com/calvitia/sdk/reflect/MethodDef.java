package com.calvitia.sdk.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An instance method of a framework class, with its overloads of the same name; each call takes the
 * one whose parameters accept the arguments. {@link #invoke} gives null where the call fails,
 * {@link #invokeWithException} throws what the method threw.
 */
public class MethodDef<T> {

    private final Method[] methods;

    MethodDef(Method[] methods) {
        this.methods = methods;
    }

    public Class<?>[] getParameterTypes() {
        return methods[0].getParameterTypes();
    }

    public T invoke(Object receiver, Object... args) {
        try {
            return invokeWithException(receiver, args);
        } catch (Throwable e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public T invokeWithException(Object receiver, Object... args) throws Exception {
        Method method = methods.length == 1 ? methods[0] : RefHelper.bestMatch(methods, args);
        if (method == null) {
            throw new NoSuchMethodException(methods[0].getName());
        }
        try {
            return (T) method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
