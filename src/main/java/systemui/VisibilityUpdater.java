/*
 * The main-looper Handler runs updateRunnable on the main thread, whichever thread schedules it.
 */
package systemui;

import android.os.Handler;
import android.os.Looper;

import app.util.misc.TaskRunnable;

/** Applies the helper's system UI visibility, now or after a delay. */
public final class VisibilityUpdater {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SystemUiHelper helper;
    public final Runnable updateRunnable;

    public VisibilityUpdater(SystemUiHelper helper) {
        this.helper = helper;
        this.updateRunnable = new TaskRunnable(this);
    }

    public void scheduleUpdate(long delayMillis) {
        // Removing first keeps at most one update pending: scheduleUpdate(500) then
        // scheduleUpdate(0) runs once, without the 500 ms wait.
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, delayMillis);
    }
}
