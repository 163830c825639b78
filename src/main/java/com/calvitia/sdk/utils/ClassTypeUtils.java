package com.calvitia.sdk.utils;

public class ClassTypeUtils {

    private ClassTypeUtils() {
    }

    /** A hooked call's numeric argument (Integer, Long ...) as int; anything else is 0. */
    public static int toInt(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
