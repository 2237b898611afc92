/*
 * applyState maps the four ints onto parent membership and View visibility; REMOVED only detaches
 * the view, and only from a ViewGroup parent.
 */
package state;

import android.view.View;
import android.view.ViewGroup;

/** The states a fragment operation leaves its view in. */
public final class OperationStates {
    public static final int REMOVED = 0;
    public static final int VISIBLE = 1;
    public static final int GONE = 2;
    public static final int INVISIBLE = 3;

    private OperationStates() {
    }

    /** Puts the view in the state: removed from its parent, or in the container and shown or hidden. */
    public static void applyState(int state, View view, ViewGroup container) {
        if (state == REMOVED) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return;
        }
        // A view that already has a parent stays there; addView would reject it.
        if (view.getParent() == null) {
            container.addView(view);
        }
        // Anything other than VISIBLE or GONE becomes INVISIBLE, including unknown ints such as 7.
        view.setVisibility(state == VISIBLE ? View.VISIBLE : state == GONE ? View.GONE : View.INVISIBLE);
    }
}
