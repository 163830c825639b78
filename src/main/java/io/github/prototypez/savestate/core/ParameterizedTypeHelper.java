/*
 * Supplies a hand-built ParameterizedType, so a generic type such as List<String> can be described
 * at runtime; the constructor stores raw, owner and argument types, and the getters return them
 * unchanged.
 */
package io.github.prototypez.savestate.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeHelper implements ParameterizedType {

    private Type rawType;
    private Type[] actualTypeArguments;
    private Type ownerType;

    /**
     * Owner type comes before the varargs type arguments; an array passed in is kept as is, not
     * copied.
     */
    public ParameterizedTypeHelper(Type rawType, Type ownerType, Type... actualTypeArguments) {
        this.rawType = rawType;
        this.actualTypeArguments = actualTypeArguments;
        this.ownerType = ownerType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }
}
