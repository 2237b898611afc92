/*
 * Steps from first to last without ever computing last + 1, so a range that ends at
 * Integer.MAX_VALUE finishes without overflow.
 */
package j4;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The iterator of an int range: q tells whether b() has another value. */
public final class b_2 implements Iterator<Integer> {

    public final int last;
    public boolean q;
    public int next;

    public b_2(int first, int last) {
        this.last = last;
        this.q = first <= last;
        // An empty range starts at last with q false, so b() throws at once.
        this.next = q ? first : last;
    }

    public int b() {
        int value = next;
        // Reaching last clears q instead of incrementing next.
        if (value == last) {
            if (!q) {
                throw new NoSuchElementException();
            }
            q = false;
        } else {
            next++;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return q;
    }

    @Override
    public Integer next() {
        return b();
    }
}
