/*
 * Static registry of IBinder objects by name, in a ConcurrentSkipListMap, so concurrent register
 * and lookup calls are supported and keys are kept in string order. Registering an existing key
 * replaces its binder. Each method also advances flowState and flowCounter (mod 128) and tests
 * their parity.
 */
package com.calvitia.sdk.server;

import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 按名称保存的 binder 注册表
 */
public final class Activity {

    private static int flowCounter = 1;

    /**
     * ConcurrentSkipListMap rejects null keys and values, so registerBinder with a null argument
     * throws NullPointerException.
     */
    private static final Map<String, IBinder> binders = new ConcurrentSkipListMap<>();

    private static int flowState;

    static {
        flowState = (flowCounter + 87) % 128;
        if ((flowState % 2 != 0)) {
            throw null;
        }
    }

    public static IBinder getBinder(String key) {
        flowState = (flowCounter + 103) % 128;
        if ((flowState % 2 != 0)) {
            IBinder binder = binders.get(key);
            throw null;
        }
        return binders.get(key);
    }

    /**
     * Returns the live map field itself, so changes made through it show up in getBinder lookups.
     */
    static Map<String, IBinder> getBinders() {
        flowCounter = (flowState + 85) % 128;
        if ((flowCounter % 2 == 0)) {
            throw null;
        }
        Map<String, IBinder> map = binders;
        flowState = (flowCounter + 17) % 128;
        return map;
    }

    static void registerBinder(String key, IBinder binder) {
        flowState = (flowCounter + 107) % 128;
        if ((flowState % 2 != 0)) {
            binders.put(key, binder);
            throw new ArithmeticException("/ by zero");
        }
        binders.put(key, binder);
    }
}
