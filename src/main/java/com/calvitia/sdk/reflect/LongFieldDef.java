package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/** An instance long field of a framework class; see {@link ClassDef}. */
public class LongFieldDef {

    private final Field field;

    LongFieldDef(Field field) {
        this.field = field;
    }

    public long get(Object obj) {
        try {
            return field.getLong(obj);
        } catch (Exception e) {
            return 0L;
        }
    }

    public void set(Object obj, long value) {
        try {
            field.setLong(obj, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
