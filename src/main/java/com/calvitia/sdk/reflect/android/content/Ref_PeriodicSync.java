/*
 * Helpers for android.content.PeriodicSync: an equality test for sync extras bundles, and a copy
 * routine that also carries over the reflected flexTime field, which the public constructor does
 * not take.
 */
package com.calvitia.sdk.reflect.android.content;

import android.content.PeriodicSync;
import android.os.Bundle;

import com.calvitia.sdk.compat.PendingIntent;
import com.calvitia.sdk.reflect.ClassDef;
import com.calvitia.sdk.reflect.LongFieldDef;

public class Ref_PeriodicSync {

    public static Class<?> TYPE = ClassDef.init(Ref_PeriodicSync.class, PeriodicSync.class);

    public static LongFieldDef flexTime;

    public static boolean syncExtrasEquals(Bundle bundle1, Bundle bundle2) {
        // The sizes are compared first, so two empty bundles are equal. Then each key of bundle1
        // must exist in bundle2 with a value equal under PendingIntent.equalsNullSafe. Both
        // bundles must be non-null.
        if (bundle1.size() != bundle2.size()) {
            return false;
        }
        if (bundle1.isEmpty()) {
            return true;
        }
        for (String next : bundle1.keySet()) {
            if (!bundle2.containsKey(next)) {
                return false;
            }
            if (!PendingIntent.equalsNullSafe(bundle1.get(next), bundle2.get(next))) {
                return false;
            }
        }
        return true;
    }

    public static PeriodicSync clone(PeriodicSync periodicSync) {
        PeriodicSync periodicSync2 = new PeriodicSync(periodicSync.account, periodicSync.authority, periodicSync.extras, periodicSync.period);
        // The four-argument constructor takes no flex time, so it is copied across through the
        // LongFieldDef.
        flexTime.set(periodicSync2, flexTime.get(periodicSync));
        return periodicSync2;
    }
}
