/*
 * Static accessor that returns the Lifecycle of a LifecycleRegistryOwner.
 */
package fennono.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

/** LifecycleRegistry 访问桥接。 */
public final class LifecycleOwners {

    /**
     * A null owner throws NullPointerException here.
     */
    @NonNull
    public static Lifecycle lifecycleOf(LifecycleRegistryOwner owner) {
        return owner.getLifecycle();
    }
}
