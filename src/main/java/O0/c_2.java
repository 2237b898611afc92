/*
 * Wraps a string key so that equality and hashing follow its text. Two instances with the same
 * string find the same cache entry.
 */
package O0;

/** The key of a cached bitmap. */
public final class c_2 {

    public final String key;

    public c_2(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        // key must be non-null, or equals and hashCode throw NullPointerException.
        return other instanceof c_2 && key.equals(((c_2) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
