/*
 * Sorts S3.e_2 pairs by the length of their first value, which is cast to String, from longest to
 * shortest.
 */
package A;

import java.util.Comparator;

/**
 * Orders the phrase tables of CatTalk (kinds 6 and 7): longer source phrases first, so that a
 * phrase wins over the shorter phrases it starts with.
 */
public final class i_2 implements Comparator<S3.e_2> {

    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(S3.e_2 first, S3.e_2 second) {
        // The arguments are swapped so that lengths sort in descending order. For pairs whose
        // first values are "ab" and "abc", this returns Integer.compare(3, 2) = 1, which places
        // "abc" first. Equal lengths give 0, so a stable sort keeps their order. A first value
        // that is not a String throws ClassCastException.
        return Integer.compare(((String) second.c).length(), ((String) first.c).length());
    }
}
