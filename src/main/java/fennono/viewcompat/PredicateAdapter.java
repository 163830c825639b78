/*
 * Adapts a java.util.function predicate over clip data items to the androidx Predicate interface,
 * with its combinators routed through Predicates.
 */
package fennono.viewcompat;

import android.content.ClipData;

import androidx.core.util.Predicate;

import fennono.predicate.Predicates;

public final class PredicateAdapter<T> implements Predicate<T> {
    public final java.util.function.Predicate<ClipData.Item> function;

    public PredicateAdapter(java.util.function.Predicate<ClipData.Item> a) {
        function = a;
    }

    @Override
    public Predicate<T> negate() {
        return Predicates.negate(this);
    }

    @Override
    public Predicate<T> and(Predicate<? super T> other) {
        return Predicates.and(this, other);
    }

    @Override
    public Predicate<T> or(Predicate<? super T> other) {
        return Predicates.or(this, other);
    }

    @Override
    public final boolean test(T input) {
        // The input is cast to ClipData.Item before the call, so an input of any other type throws
        // ClassCastException, while null passes through to function as null.
        return function.test((ClipData.Item) input);
    }
}
