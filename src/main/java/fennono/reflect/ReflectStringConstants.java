/*
 * Collects the value of every public static field of a class whose value is a String, in the order
 * getFields reports them. Before any collection, a static initializer reads one SDK field.
 */
package fennono.reflect;

import com.calvitia.sdk.u406u4c0u4cf.DataInput;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class ReflectStringConstants {

    static {
        // Reading the SDK field makes sure its class is initialized first.
        String tag = DataInput.StateListAnimator.i;
    }

    public static List<String> collectStringConstants(Class<?> clazz) {
        List<String> ret = new ArrayList<>();

        for (Field field : clazz.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) continue;
            try {
                // Passing null works because only static fields reach this call; non-String and
                // null values are skipped, and an access failure prints a stack trace and moves
                // on.
                Object constant = field.get(null);
                if (!(constant instanceof String)) continue;
                ret.add((String) constant);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }
}
