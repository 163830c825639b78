/*
 * Scores how well argument classes fit the parameters of methods and constructors, to test whether
 * a candidate applies and to rank candidates. Both kinds are wrapped in TaskDescription so one set
 * of matching and costing code serves either. A cost sums per-argument distances (superclass
 * steps, interface hits, primitive widening, varargs slots); lower is closer. makeAccessible
 * separately opens public members of package-private classes.
 */
package com.calvitia.sdk.utils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class MemberUtils {
    // public | private | protected modifier bits
    private static final int LOW_BITS_MASK = 7;
    private static final Class<?>[] PRIMITIVE_TYPES = {Byte.TYPE, Short.TYPE, Character.TYPE, Integer.TYPE, Long.TYPE, Float.TYPE, Double.TYPE};

    static boolean isPackagePrivate(int i) {
        // True when no public, private or protected bit is set: modifiers 0x10 (final only) give
        // 0x10 & 7 = 0, so true.
        return (LOW_BITS_MASK & i) == 0;
    }

    static boolean isPublic(Member member) {
        return member != null && Modifier.isPublic(member.getModifiers());
    }

    static boolean isVisibleMember(Member member) {
        return isPublic(member) && !member.isSynthetic();
    }

    static boolean isStaticMember(Member member) {
        return member != null && Modifier.isStatic(member.getModifiers());
    }

    static boolean constructorMatches(Constructor<?> constructor, Class<?>[] clsArr) {
        return isApplicable(TaskDescription.fromConstructor(constructor), clsArr);
    }

    public static int compareConstructors(Constructor<?> constructor, Constructor<?> constructor2, Class<?>[] clsArr) {
        return compareDescriptions(TaskDescription.fromConstructor(constructor), TaskDescription.fromConstructor(constructor2), clsArr);
    }

    static boolean methodMatches(Method method, Class<?>[] clsArr) {
        return isApplicable(TaskDescription.fromMethod(method), clsArr);
    }

    public static int compareMethods(Method method, Method method2, Class<?>[] clsArr) {
        return compareDescriptions(TaskDescription.fromMethod(method), TaskDescription.fromMethod(method2), clsArr);
    }

    public static int compareDescriptions(TaskDescription taskDescription, TaskDescription taskDescription2, Class<?>[] clsArr) {
        // Negative when the first candidate costs less, so ascending order puts the best fit
        // first; too few arguments cost Float.MAX_VALUE and sort last.
        return Float.compare(getMatchingCost(clsArr, taskDescription), getMatchingCost(clsArr, taskDescription2));
    }

    public static int compareSpecificity(Class<?>[] clsArr, Class<?>[] clsArr2, Class<?>[] clsArr3) {
        // Sums the distances of the arguments (third array) to each parameter list; the argument
        // count drives the loop, so both lists need at least that many entries.
        return Float.compare(getDistanceSum(clsArr3, clsArr), getDistanceSum(clsArr3, clsArr2));
    }

    private static float getDistanceSum(Class<?>[] clsArr, Class<?>[] clsArr2) {
        float f = 0.0f;
        for (int i = 0; i < clsArr.length; i++) {
            f += getTypeDistance(clsArr[i], clsArr2[i]);
        }
        return f;
    }

    static <T extends AccessibleObject> T makeAccessible(T t) {
        // Only public members of a package-private class are opened; a SecurityException is
        // ignored and the same object is returned either way. T must also be a Member, as it is
        // cast.
        if (t != null && !t.isAccessible()) {
            Member member = (Member) t;
            if (!t.isAccessible() && isPublic(member) && isPackagePrivate(member.getDeclaringClass().getModifiers())) {
                try {
                    t.setAccessible(true);
                } catch (SecurityException unused) {
                }
            }
        }
        return t;
    }

    private static boolean isApplicable(TaskDescription taskDescription, Class<?>[] clsArr) {
        Class<?>[] parameterTypes = taskDescription.getParameterTypes();
        // If ClassUtils.S accepts both arrays as a whole the candidate applies; otherwise only a
        // varargs candidate can still match.
        if (ClassUtils.S(clsArr, parameterTypes, true)) {
            return true;
        }
        if (taskDescription.isVarArgs()) {
            int i = 0;
            while (i < parameterTypes.length - 1 && i < clsArr.length) {
                if (!ClassUtils.Q(clsArr[i], parameterTypes[i], true)) {
                    return false;
                }
                i++;
            }
            Class<?> componentType = parameterTypes[parameterTypes.length - 1].getComponentType();
            // Remaining arguments are each checked against the element type of the trailing array
            // parameter.
            while (i < clsArr.length) {
                if (!ClassUtils.Q(clsArr[i], componentType, true)) {
                    return false;
                }
                i++;
            }
            return true;
        }
        return false;
    }

    private static float getPrimitiveDistance(Class<?> cls, Class<?> cls2) {
        if (cls == null) {
            return 1.5f;
        }
        float f = 0.0f;
        if (!cls.isPrimitive()) {
            // Non-primitive arguments go through ClassUtils.Z and are charged 0.1.
            cls = ClassUtils.Z(cls);
            f = 0.0f + 0.1f;
        }
        // Example int to double: int is at index 3, steps to long (0.1), float (0.2), double (0.3)
        // and stops on the target; int to int costs 0.
        for (int i = 0; cls != cls2 && i < PRIMITIVE_TYPES.length; i++) {
            if (cls == PRIMITIVE_TYPES[i]) {
                f += 0.1f;
                Class<?>[] clsArr = PRIMITIVE_TYPES;
                if (i < clsArr.length - 1) {
                    cls = clsArr[i + 1];
                }
            }
        }
        return f;
    }

    private static float getTypeDistance(Class<?> cls, Class<?> cls2) {
        if (cls2.isPrimitive()) {
            return getPrimitiveDistance(cls, cls2);
        }
        float f = 0.0f;
        // One point per superclass step, e.g. Integer to Number costs 1 and to Object 2; an
        // interface target for which ClassUtils.P returns true ends the walk with 0.25 added to
        // the steps so far, and running out of superclasses adds 1.5.
        while (cls != null && !cls2.equals(cls)) {
            if (cls2.isInterface() && ClassUtils.P(cls, cls2)) {
                return f + 0.25f;
            }
            f += 1.0f;
            cls = cls.getSuperclass();
        }
        return cls == null ? f + 1.5f : f;
    }

    private static float getMatchingCost(Class<?>[] clsArr, TaskDescription taskDescription) {
        Class<?>[] parameterTypes = taskDescription.getParameterTypes();
        boolean isVarArgs = taskDescription.isVarArgs();
        long length = isVarArgs ? parameterTypes.length - 1 : parameterTypes.length;
        if (clsArr.length < length) {
            return Float.MAX_VALUE;
        }
        float f = 0.0f;
        for (int i = 0; i < length; i++) {
            f += getTypeDistance(clsArr[i], parameterTypes[i]);
        }
        if (isVarArgs) {
            // Covers no argument for the array slot, an array passed straight into it, or loose
            // arguments spread over it; each case adds 0.001 so varargs scores just above an equal
            // fixed-arity match.
            boolean z = clsArr.length < parameterTypes.length;
            boolean z2 = clsArr.length == parameterTypes.length && clsArr[clsArr.length - 1] != null && clsArr[clsArr.length - 1].isArray();
            Class<?> componentType = parameterTypes[parameterTypes.length - 1].getComponentType();
            if (z) {
                f += getTypeDistance(componentType, Object.class) + 0.001f;
            } else if (z2) {
                f += getTypeDistance(clsArr[clsArr.length - 1].getComponentType(), componentType) + 0.001f;
            } else {
                // Example m(String, Object...) called with (String, Integer, Integer): 0 for
                // String, then 2.001 per Integer against Object, total 4.002.
                for (int length2 = parameterTypes.length - 1; length2 < clsArr.length; length2++) {
                    f += getTypeDistance(clsArr[length2], componentType) + 0.001f;
                }
            }
        }
        return f;
    }

    /**
     * Holds just the parameter types and varargs flag, which is all the matching and costing code
     * reads.
     */
    private static final class TaskDescription {
        private final Class<?>[] parameterTypes;
        private final boolean varArgs;

        private TaskDescription(Method method) {
            this.parameterTypes = method.getParameterTypes();
            this.varArgs = method.isVarArgs();
        }

        private TaskDescription(Constructor<?> constructor) {
            this.parameterTypes = constructor.getParameterTypes();
            this.varArgs = constructor.isVarArgs();
        }

        private static TaskDescription fromConstructor(Constructor<?> constructor) {
            return new TaskDescription(constructor);
        }

        private static TaskDescription fromMethod(Method method) {
            return new TaskDescription(method);
        }

        public Class<?>[] getParameterTypes() {
            return this.parameterTypes;
        }

        public boolean isVarArgs() {
            return this.varArgs;
        }
    }
}
