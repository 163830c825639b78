package com.calvitia.sdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Assignability of argument types to parameter types (with boxing and primitive widening), for
 * MemberUtils' ranking, and default values for reflective calls.
 */
public class ClassUtils {

    private static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE = new HashMap<>();
    private static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER = new HashMap<>();
    private static final Map<Class<?>, Object> PRIMITIVE_DEFAULTS = new HashMap<>();

    static {
        Class<?>[] primitives = {Boolean.TYPE, Byte.TYPE, Character.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE, Float.TYPE, Double.TYPE};
        Class<?>[] wrappers = {Boolean.class, Byte.class, Character.class, Short.class, Integer.class, Long.class, Float.class, Double.class};
        Object[] defaults = {false, (byte) 0, (char) 0, (short) 0, 0, 0L, 0f, 0d};
        for (int i = 0; i < primitives.length; i++) {
            WRAPPER_TO_PRIMITIVE.put(wrappers[i], primitives[i]);
            PRIMITIVE_TO_WRAPPER.put(primitives[i], wrappers[i]);
            PRIMITIVE_DEFAULTS.put(primitives[i], defaults[i]);
        }
    }

    private ClassUtils() {
    }

    /** The primitive type of a wrapper class (Integer to int), else null. */
    public static Class<?> Z(Class<?> cls) {
        return WRAPPER_TO_PRIMITIVE.get(cls);
    }

    /** Whether cls is assignable to toClass without boxing (an interface it implements, a superclass). */
    public static boolean P(Class<?> cls, Class<?> toClass) {
        return Q(cls, toClass, false);
    }

    /**
     * Whether a value of type cls can be passed where toClass is expected. A null cls (a null
     * argument) fits any non-primitive type; with autoboxing, wrappers and primitives convert and
     * primitives widen (int to long, float to double ...).
     */
    public static boolean Q(Class<?> cls, Class<?> toClass, boolean autoboxing) {
        if (toClass == null) {
            return false;
        }
        if (cls == null) {
            return !toClass.isPrimitive();
        }
        if (autoboxing) {
            if (cls.isPrimitive() && !toClass.isPrimitive()) {
                cls = PRIMITIVE_TO_WRAPPER.get(cls);
            } else if (toClass.isPrimitive() && !cls.isPrimitive()) {
                cls = Z(cls);
                if (cls == null) {
                    return false;
                }
            }
        }
        if (cls.equals(toClass)) {
            return true;
        }
        if (cls.isPrimitive()) {
            return toClass.isPrimitive() && widens(cls, toClass);
        }
        return toClass.isAssignableFrom(cls);
    }

    /** Q for each pair; the arrays must have the same length (null counts as empty). */
    public static boolean S(Class<?>[] classes, Class<?>[] toClasses, boolean autoboxing) {
        Class<?>[] from = classes == null ? new Class<?>[0] : classes;
        Class<?>[] to = toClasses == null ? new Class<?>[0] : toClasses;
        if (from.length != to.length) {
            return false;
        }
        for (int i = 0; i < from.length; i++) {
            if (!Q(from[i], to[i], autoboxing)) {
                return false;
            }
        }
        return true;
    }

    /** Fills each null argument whose parameter type is primitive with that type's zero value. */
    public static void fillDefaultValues(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length && i < args.length; i++) {
            if (args[i] == null && types[i].isPrimitive()) {
                args[i] = PRIMITIVE_DEFAULTS.get(types[i]);
            }
        }
    }

    private static boolean widens(Class<?> from, Class<?> to) {
        if (to == Boolean.TYPE || from == Boolean.TYPE || from == Double.TYPE) {
            return false;
        }
        if (from == Byte.TYPE) {
            return to != Character.TYPE;
        }
        if (from == Short.TYPE || from == Character.TYPE) {
            return to == Integer.TYPE || to == Long.TYPE || to == Float.TYPE || to == Double.TYPE;
        }
        if (from == Integer.TYPE) {
            return to == Long.TYPE || to == Float.TYPE || to == Double.TYPE;
        }
        if (from == Long.TYPE) {
            return to == Float.TYPE || to == Double.TYPE;
        }
        return from == Float.TYPE && to == Double.TYPE;
    }
}
