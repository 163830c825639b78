/*
 * Null-tolerant comparison, equality and string helpers plus conversions between boxed and
 * primitive int and long arrays.
 */
package com.calvitia.sdk.utils;

public class ObjectUtils {
    private ObjectUtils() {
        // Thrown so the class cannot be instantiated even through reflection.
        throw new AssertionError();
    }

    public static <V> int compareNullSafe(V v, V v2) {
        // Null sorts before any value and two nulls are equal; otherwise v must implement
        // Comparable or the cast throws ClassCastException.
        if (v == null) {
            return v2 == null ? 0 : -1;
        } else if (v2 == null) {
            return 1;
        } else {
            return ((Comparable) v).compareTo(v2);
        }
    }

    public static boolean equalsNullSafe(Object obj, Object obj2) {
        return obj == obj2 || (obj == null ? obj2 == null : obj.equals(obj2));
    }

    public static String toStringOrEmpty(Object obj) {
        // Null becomes an empty string; strings are returned without calling toString.
        return obj == null ? "" : obj instanceof String ? (String) obj : obj.toString();
    }

    public static int[] toIntArray(Integer[] numArr) {
        int[] iArr = new int[numArr.length];
        for (int i = 0; i < numArr.length; i++) {
            // A null element throws NullPointerException on unboxing; the same holds in
            // toLongArray.
            iArr[i] = numArr[i].intValue();
        }
        return iArr;
    }

    public static Integer[] toBoxedIntArray(int[] iArr) {
        Integer[] numArr = new Integer[iArr.length];
        for (int i = 0; i < iArr.length; i++) {
            numArr[i] = Integer.valueOf(iArr[i]);
        }
        return numArr;
    }

    public static long[] toLongArray(Long[] lArr) {
        long[] jArr = new long[lArr.length];
        for (int i = 0; i < lArr.length; i++) {
            jArr[i] = lArr[i].longValue();
        }
        return jArr;
    }

    public static Long[] toBoxedLongArray(long[] jArr) {
        Long[] lArr = new Long[jArr.length];
        for (int i = 0; i < jArr.length; i++) {
            lArr[i] = Long.valueOf(jArr[i]);
        }
        return lArr;
    }
}
