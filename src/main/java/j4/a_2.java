/*
 * Ranges are iterated through b_2, and e is the shared empty range.
 */
package j4;

import java.util.Iterator;

/** An int range with both ends included; empty when first is above last. */
public class a_2 implements Iterable<Integer> {

    public static final a_2 e = new a_2(1, 0);

    public final int first;
    public final int last;

    public a_2(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public final Iterator<Integer> iterator() {
        // For the range 3 to 5, the iterator yields 3, 4 and 5.
        return new b_2(first, last);
    }
}
