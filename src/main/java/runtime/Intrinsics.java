/*
 * Static forwarders: each method passes its arguments unchanged to an inherited static method and
 * returns its result, and the private constructor prevents instances.
 */
package runtime;

/** The Kotlin runtime checks of {@link P1.a_2} under the names the chat code calls. */
public final class Intrinsics extends P1.a_2 {

    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return c(first, second);
    }

    public static void checkNotNullParameter(String parameterName, Object value) {
        i(parameterName, value);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        h(expression, value);
    }
}
