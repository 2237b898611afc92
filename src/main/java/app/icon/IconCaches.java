/*
 * Holds one process-wide ArrayMap in a static field, shared by every caller.
 */
package app.icon;

import android.util.ArrayMap;

public abstract class IconCaches {
    public static final ArrayMap iconCache = new ArrayMap();
}
