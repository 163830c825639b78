package com.calvitia.sdk.utils;

import java.util.Collection;

/**
 * Index helpers over hooked-method argument arrays and parameter-type arrays. Every index method
 * returns -1 when nothing matches, or when the array is null.
 */
public class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean contains(Object[] array, Object value) {
        return indexOf(array, value) >= 0;
    }

    /** First element equal to value (a parameter type, a package name ...). */
    public static int indexOf(Object[] array, Object value) {
        return indexOfFrom(array, value, 0);
    }

    public static int indexOfFrom(Object[] array, Object value, int start) {
        if (array == null) {
            return -1;
        }
        for (int i = Math.max(start, 0); i < array.length; i++) {
            if (value == null ? array[i] == null : value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    /** First argument that is an instance of type (subclasses and implementations count). */
    public static int indexOfType(Object[] args, Class<?> type) {
        return indexOfTypeFrom(args, type, 0);
    }

    /** As indexOfType, searching from start on. */
    public static int indexOfType(Object[] args, Class<?> type, int start) {
        return indexOfTypeFrom(args, type, start);
    }

    public static int indexOfTypeFrom(Object[] args, Class<?> type, int start) {
        if (args == null) {
            return -1;
        }
        for (int i = Math.max(start, 0); i < args.length; i++) {
            if (type.isInstance(args[i])) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfInstance(Object[] args, Class<?> type, int start) {
        return indexOfTypeFrom(args, type, start);
    }

    public static int indexOfFirst(Object[] args, Class<?> type, int start) {
        return indexOfTypeFrom(args, type, start);
    }

    /** First argument whose class is exactly type (boxed primitives, final framework classes). */
    public static int indexOfClass(Object[] args, Class<?> type) {
        return indexOfClass(args, type, 0);
    }

    public static int indexOfClass(Object[] args, Class<?> type, int start) {
        if (args == null) {
            return -1;
        }
        for (int i = Math.max(start, 0); i < args.length; i++) {
            if (args[i] != null && args[i].getClass() == type) {
                return i;
            }
        }
        return -1;
    }

    /** The first argument that is an instance of type, or null. */
    public static Object findFirst(Object[] args, Class<?> type) {
        int index = indexOfType(args, type);
        return index < 0 ? null : args[index];
    }

    public static Object findFirstOfType(Object[] args, Class<?> type) {
        return findFirst(args, type);
    }

    public static int[] toIntArray(Collection<Integer> values) {
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            result[i++] = value;
        }
        return result;
    }
}
