/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package fennono.stub;

public final class Placeholder {
}
