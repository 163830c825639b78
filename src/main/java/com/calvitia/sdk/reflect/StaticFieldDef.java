package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/** A static field of a framework class; see {@link ClassDef}. Reads that fail give null. */
public class StaticFieldDef<T> {

    private final Field field;

    StaticFieldDef(Field field) {
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        try {
            return (T) field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public void set(T value) {
        try {
            field.set(null, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
