/*
 * Looks up a resource id from a type name and an entry name, in two ways: by reflection on the
 * generated R class, or through Resources.getIdentifier. Both return 0 when the resource is not
 * found or the lookup fails.
 */
package com.quavizo.app.core.tool;

import android.content.Context;
import android.content.pm.PackageManager;

public class MResource {
    public static int getRResourceId(Context context, String resourcsName, String name) {
        String packageName = context.getPackageName();
        int id = 0;

        try {
            // Class.forName uses the runtime package name, so this only finds R when the R class
            // lives under that same name. Otherwise the exception is caught and 0 is returned.
            Class<?>[] classes = Class.forName(packageName + ".R").getClasses();
            Class<?> cls = null;
            Class<?>[] candidates = classes;
            int count = classes.length;

            for (int i = 0; i < count; ++i) {
                Class<?> c = candidates[i];
                // Nested classes are named like "<package>.R$layout", so the part after "$" is
                // compared with resourcsName, for example "layout".
                if (c.getName().split("\\$")[1].equals(resourcsName)) {
                    cls = c;
                    break;
                }
            }

            if (cls != null) {
                // For a static field, the argument to getInt is ignored. A missing field name
                // throws and returns 0.
                id = cls.getField(name).getInt(cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    public static int getResourceIdentifier(Context context, String defType, String resName) {
        try {
            String packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            // getIdentifier returns 0 when no resource matches the type and name.
            return context.getResources().getIdentifier(resName, defType, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
