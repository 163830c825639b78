/*
 * Declares an empty final class with no fields or methods.
 */
package fennono.predicate;

public final class PredicateHolder {
}
