package S3;

import java.io.Serializable;

/** A triple: c, d and q are the first, second and third values. */
public final class i_2 implements Serializable {

    public final Object c;
    public final Object d;
    public final Object q;

    public i_2(Object first, Object second, Object third) {
        this.c = first;
        this.d = second;
        this.q = third;
    }

    public Object component1() {
        return c;
    }

    public Object component2() {
        return d;
    }

    public Object component3() {
        return q;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof i_2)) {
            return false;
        }
        i_2 triple = (i_2) other;
        return P1.a_2.c(c, triple.c) && P1.a_2.c(d, triple.d) && P1.a_2.c(q, triple.q);
    }

    @Override
    public int hashCode() {
        return ((c == null ? 0 : c.hashCode()) * 31 + (d == null ? 0 : d.hashCode())) * 31
                + (q == null ? 0 : q.hashCode());
    }

    @Override
    public String toString() {
        return "(" + c + ", " + d + ", " + q + ")";
    }
}
