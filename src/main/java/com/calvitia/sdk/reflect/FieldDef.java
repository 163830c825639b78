package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/** An instance field of a framework class; see {@link ClassDef}. Reads that fail give null. */
public class FieldDef<T> {

    private final Field field;

    FieldDef(Field field) {
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    public T get(Object obj) {
        try {
            return (T) field.get(obj);
        } catch (Exception e) {
            return null;
        }
    }

    public void set(Object obj, T value) {
        try {
            field.set(obj, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
