package com.calvitia.sdk.reflect;

import java.lang.reflect.Constructor;

/**
 * A constructor of a framework class, pinned by {@link MethodParams} or chosen per call from the
 * arguments. A construction that fails gives null.
 */
public class CtorDef<T> {

    private final Constructor<?>[] ctors;

    CtorDef(Constructor<?>[] ctors) {
        this.ctors = ctors;
    }

    @SuppressWarnings("unchecked")
    public T newInstance(Object... args) {
        try {
            Constructor<?> ctor = ctors.length == 1 ? ctors[0] : RefHelper.bestMatch(ctors, args);
            return ctor == null ? null : (T) ctor.newInstance(args);
        } catch (Throwable e) {
            return null;
        }
    }
}
