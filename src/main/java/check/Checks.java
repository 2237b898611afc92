/*
 * Static forwarders with readable names over methods inherited from P1.a_2. Each one passes its
 * arguments through unchanged and returns the inherited result.
 */
package check;

import java.util.List;

/** The Kotlin runtime checks of {@link P1.a_2} under readable names. */
public final class Checks extends P1.a_2 {

    /**
     * The private constructor leaves the class for static use only.
     */
    private Checks() {
    }

    public static void checkParameterNotNull(String parameterName, Object value) {
        i(parameterName, value);
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        h(expression, value);
    }

    public static void checkNotNull(Object value) {
        f(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return c(first, second);
    }

    /** listOf(element). */
    public static List wrapSingle(Object element) {
        return L(element);
    }
}
