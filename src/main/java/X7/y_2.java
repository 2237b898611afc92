package X7;

/** String concatenation as the project code calls it. */
public final class y_2 {

    private y_2() {
    }

    public static String q(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
