package com.calvitia.sdk.server;

import android.os.IBinder;

/**
 * Tests register services in the server's binder registry themselves: the server's start gives
 * their names with hidden strings, whose payloads are blank.
 */
public final class ServerBinders {

    public static void register(String name, IBinder binder) {
        Activity.registerBinder(name, binder);
    }

    public static void unregister(String name) {
        Activity.getBinders().remove(name);
    }
}
