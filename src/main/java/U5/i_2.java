/*
 * Closes a resource while ignoring checked failures; unchecked failures still propagate.
 */
package U5;

import java.io.Closeable;

/** I/O helpers that the project code calls under this name. */
public final class i_2 {

    private i_2() {
    }

    /** closeQuietly: closes, ignoring a checked failure. */
    public static void a(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
