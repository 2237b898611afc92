/*
 * Lets a Toolbar play the action bar's part: the constructor wraps it in a ToolbarWidgetWrapper
 * and sends menu-item clicks through a MenuItemClickListener. obtainPanelMenu attaches the menu
 * callbacks only on its first call, and invalidateOptionsMenu asks for menuInvalidator to run on
 * the toolbar's next animation frame.
 */
package app.util.misc;

import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

/** An action bar shown by a Toolbar: its menu events go to the window callback. */
public final class ToolbarActionBarImpl {

    public final DecorToolbar decorToolbar;
    public final Window.Callback windowCallback;
    private final Runnable menuInvalidator = new TaskRunnable(0, this);
    private boolean menuCallbacksSet;

    public ToolbarActionBarImpl(Toolbar toolbar, Window.Callback windowCallback) {
        this.decorToolbar = new ToolbarWidgetWrapper(toolbar, false);
        this.windowCallback = windowCallback;
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
    }

    /** The toolbar's menu; the presenter and menu callbacks are set on first use. */
    public Menu obtainPanelMenu() {
        // The flag keeps later calls from attaching a second pair of callbacks.
        if (!menuCallbacksSet) {
            decorToolbar.setMenuCallbacks(new PanelCallbackWrapper(this), new Asn1Encoder(0, this));
            menuCallbacksSet = true;
        }
        return decorToolbar.getMenu();
    }

    /** Rebuilds the panel menu on the next animation frame. */
    public void invalidateOptionsMenu() {
        View view = decorToolbar.getViewGroup();
        // Removing any queued run first means several invalidations within one frame collapse into
        // one, e.g. three calls before the next frame run menuInvalidator once.
        view.removeCallbacks(menuInvalidator);
        view.postOnAnimation(menuInvalidator);
    }
}
