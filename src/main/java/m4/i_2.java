package m4;

/** Kotlin number parsing under the names the project code calls. */
public final class i_2 {

    private i_2() {
    }

    /** toFloatOrNull. */
    public static Float J2(String text) {
        try {
            return Float.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
