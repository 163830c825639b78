package com.calvitia.sdk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Method;

/** Overload ranking: boxing, widening and varargs decide which method fits the argument types. */
public class MemberUtilsTest {

    @SuppressWarnings("unused")
    static class Target {
        void take(int value) {
        }

        void take(long value) {
        }

        void take(Object value) {
        }

        void join(String first, String... rest) {
        }
    }

    private static Method method(String name, Class<?>... types) throws Exception {
        return Target.class.getDeclaredMethod(name, types);
    }

    @Test
    public void closestOverloadRanksFirst() throws Exception {
        Class<?>[] boxedInt = {Integer.class};
        assertTrue(MemberUtils.compareMethods(method("take", int.class), method("take", long.class), boxedInt) < 0);
        assertTrue(MemberUtils.compareMethods(method("take", long.class), method("take", Object.class), new Class<?>[]{int.class}) < 0);
    }

    @Test
    public void applicabilityFollowsBoxingWideningAndVarargs() throws Exception {
        assertTrue(MemberUtils.methodMatches(method("take", long.class), new Class<?>[]{Integer.class}));
        assertFalse(MemberUtils.methodMatches(method("take", int.class), new Class<?>[]{Long.class}));
        assertFalse(MemberUtils.methodMatches(method("take", int.class), new Class<?>[]{null}));
        Method join = method("join", String.class, String[].class);
        assertTrue(MemberUtils.methodMatches(join, new Class<?>[]{String.class}));
        assertTrue(MemberUtils.methodMatches(join, new Class<?>[]{String.class, String.class, null}));
        assertFalse(MemberUtils.methodMatches(join, new Class<?>[]{String.class, Integer.class}));
    }
}
