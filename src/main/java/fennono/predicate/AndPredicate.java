/*
 * A predicate that is true only when both held predicates accept the input; its test and its
 * combinators go through the static helpers in Predicates.
 */
package fennono.predicate;

import androidx.core.util.Predicate;

public final class AndPredicate<T> implements Predicate<T> {
    public final Predicate<? super T> first;
    public final Predicate<? super T> second;

    public AndPredicate(Predicate<? super T> a, Predicate<? super T> b) {
        first = a;
        second = b;
    }

    @Override
    public Predicate<T> negate() {
        // Wraps this whole predicate in a NotPredicate rather than building an Or of the negated
        // parts.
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
        // testAndPair short-circuits, so second is not run when first returns false; with first
        // false, test returns false even if second would throw.
        return Predicates.testAndPair(first, second, input);
    }
}
