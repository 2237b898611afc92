/*
 * joinToString forwards to T3.m_2.y0, always passing null for the two arguments after separator
 * and passing mask through.
 */
package strings;

/** String helpers of the Kotlin runtime under the names the code calls. */
public final class StringUtils {

    private StringUtils() {
    }

    /** joinToString(separator, transform = transform); mask tells which arguments take defaults. */
    public static String joinToString(Iterable iterable, String separator, e4.l_2 transform, int mask) {
        return T3.m_2.y0(iterable, separator, null, null, transform, mask);
    }
}
