package com.calvitia.sdk.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reflection over members the framework hides: fields and methods are looked up by name through the
 * class and its superclasses and made accessible. A missing member or a failed call is thrown unchecked;
 * an exception thrown by the called method itself comes out unwrapped.
 */
public final class RefHelper {

    private RefHelper() {
    }

    public static Field getField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldError(cls.getName() + "#" + name);
    }

    public static boolean hasField(Class<?> cls, String name) {
        try {
            getField(cls, name);
            return true;
        } catch (NoSuchFieldError e) {
            return false;
        }
    }

    public static Object getObjectField(Object obj, String name) {
        try {
            return getField(obj.getClass(), name).get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setObjectField(Object obj, String name, Object value) {
        try {
            getField(obj.getClass(), name).set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getIntField(Object obj, String name) {
        try {
            return getField(obj.getClass(), name).getInt(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setIntField(Object obj, String name, int value) {
        try {
            getField(obj.getClass(), name).setInt(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object getStaticObjectField(Class<?> cls, String name) {
        try {
            return getField(cls, name).get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setStaticObjectField(Class<?> cls, String name, Object value) {
        try {
            getField(cls, name).set(null, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getStaticIntField(Class<?> cls, String name) {
        try {
            return getField(cls, name).getInt(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The static long, or {@code defaultValue} where this release lacks the field. */
    public static long getStaticLongField(Class<?> cls, String name, long defaultValue) {
        try {
            return getField(cls, name).getLong(null);
        } catch (NoSuchFieldError | IllegalAccessException e) {
            return defaultValue;
        }
    }

    /**
     * The method of that name, declared in the class or a superclass, whose parameters accept the
     * arguments; among several, the one with the most specific parameter types.
     */
    public static Method findMethodBestMatch(Class<?> cls, String name, Object... args) {
        List<Method> candidates = new ArrayList<>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name)) {
                    candidates.add(method);
                }
            }
        }
        Method best = bestMatch(candidates.toArray(new Method[0]), args);
        if (best == null) {
            throw new NoSuchMethodError(cls.getName() + "#" + name);
        }
        best.setAccessible(true);
        return best;
    }

    static <T extends Member> T bestMatch(T[] candidates, Object[] args) {
        T best = null;
        for (T candidate : candidates) {
            Class<?>[] types = parameterTypes(candidate);
            if (accepts(types, args) && (best == null || moreSpecific(types, parameterTypes(best)))) {
                best = candidate;
            }
        }
        return best;
    }

    private static Class<?>[] parameterTypes(Member member) {
        return member instanceof Method ? ((Method) member).getParameterTypes()
                : ((Constructor<?>) member).getParameterTypes();
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        int count = args == null ? 0 : args.length;
        if (types.length != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (args[i] == null ? types[i].isPrimitive()
                    : !wrap(types[i]).isInstance(args[i]) && !widens(args[i].getClass(), types[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean moreSpecific(Class<?>[] candidate, Class<?>[] current) {
        for (int i = 0; i < candidate.length; i++) {
            if (candidate[i] != current[i] && !wrap(current[i]).isAssignableFrom(wrap(candidate[i]))) {
                return false;
            }
        }
        return true;
    }

    /** Whether a boxed argument reaches a primitive parameter by widening, as reflective calls allow. */
    private static boolean widens(Class<?> box, Class<?> type) {
        String order = "BSIJFD";
        int from = order.indexOf(code(box));
        int to = order.indexOf(code(type));
        return type.isPrimitive() && from >= 0 && to > from;
    }

    private static char code(Class<?> type) {
        Class<?> t = wrap(type);
        if (t == Byte.class) return 'B';
        if (t == Short.class) return 'S';
        if (t == Integer.class) return 'I';
        if (t == Long.class) return 'J';
        if (t == Float.class) return 'F';
        if (t == Double.class) return 'D';
        return '?';
    }

    static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    public static Object callMethod(Object obj, String name, Object... args) {
        return invoke(findMethodBestMatch(obj.getClass(), name, args), obj, args);
    }

    public static Object callStaticMethod(Class<?> cls, String name, Object... args) {
        return invoke(findMethodBestMatch(cls, name, args), null, args);
    }

    /** Calls the method with exactly these parameter types, declared in the object's class or above. */
    public static Object invokeNonStaticMethod(Object obj, Class<?>[] types, String name, Object[] args) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return invoke(method, obj, args);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodError(obj.getClass().getName() + "#" + name);
    }

    public static Object newInstance(Class<?> cls, Object... args) {
        Constructor<?> ctor = bestMatch(cls.getDeclaredConstructors(), args);
        if (ctor == null) {
            throw new NoSuchMethodError(cls.getName() + "#<init>");
        }
        ctor.setAccessible(true);
        try {
            return ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw unchecked(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every interface the class and its superclasses implement, each once. */
    public static Class<?>[] getAllInterface(Class<?> cls) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Class<?> type : c.getInterfaces()) {
                interfaces.add(type);
            }
        }
        return interfaces.toArray(new Class<?>[0]);
    }

    private static Object invoke(Method method, Object receiver, Object[] args) {
        try {
            return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : receiver, args);
        } catch (InvocationTargetException e) {
            throw unchecked(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static RuntimeException unchecked(Throwable cause) {
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new IllegalStateException(cause);
    }
}
