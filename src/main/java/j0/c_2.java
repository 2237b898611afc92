/*
 * Stores extras by key in insertion order; get returns null for a key that is absent.
 */
package j0;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra values handed to a ViewModel factory when it creates a ViewModel. */
public class c_2 {

    public final Map<Object, Object> map = new LinkedHashMap<>();

    public Object get(Object key) {
        return map.get(key);
    }
}
