/*
 * Exposes a mutable HashMap directly, which allows null keys and values.
 */
package store;

import java.util.HashMap;
import java.util.Map;

/** Objects kept by key. */
public final class ObjectStore {

    public final Map<String, Object> objects = new HashMap<>();
}
