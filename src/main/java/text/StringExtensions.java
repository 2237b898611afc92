package text;

/** String helpers of the file manager. */
public final class StringExtensions {

    private StringExtensions() {
    }

    /** The text, or null when it is blank. */
    public static String takeIfNotBlank(String text) {
        return m4.k_2.Z2(text) ? null : text;
    }
}
