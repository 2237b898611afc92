/*
 * Holds one process-wide AtomicBoolean flag, which starts out false.
 */
package app.nortatia;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TzdbLoadedFlag {
    public static final AtomicBoolean LOADED = new AtomicBoolean();
}
