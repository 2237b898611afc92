/*
 * appendWithSuffix mutates the builder and returns its whole text, not just the appended part.
 */
package text;

/** StringBuilder helpers of the Kotlin runtime under the names the code calls. */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** Appends the value and a closing character, as a data class toString ends. */
    public static String appendWithSuffix(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        // For example, a builder holding Success(value= with value 5 and suffix ) gives
        // Success(value=5).
        return builder.toString();
    }

    /** Throws NullPointerException when the value is null. */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
