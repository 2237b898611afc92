/*
 * Drives auto-scrolling of a ListView: start sets its flags and posts a TaskRunnable on the list's
 * next animation frame, and shouldAnimate decides from the sign of the ramp's vertical velocity
 * whether scrolling continues.
 */
package autoscroll;

import android.view.View;
import android.widget.ListView;

import app.util.misc.TaskRunnable;

/** Scrolls a ListView on each animation frame while its ramp says so. */
public class AutoScroller {

    public final ScrollRamp ramp = new ScrollRamp();
    public final ListView listView;
    public final View targetView;
    public boolean running;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(ListView listView) {
        this.listView = listView;
        // targetView is the list itself, so frame tasks are posted on the list.
        this.targetView = listView;
    }

    /** Scrolling goes on while the list can still move in the ramp's direction. */
    public boolean shouldAnimate() {
        // signum reduces the velocity to -1, 0 or 1, e.g. -3.5 gives -1, which scrolls up; 0 stops
        // scrolling.
        int direction = (int) Math.signum(ramp.velocityY);
        // canScrollList returns false once the list has reached that end, which also stops
        // scrolling.
        return direction != 0 && listView.canScrollList(direction);
    }

    public void start() {
        running = true;
        needsReset = true;
        needsCancel = true;
        targetView.postOnAnimation(new TaskRunnable(2, this));
    }
}
