/*
 * Lets an existing Iterator be used in for-each loops.
 */
package collections;

import java.util.Iterator;

/** Iterator helpers of the Kotlin runtime. */
public final class IteratorUtils {

    private IteratorUtils() {
    }

    /** An Iterable over the given iterator, for a single pass. */
    public static <T> Iterable<T> asIterable(Iterator<T> iterator) {
        // Each iterator() call returns the same object. A second loop therefore sees only what the
        // first one left unread.
        return () -> iterator;
    }
}
