/*
 * Holds the state that hover handling shares across a cascading popup: the handler used for hover
 * timing, the entries currently shown, and a flag that HoverRunnable raises around closing a
 * submenu.
 */
package menu;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** The state of a popup that shows submenus beside each other, outermost first. */
public class CascadingPopup {

    public final Handler hoverHandler;
    public final List<PopupEntry> showingEntries = new ArrayList<>();
    /** Set while a submenu is closed for a hover, so it closes without animation. */
    public boolean shouldCloseImmediately;

    public CascadingPopup(Handler hoverHandler) {
        this.hoverHandler = hoverHandler;
    }
}
