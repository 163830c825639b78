/*
 * Keeps a snapshot of the static fields of Build, Build.VERSION and Build.VERSION_CODES in three
 * name-keyed maps, one per class, filled by reflection when loadBuildConstants runs. The top-level
 * getters read the Build map, ActionBar reads Build.VERSION and Application reads
 * Build.VERSION_CODES. Every getter returns its default, or null, when a key is missing or holds
 * another boxed type, so before loadBuildConstants every lookup falls back.
 */
package com.calvitia.sdk.context;

import android.os.Build;

import com.calvitia.sdk.logger.AppLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Set;

public final class HostBuild {
    private static final StateListAnimator store = new StateListAnimator();
    public static Object get(String key) {
        return store.getObject(key);
    }
    public static boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }
    public static int getInt(String key, int defaultValue) {
        return store.getInt(key, defaultValue);
    }
    public static long getLong(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }
    public static String getString(String key) {
        return store.getString(key);
    }
    public static String[] getStringArray(String key) {
        return store.getStringArray(key);
    }

    /**
     * Calling this again reads the fields afresh and overwrites the stored values under the same
     * names.
     */
    public static void loadBuildConstants() {
        store.storeStaticFields(Build.class);
        ActionBar.initialize();
        Application.initialize();
    }

    /**
     * Keys are the field names of Build.VERSION_CODES, and only int lookups are exposed.
     */
    public static class Application {
        private static final StateListAnimator store = new StateListAnimator();

        public static int getInt(String key, int defaultValue) {
            return store.getInt(key, defaultValue);
        }

        private static void loadVersionCodes() {
            store.storeStaticFields(Build.VERSION_CODES.class);
        }

        static void initialize() {
            loadVersionCodes();
        }
    }

    /**
     * Keys are the field names of Build.VERSION, for example "SDK_INT" for getInt and "RELEASE"
     * for getString.
     */
    public static class ActionBar {
        private static final StateListAnimator store = new StateListAnimator();

        public static String getString(String key) {
            return store.getString(key);
        }

        private static void loadVersionFields() {
            store.storeStaticFields(Build.VERSION.class);
        }

        static void initialize() {
            loadVersionFields();
        }

        public static int getInt(String key, int defaultValue) {
            return store.getInt(key, defaultValue);
        }

        public static Set<String> getStringSet(String key) {
            return store.getStringSet(key);
        }

        public static String[] getStringArray(String key) {
            return store.getStringArray(key);
        }

        public static Object getObject(String key) {
            return store.getObject(key);
        }
    }

    /**
     * One map from field name to boxed field value, shared by the typed getters below.
     */
    private static class StateListAnimator {
        private final HashMap<String, Object> values;

        private StateListAnimator() {
            values = new HashMap();
        }

        public Object[] getObjectArray(String key) {
            Object object = getObject(key);
            // A String[] value also passes this test, since an array of a reference type is an
            // Object[].
            if (object instanceof Object[]) {
                return (Object[]) object;
            }

            return null;
        }

        public String[] getStringArray(String key) {
            Object object = getObject(key);
            if (object instanceof String[]) {
                return (String[]) object;
            }
            return null;
        }

        public Object getObject(String key) {
            return values.get(key);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            Object object = getObject(key);
            if (object instanceof Boolean) {
                return (boolean) object;
            }
            return defaultValue;
        }

        public String getString(String key) {
            Object object = getObject(key);
            if (object instanceof String) {
                return (String) object;
            }

            return null;
        }

        /**
         * Types must match exactly. Build.TIME is a long and is stored as a Long, so
         * getInt("TIME", 0) returns 0 while getLong("TIME", 0) returns the stored value.
         */
        public int getInt(String key, int defaultValue) {
            Object object = getObject(key);
            if (object instanceof Integer) {
                return (int) object;
            }
            return defaultValue;
        }

        public long getLong(String key, long defaultValue) {
            Object object = getObject(key);
            if (object instanceof Long) {
                return (long) object;
            }
            return defaultValue;
        }

        public double getDouble(String key, double defaultValue) {
            Object object = getObject(key);
            if (object instanceof Double) {
                return (double) object;
            }
            return defaultValue;
        }

        public Set<String> getStringSet(String key) {
            Object object = getObject(key);
            if (object instanceof Set) {
                // The cast is unchecked, and the elements are not checked to be Strings.
                return (Set) object;
            }

            return null;
        }

        /**
         * getDeclaredFields includes private fields, hence setAccessible, and instance fields are
         * skipped. A field whose read fails is logged and left out while the loop goes on. A
         * static field holding null is stored as null, which getObject cannot tell apart from a
         * missing key.
         */
        public void storeStaticFields(Class<?> cls) {
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                String name = field.getName();
                try {
                    if (Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        Object o = field.get(null);
                        values.put(name, o);
                    }
                } catch (Throwable e) {
                    AppLogger.error(name + " store error", e.getMessage());
                }
            }
        }
    }
}
