/*
 * Static factories and test helpers behind the predicate classes in this package. The factories
 * build And, Or and Not wrappers, or choose between the equality and null predicates. Each
 * wrapper's test calls back into the matching helper here, so composite predicates evaluate by
 * recursion through these methods; the test-prefixed helpers at the end forward unchanged to the
 * pair helpers.
 */
package fennono.predicate;

import android.annotation.SuppressLint;

import androidx.core.util.Predicate;

import java.util.Objects;

public final class Predicates<T> {

    @SuppressLint("MissingNullability")
    public static <T> Predicate<T> and(
            @SuppressLint("MissingNullability") Predicate<? super T> a,
            @SuppressLint("MissingNullability") Predicate<? super T> b) {
        // Only b is checked for null when the wrapper is built; a is stored as given.
        Objects.requireNonNull(b);
        return new AndPredicate<T>(a, b);
    }

    public static <T> boolean testAndPair(Predicate<? super T> a, Predicate<? super T> b, T t) {
        return a.test(t) && b.test(t);
    }

    @SuppressLint("MissingNullability")
    public static <T> Predicate<T> negate(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
        return new NotPredicate<T>(predicate);
    }

    public static <T> boolean testNegated(Predicate<? super T> a, T t) {
        return !a.test(t);
    }

    @SuppressLint("MissingNullability")
    public static <T> Predicate<T> or(
            @SuppressLint("MissingNullability") Predicate<? super T> a,
            @SuppressLint("MissingNullability") Predicate<? super T> b) {
        Objects.requireNonNull(b);
        return new OrPredicate<T>(a, b);
    }

    public static <T> boolean testOrPair(Predicate<? super T> a, Predicate<? super T> b, T t) {
        return a.test(t) || b.test(t);
    }

    @SuppressLint("MissingNullability")
    public static <T> Predicate<T> isEqualTo(@SuppressLint("MissingNullability") Object b) {
        // A null target selects the shared IsNullPredicate and any other target gets an
        // EqualsPredicate, so isEqualTo(null).test(null) is true and isEqualTo("x").test(null) is
        // false.
        return b == null ? (Predicate<T>) IsNullPredicate.instance : new EqualsPredicate<T>(b);
    }

    public static boolean isEqualPair(Object a, Object b) {
        // Here a is the stored value from EqualsPredicate, which isEqualTo never creates with
        // null.
        return a.equals(b);
    }

    @SuppressLint("MissingNullability")
    public static <T> Predicate<T> notPredicate(@SuppressLint("MissingNullability") Predicate<? super T> target) {
        Objects.requireNonNull(target);
        // The result depends on target's own negate; for the predicates in this package that is a
        // new NotPredicate.
        return (Predicate<T>) target.negate();
    }

    public static boolean isNullValue(Object value) {
        return Objects.isNull(value);
    }

    public static boolean testIsEqual(Object value, Object input) {
        return isEqualPair(value, input);
    }

    public static <T> boolean testNot(Predicate<? super T> a, T t) {
        return testNegated(a, t);
    }

    public static <T> boolean testAnd(Predicate<? super T> a, Predicate<? super T> b, T t) {
        return testAndPair(a, b, t);
    }

    public static boolean testIsNull(Object value) {
        return isNullValue(value);
    }

    public static <T> boolean testOr(Predicate<? super T> a, Predicate<? super T> b, T t) {
        return testOrPair(a, b, t);
    }
}
