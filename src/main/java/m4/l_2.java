package m4;

/** Kotlin text helpers under the names the project code calls. */
public final class l_2 {

    private l_2() {
    }

    /** dropLast(n). */
    public static String y3(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.max(text.length() - n, 0));
    }
}
