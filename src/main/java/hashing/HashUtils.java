/*
 * Folds one String field into a running hash.
 */
package hashing;

/** The hash step of a Kotlin data class. */
public final class HashUtils {

    private HashUtils() {
    }

    /** (accumulated + value.hashCode()) * multiplier. */
    public static int combineHash(String value, int accumulated, int multiplier) {
        // Overflow wraps around. With 0, "a" (hash 97) and 31, the result is 3007.
        return (accumulated + value.hashCode()) * multiplier;
    }
}
