/*
 * Keeps an integer state for each component, per user, in a private SharedPreferences file named
 * with that user id. forUser lazily creates and caches one wrapper per user. Each wrapper stores a
 * component's state under its package and class names joined by '@'. That key shape lets
 * removeForPackage drop all of a package's keys by prefix.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.calvitia.sdk.context.HostContext;

import java.util.Map;

public class ActionBar {
    private static SparseArray<Application> userStates = new SparseArray<>();

    /**
     * Synchronized so that two threads asking for the same new user get one shared instance, which
     * then stays in the static map.
     */
    public static synchronized Application forUser(int userId) {
        Application state = userStates.get(userId);
        if (state == null) {
            state = new Application(userId);
            userStates.put(userId, state);
        }
        return state;
    }

    public static class Application {
        private final SharedPreferences prefs;

        private Application(int userId) {
            prefs = HostContext.getApplicationContext().getSharedPreferences(
                    "user_component_state_" + userId, Context.MODE_PRIVATE);
        }

        private String componentKey(ComponentName cn) {
            return cn.getPackageName() + "@" + cn.getClassName();
        }

        public int getState(ComponentName cn) {
            // A component with no stored value reads as 0.
            return prefs.getInt(componentKey(cn), 0);
        }

        public void setState(ComponentName cn, int state) {
            prefs.edit().putInt(componentKey(cn), state).apply();
        }

        public void removeForPackage(String packageName) {
            Map<String, ?> all = prefs.getAll();
            if (all == null) return;
            for (String k : all.keySet()) {
                // The '@' is part of the prefix, so package "a.b" does not match keys of package
                // "a.bc".
                if (k.startsWith(packageName + "@")) {
                    prefs.edit().remove(k).apply();
                }
            }
        }

        public void clearAll() {
            prefs.edit().clear().apply();
        }
    }
}
