/*
 * A stateless predicate that is true only for a null input, shared as the one instance
 * Predicates.isEqualTo returns for a null target.
 */
package fennono.predicate;

import androidx.core.util.Predicate;

public final class IsNullPredicate<T> implements Predicate<T> {
    /**
     * Raw construction lets one object serve every type parameter; callers cast it to the
     * Predicate type they need.
     */
    public static final IsNullPredicate<?> instance = new IsNullPredicate();

    /**
     * The private constructor keeps instance the only object of this class.
     */
    private IsNullPredicate() {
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
        return Predicates.isNullValue(input);
    }
}
