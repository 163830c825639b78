package fennono.predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PredicatesTest {

    private final List<String> evaluated = new ArrayList<>();

    private Predicate<String> named(String name, boolean result) {
        return Predicates.<String>isEqualTo("x").or(input -> {
            evaluated.add(name);
            return result;
        });
    }

    @Test
    public void andOrShortCircuitAndNegateInverts() {
        Predicate<String> t = named("t", true);
        Predicate<String> f = named("f", false);

        assertFalse(f.and(t).test("y"));
        assertEquals(List.of("f"), evaluated);
        assertTrue(t.or(f).test("y"));
        assertEquals(List.of("f", "t"), evaluated);
        assertTrue(f.or(t).test("y"));
        assertTrue(t.and(t).test("y"));

        Predicate<String> not = t.negate();
        assertTrue(not instanceof NotPredicate);
        assertFalse(not.test("y"));
        assertTrue(not.negate().test("y"));
        assertTrue(Predicates.notPredicate(f).test("y"));
    }

    @Test
    public void equalsAndNullChecks() {
        Predicate<Object> isNull = Predicates.isEqualTo(null);
        assertSame(IsNullPredicate.instance, isNull);
        assertTrue(isNull.test(null));
        assertFalse(isNull.test("a"));

        Predicate<Object> isA = Predicates.isEqualTo("a");
        assertTrue(isA.test("a"));
        assertFalse(isA.test("b"));
        assertFalse(isA.test(null));
        assertTrue(isA.or(isNull).test(null));
    }

    @Test
    public void onlyTheSecondOperandIsCheckedEagerly() {
        Predicate<Object> isA = Predicates.isEqualTo("a");
        assertThrows(NullPointerException.class, () -> Predicates.and(isA, null));
        assertThrows(NullPointerException.class, () -> Predicates.or(isA, null));
        assertThrows(NullPointerException.class, () -> Predicates.notPredicate(null));
        Predicate<Object> late = Predicates.and(null, isA);
        assertThrows(NullPointerException.class, () -> late.test("a"));
    }
}
