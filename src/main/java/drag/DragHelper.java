/*
 * Holds a drag's state and the captured view, and reports each state change to a callback.
 */
package drag;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/** The drag state of a view being dragged in its parent; the callback hears each change. */
public class DragHelper {

    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;

    private final ViewDragHelper.Callback callback;
    public int dragState = STATE_IDLE;
    public View capturedView;

    public DragHelper(ViewDragHelper.Callback callback) {
        this.callback = callback;
    }

    /**
     * A repeated state is dropped, so the callback hears each change once. capturedView is cleared
     * only after the callback runs, so the callback can still read the view when the drag goes
     * idle.
     */
    public void setDragState(int state) {
        if (dragState != state) {
            dragState = state;
            callback.onViewDragStateChanged(state);
            if (state == STATE_IDLE) {
                capturedView = null;
            }
        }
    }
}
