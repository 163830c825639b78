/*
 * A predicate that inverts one held predicate; negate, and and or build new wrappers through
 * Predicates instead of simplifying.
 */
package fennono.predicate;

import androidx.core.util.Predicate;

public final class NotPredicate<T> implements Predicate<T> {
    public final Predicate<? super T> predicate;

    public NotPredicate(Predicate<? super T> a) {
        predicate = a;
    }

    @Override
    public Predicate<T> negate() {
        // Negating again nests a second NotPredicate rather than unwrapping, so test inverts twice
        // and returns the inner result.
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
        return Predicates.testNegated(predicate, input);
    }
}
