/*
 * Immutable pair of two nullable values. getFirst and component1 read c; getSecond and component2
 * read d.
 */
package S3;

import java.io.Serializable;

/** A pair: c is the first value and d the second. */
public final class e_2 implements Serializable {

    /**
     * Serializing a pair succeeds only if both values are Serializable at runtime.
     */
    public final Object c;
    public final Object d;

    public e_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    public Object getFirst() {
        return c;
    }

    public Object getSecond() {
        return d;
    }

    public Object component1() {
        return c;
    }

    public Object component2() {
        return d;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof e_2)) {
            return false;
        }
        e_2 pair = (e_2) other;
        // Both sides are compared null-safely through P1.a_2.c, so (null, 1) equals (null, 1).
        return P1.a_2.c(c, pair.c) && P1.a_2.c(d, pair.d);
    }

    @Override
    public int hashCode() {
        // A null value hashes as 0: ("a", null) gives 97 * 31 = 3007.
        return (c == null ? 0 : c.hashCode()) * 31 + (d == null ? 0 : d.hashCode());
    }

    @Override
    public String toString() {
        // ("a", null) prints as (a, null).
        return "(" + c + ", " + d + ")";
    }
}
