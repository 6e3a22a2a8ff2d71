/*
 * Unit checks for small helpers: functional interfaces, ObjectWrapper, Pair, Result,
 * SemanticVersion, SynchronizedLazy, TimeProvider, UnitObject and ValidationException. Each test
 * builds its values directly and checks equality, hashing, string forms and error cases. No state
 * is shared between tests.
 */
package util2;

import static org.junit.Assert.*;

import functions.BiFunction;
import functions.Function1;
import functions.Supplier;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import util.ObjectWrapper;

public class HelpersTest {

    @Test
    public void functionsAreLambdaTargets() {
        // All three interfaces take method references and lambdas, so each has a single abstract
        // method.
        Function1<String, Integer> length = String::length;
        BiFunction<Integer, Integer, Integer> sum = Integer::sum;
        Supplier<String> text = () -> "x";
        assertEquals(3, (int) length.apply("abc"));
        assertEquals(5, (int) sum.apply(2, 3));
        assertEquals("x", text.get());
    }

    @Test(expected = NullPointerException.class)
    public void objectWrapperRejectsNull() {
        // Null is rejected at construction, not on later use.
        new ObjectWrapper(null);
    }

    @Test
    public void pairComparesBothPartsAndPrints() {
        assertEquals(new Pair<>("a", 1), new Pair<>("a", 1));
        assertNotEquals(new Pair<>("a", 1), new Pair<>("a", 2));
        assertNotEquals(new Pair<>("a", 1), new Pair<>("b", 1));
        // Hash values are fixed: (1, 2) gives 33, and two null parts give 0, so null parts are
        // allowed.
        assertEquals(33, new Pair<>(1, 2).hashCode());
        assertEquals(0, new Pair<>(null, null).hashCode());
        // A null part prints as "null".
        assertEquals("(a, null)", new Pair<>("a", null).toString());
    }

    @Test
    public void failureCarriesItsException() {
        IllegalStateException error = new IllegalStateException("boom");
        assertSame(error, Result.exceptionOrNull(new Result.Failure(error)));
        // exceptionOrNull returns the exception only for a Failure; a bare exception is not
        // unwrapped.
        assertNull(Result.exceptionOrNull(error));
        assertEquals(new Result.Failure(error), new Result.Failure(error));
        // Equality follows the wrapped exception, so two exceptions with the same message still
        // differ.
        assertNotEquals(new Result.Failure(error), new Result.Failure(new IllegalStateException("boom")));
        assertEquals("Failure(" + error + ")", new Result.Failure(error).toString());
    }

    @Test
    public void semanticVersionsCompareByCode() {
        // The code matches 1 * 65536 + 7 * 256 + 10 = 67338, so comparing codes orders versions by
        // major, then minor, then patch.
        assertEquals(67338, SemanticVersion.CURRENT_VERSION.code);
        assertEquals("1.7.10", SemanticVersion.CURRENT_VERSION.toString());
        assertTrue(new SemanticVersion(1, 8, 0).compareTo(SemanticVersion.CURRENT_VERSION) > 0);
        assertTrue(new SemanticVersion(1, 7, 9).compareTo(SemanticVersion.CURRENT_VERSION) < 0);
        assertEquals(new SemanticVersion(1, 7, 10), SemanticVersion.CURRENT_VERSION);
        assertEquals(SemanticVersion.CURRENT_VERSION.hashCode(), new SemanticVersion(1, 7, 10).hashCode());
    }

    @Test
    public void semanticVersionPartsStayInByteRange() {
        new SemanticVersion(255, 0, 255);
        // Each part must lie within 0 to 255; one bad part in each position must throw
        // IllegalArgumentException.
        int[][] bad = {{256, 0, 0}, {0, -1, 0}, {0, 0, 256}};
        for (int[] parts : bad) {
            try {
                new SemanticVersion(parts[0], parts[1], parts[2]);
                fail("accepted " + parts[0] + "." + parts[1] + "." + parts[2]);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void lazyComputesOnceAndRetriesAfterAThrow() {
        AtomicInteger calls = new AtomicInteger();
        // The initializer throws only on its first call, which shows that a failure is not cached.
        SynchronizedLazy<String> lazy = new SynchronizedLazy<>(() -> {
            if (calls.incrementAndGet() == 1) throw new IllegalStateException("first");
            return "v" + calls.get();
        }, null, 0);
        // Construction runs nothing, and toString reports the uninitialized state without starting
        // initialization.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, calls.get());
        try {
            lazy.getValue();
            fail();
        } catch (IllegalStateException expected) {
        }
        // The retry runs the initializer again and gets "v2", which is then kept: later calls
        // reuse it and the call count stays at 2.
        assertEquals("v2", lazy.getValue());
        assertEquals("v2", lazy.getValue());
        assertEquals("v2", lazy.toString());
        assertEquals(2, calls.get());
    }

    @Test
    public void timeProviderIsTheWallClock() {
        long before = System.currentTimeMillis();
        long now = TimeProvider.SYSTEM_CLOCK.getTime();
        assertTrue(now >= before && now <= System.currentTimeMillis());
        assertNotSame(TimeProvider.SYSTEM_CLOCK, TimeProvider.SECONDARY_CLOCK);
        assertEquals(0, TimeProvider.QUINARY_CLOCK.a());
    }

    @Test
    public void unitAndUncheckedError() {
        assertEquals("kotlin.Unit", UnitObject.INSTANCE.toString());
        // ValidationException is unchecked and keeps its message.
        RuntimeException error = new ValidationException("bad");
        assertEquals("bad", error.getMessage());
    }
}
