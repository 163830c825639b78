/*
 * A predicate that is true when either held predicate accepts the input, with test and its
 * combinators routed through Predicates.
 */
package fennono.predicate;

import androidx.core.util.Predicate;

public final class OrPredicate<T> implements Predicate<T> {
    public final Predicate<? super T> first;
    public final Predicate<? super T> second;

    public OrPredicate(Predicate<? super T> a, Predicate<? super T> b) {
        first = a;
        second = b;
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
        // testOrPair short-circuits: if first returns true, second is never called, so a true
        // first gives true even when second would reject the input.
        return Predicates.testOrPair(first, second, input);
    }
}
