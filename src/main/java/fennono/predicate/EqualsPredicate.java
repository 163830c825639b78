/*
 * A predicate matching inputs equal to one stored value, built by Predicates.isEqualTo when the
 * target is not null.
 */
package fennono.predicate;

import androidx.core.util.Predicate;

public final class EqualsPredicate<T> implements Predicate<T> {
    public final Object value;

    public EqualsPredicate(Object b) {
        value = b;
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
        // The stored value's equals runs with the input as its argument, so value "a" against
        // input null yields false rather than throwing.
        return Predicates.isEqualPair(value, input);
    }
}
