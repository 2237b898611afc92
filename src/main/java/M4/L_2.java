/*
 * Bridges a path observer's change notification to a FileObserverLoader held in target, which is
 * cast on each call. Each call either posts a load or sets reloadPending.
 */
package M4;

import android.os.Handler;
import android.os.Looper;

import app.fileinfo.FileObserverLoader;

/**
 * The change callback of a loader's PathObserver (kind 1). It runs on the observer's thread: an
 * observed loader reloads on the main thread, an unobserved one reloads when it becomes active.
 */
public final class L_2 implements e4.a_2 {

    public final int kind;
    public final Object target;

    public L_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object a() {
        // target must be a FileObserverLoader, or the cast throws ClassCastException.
        FileObserverLoader loader = (FileObserverLoader) target;
        if (loader.hasActiveObservers()) {
            // A new Handler on the main looper moves load off the observer's thread.
            new Handler(Looper.getMainLooper()).post(loader::load);
        } else {
            loader.reloadPending = true;
        }
        // Unit is returned because the callback's result type is Object.
        return kotlin.Unit.INSTANCE;
    }
}
