/*
 * Looks up public methods by class name and invokes static methods, turning every failure into
 * null.
 */
package com.calvitia.sdk.utils;

import java.lang.reflect.Method;

public class ReflectUtils {
    public static Method findMethod(String str, String str2, Class<?>... clsArr) {
        Method method = null;
        try {
            method = Class.forName(str).getMethod(str2, clsArr);
        } catch (Throwable unused) {
        }
        return method;
    }

    public static <T> T invokeStatic(Method method, Object... objArr) {
        Object obj = null;
        try {
            // Exceptions thrown by the target are also swallowed, so null may mean a failed call.
            obj = method.invoke(null, objArr);
        } catch (Throwable unused) {
        }
        return (T) obj;
    }
}
