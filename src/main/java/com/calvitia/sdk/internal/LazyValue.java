/*
 * Builds a value lazily: getValue calls the subclass's createValue under a lock on this and caches
 * it; a null result is rebuilt next call.
 */
package com.calvitia.sdk.internal;

public abstract class LazyValue<T> {

    private T value;

    @SuppressWarnings("ConstantConditions")
    public final T getValue() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = createValue();
                }
            }
        }
        return value;
    }

    protected abstract T createValue();
}
