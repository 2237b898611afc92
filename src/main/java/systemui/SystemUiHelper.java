/*
 * Keeps the view for subclasses, which compute an int of visibility flags in computeVisibility.
 */
package systemui;

import android.view.View;

/** Works out the system UI visibility flags to set on a view. */
public abstract class SystemUiHelper {

    public final View view;

    protected SystemUiHelper(View view) {
        this.view = view;
    }

    public abstract int computeVisibility();
}
