/*
 * Empty and whitespace-only texts both count as blank, so takeIfNotBlank returns null for "" and "
 * " alike.
 */
package text;

import kotlin.text.StringsKt;

/** String helpers of the file manager. */
public final class StringExtensions {

    private StringExtensions() {
    }

    /** The text, or null when it is blank. */
    public static String takeIfNotBlank(String text) {
        return StringsKt.isBlank(text) ? null : text;
    }
}
