/*
 * List helpers that return a new ArrayList and leave their inputs unchanged; y0 returns a string
 * instead. E0 copies through I0 before sorting, so the caller's collection keeps its order.
 */
package T3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/** Kotlin collection helpers under the names the project code calls. */
public final class m_2 {

    private m_2() {
    }

    /** first + second, as a new list. */
    public static List C0(Collection first, Iterable second) {
        // first's elements come before second's, each in its own iteration order.
        ArrayList result = new ArrayList(first);
        for (Object element : second) {
            result.add(element);
        }
        return result;
    }

    /** sortedWith: a stable sort into a new list. */
    public static List E0(Iterable iterable, Comparator comparator) {
        List result = I0(iterable);
        // List.sort is stable, so elements that the comparator calls equal keep their original
        // order.
        result.sort(comparator);
        return result;
    }

    /** take(n). */
    public static List F0(Iterable iterable, int n) {
        // n = 0 returns an empty list; a negative n throws.
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList result = new ArrayList();
        Iterator iterator = iterable.iterator();
        // Stops after n elements, or earlier when the iterable runs out, so F0 with n = 5 over
        // three elements gives all three.
        while (result.size() < n && iterator.hasNext()) {
            result.add(iterator.next());
        }
        return result;
    }

    /** toList: a copy. */
    public static List I0(Iterable iterable) {
        ArrayList result = new ArrayList();
        for (Object element : iterable) {
            result.add(element);
        }
        return result;
    }

    /**
     * joinToString. Bit 2 of mask leaves prefix empty, bit 4 postfix, bit 32 leaves out transform.
     */
    public static String y0(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, e4.l_2 transform, int mask) {
        StringBuilder builder = new StringBuilder();
        // A null prefix is skipped the same way as a masked one.
        if (prefix != null && (mask & 2) == 0) {
            builder.append(prefix);
        }
        boolean first = true;
        for (Object element : iterable) {
            if (!first) {
                builder.append(separator);
            }
            first = false;
            // Bit 32 skips transform even when one is passed.
            Object shown = transform != null && (mask & 32) == 0 ? transform.f(element) : element;
            // Values that are not CharSequences go through String.valueOf, so null prints as null.
            builder.append(shown instanceof CharSequence ? (CharSequence) shown : String.valueOf(shown));
        }
        if (postfix != null && (mask & 4) == 0) {
            builder.append(postfix);
        }
        // [1, 2] with ", ", "[", "]", no transform and mask 0 gives [1, 2]; with mask 2 it gives
        // 1, 2].
        return builder.toString();
    }
}
