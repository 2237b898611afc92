// Stands in for a check of the icon loader library (the maker's library, not served): written
// from its caller AdaptiveIconGenerator.
package C1;

/** Checks that the value is there. */
public final class g_2 {

    private g_2() {
    }

    public static void t(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
