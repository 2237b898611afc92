/*
 * Two static helpers: A2 copies pairs into a map, and y2 builds a string from a byte array through
 * a per-byte transform.
 */
package T3;

import java.util.Map;

/** Kotlin collection helpers under the names the project code calls. */
public final class h_2 {

    private h_2() {
    }

    /** putAll(pairs). */
    public static void A2(Map map, S3.e_2[] pairs) {
        for (S3.e_2 pair : pairs) {
            // Later pairs with an equal first value overwrite earlier ones, as Map.put does.
            map.put(pair.c, pair.d);
        }
    }

    /** joinToString("") with a transform of each byte. */
    public static String y2(byte[] bytes, e4.l_2 transform) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Each byte is boxed and passed to transform, and the results are appended with no
            // separator. An empty array yields an empty string.
            builder.append(transform.f(b));
        }
        return builder.toString();
    }
}
