package com.calvitia.sdk.reflect;

import java.lang.reflect.Method;

/**
 * A static method of a framework class, with its overloads of the same name; each call takes the one
 * whose parameters accept the arguments. {@link #invoke} gives null where the call fails,
 * {@link #invokeWithException} throws what the method threw.
 */
public class StaticMethodDef<T> {

    private final MethodDef<T> method;

    StaticMethodDef(Method[] methods) {
        this.method = new MethodDef<>(methods);
    }

    public T invoke(Object... args) {
        return method.invoke(null, args);
    }

    public T invokeWithException(Object... args) throws Exception {
        return method.invokeWithException(null, args);
    }
}
