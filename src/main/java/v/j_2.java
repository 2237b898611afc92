package v;

/** String building under the name the project code calls. */
public final class j_2 {

    private j_2() {
    }

    /** A builder holding first followed by second. */
    public static StringBuilder c(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
