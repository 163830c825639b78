package com.calvitia.sdk.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds a mirror class to a framework class: each static {@code FieldDef}, {@code LongFieldDef},
 * {@code StaticFieldDef}, {@code StaticIntFieldDef}, {@code MethodDef}, {@code StaticMethodDef} or
 * {@code CtorDef} field of the mirror is filled with the member of the same name (any name for a
 * constructor). Members this release lacks, or all of them when the class is absent, stay null.
 */
public final class ClassDef {

    private ClassDef() {
    }

    public static Class<?> init(Class<?> mirror, String className) {
        try {
            return init(mirror, Class.forName(className, true, ClassDef.class.getClassLoader()));
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    public static Class<?> init(Class<?> mirror, Class<?> target) {
        for (Field field : mirror.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object def = create(field, target);
                if (def != null) {
                    field.setAccessible(true);
                    field.set(null, def);
                }
            } catch (ReflectiveOperationException | LinkageError ignored) {
                // absent in this release: the mirror field stays null
            }
        }
        return target;
    }

    private static Object create(Field field, Class<?> target) throws ReflectiveOperationException {
        Class<?> kind = field.getType();
        String name = field.getName();
        if (kind == FieldDef.class || kind == LongFieldDef.class
                || kind == StaticFieldDef.class || kind == StaticIntFieldDef.class) {
            Field member = RefHelper.getField(target, name);
            boolean isStatic = Modifier.isStatic(member.getModifiers());
            if (isStatic != (kind == StaticFieldDef.class || kind == StaticIntFieldDef.class)) {
                return null;
            }
            if (kind == FieldDef.class) return new FieldDef<>(member);
            if (kind == LongFieldDef.class) return new LongFieldDef(member);
            if (kind == StaticFieldDef.class) return new StaticFieldDef<>(member);
            return new StaticIntFieldDef(member);
        }
        MethodParams params = field.getAnnotation(MethodParams.class);
        if (kind == CtorDef.class) {
            Constructor<?>[] ctors = params == null ? target.getDeclaredConstructors()
                    : new Constructor<?>[]{target.getDeclaredConstructor(types(params))};
            return ctors.length == 0 ? null : new CtorDef<>(accessible(ctors));
        }
        if (kind == MethodDef.class || kind == StaticMethodDef.class) {
            boolean wantStatic = kind == StaticMethodDef.class;
            List<Method> methods = new ArrayList<>();
            Class<?>[] exact = params == null ? null : types(params);
            for (Class<?> c = target; c != null; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.getName().equals(name)
                            && Modifier.isStatic(method.getModifiers()) == wantStatic
                            && (exact == null || java.util.Arrays.equals(exact, method.getParameterTypes()))) {
                        methods.add(method);
                    }
                }
            }
            if (methods.isEmpty()) {
                return null;
            }
            Method[] found = accessible(methods.toArray(new Method[0]));
            return wantStatic ? new StaticMethodDef<>(found) : new MethodDef<>(found);
        }
        return null;
    }

    private static <T extends Member> T[] accessible(T[] members) {
        for (T member : members) {
            ((java.lang.reflect.AccessibleObject) member).setAccessible(true);
        }
        return members;
    }

    private static Class<?>[] types(MethodParams params) throws ClassNotFoundException {
        String[] names = params.value();
        Class<?>[] types = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++) {
            types[i] = typeOf(names[i]);
        }
        return types;
    }

    private static Class<?> typeOf(String name) throws ClassNotFoundException {
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "boolean": return boolean.class;
            case "float": return float.class;
            case "double": return double.class;
            case "byte": return byte.class;
            case "short": return short.class;
            case "char": return char.class;
            default:
                if (name.endsWith("[]")) {
                    return java.lang.reflect.Array.newInstance(typeOf(name.substring(0, name.length() - 2)), 0).getClass();
                }
                return Class.forName(name, false, ClassDef.class.getClassLoader());
        }
    }
}
