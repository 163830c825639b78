/*
 * Static null-tolerant helpers for hashing, equality, null checks and string conversion, using
 * java.util.Objects from API 19 and an equivalent fallback below it.
 */
package com.calvitia.sdk.compat;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

public class PendingIntent {
    private PendingIntent() {
    }

    /**
     * Both branches hash the array element by element in the same way, so results match across API
     * levels; calling with no values gives 1.
     */
    public static int hashAll(Object... values) {
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.hash(values);
        }
        return Arrays.hashCode(values);
    }

    public static int hashOrZero(Object obj) {
        return obj != null ? obj.hashCode() : 0;
    }

    /**
     * Throws NullPointerException carrying message when obj is null, and otherwise returns obj.
     */
    public static <T> T requireNonNullWithMessage(T obj, String message) {
        Objects.requireNonNull(obj, message);
        return obj;
    }

    public static String toStringOrDefault(Object obj, String defaultStr) {
        return obj != null ? obj.toString() : defaultStr;
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.equals(first, second);
        }
        // The first == second test also covers the case where both are null.
        return first == second || (first != null && first.equals(second));
    }

    /**
     * getClass() throws NullPointerException on null, so this fails fast, with no message.
     */
    public static <T> T requireNonNullClass(T obj) {
        obj.getClass();
        return obj;
    }
}
