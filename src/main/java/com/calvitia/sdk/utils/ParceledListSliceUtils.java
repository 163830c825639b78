/*
 * Builds and unwraps ParceledListSlice objects through reflection, whether or not the class offers
 * a constructor taking a List. The class is looked up when this class loads and again on later
 * calls while it is still missing; createSlice then picks the constructor path or the item-by-item
 * path.
 */
package com.calvitia.sdk.utils;

import android.content.pm.ParceledListSlice;
import android.os.Parcelable;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class ParceledListSliceUtils {
    private static Class<?> sliceClass = loadSliceClass();

    private static Class<?> loadSliceClass() {
        try {
            return Class.forName("android.content.pm.ParceledListSlice");
        } catch (Throwable unused) {
            return null;
        }
    }

    private static Class<?> getSliceClass() {
        if (sliceClass == null) {
            // Retried on every call while null, so a failed lookup at class load is not permanent.
            sliceClass = loadSliceClass();
        }
        return sliceClass;
    }

    public static <T extends Parcelable> ParceledListSlice<T> createSlice(List<T> list) {
        Object newInstance;
        try {
            Class<?> sliceClass2 = getSliceClass();
            // Null when the class can't be loaded; any later reflective failure is logged and also
            // yields null.
            if (sliceClass2 == null) {
                return null;
            }
            Constructor<?> constructor = null;
            try {
                constructor = sliceClass2.getConstructor(List.class);
            } catch (Throwable unused) {
            }
            if (constructor == null) {
                // Older platform versions build the slice item by item
                newInstance = RefHelper.newInstance(sliceClass2);
                for (Parcelable parcelable : list) {
                    RefHelper.callMethod(newInstance, "append", parcelable);
                }
                RefHelper.callMethod(newInstance, "setLastSlice", Boolean.TRUE);
            } else {
                constructor.setAccessible(true);
                newInstance = RefHelper.newInstance(sliceClass2, list);
            }
            return (ParceledListSlice) newInstance;
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
            return null;
        }
    }

    public static <T extends Parcelable> ParceledListSlice<T> emptySlice() {
        // May return null, like createSlice.
        return createSlice(Collections.emptyList());
    }

    public static <T extends Parcelable> List<T> getSliceList(ParceledListSlice<T> parceledListSlice) {
        return parceledListSlice == null ? null : parceledListSlice.getList();
    }

    public static boolean returnsSliceType(Method method) {
        // If the class can't be loaded this compares against null, and since getReturnType never
        // returns null the result is false.
        return method != null && method.getReturnType() == getSliceClass();
    }
}
