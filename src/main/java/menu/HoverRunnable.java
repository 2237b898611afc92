/*
 * Carries out a hover step for a cascading popup: it closes the menu of the given entry, if there
 * is one, and then opens the hovered item's submenu. The popup is reached through listener.target,
 * which must be a CascadingPopup for the cast to succeed.
 */
package menu;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.util.misc.Asn1Encoder;

/**
 * Runs when the pointer has rested on an item: the submenu shown after the hovered menu closes,
 * and the item's own submenu opens.
 */
public final class HoverRunnable implements Runnable {

    private final Asn1Encoder listener;
    private final PopupEntry next;
    private final MenuItem item;
    private final MenuBuilder menu;

    public HoverRunnable(Asn1Encoder listener, PopupEntry next, MenuItem item, MenuBuilder menu, int kind) {
        this.listener = listener;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        CascadingPopup popup = (CascadingPopup) listener.target;
        if (next != null) {
            // The flag is raised only for the duration of this close and lowered right after, so
            // later closes are unaffected.
            popup.shouldCloseImmediately = true;
            next.menu.close(false);
            popup.shouldCloseImmediately = false;
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            // FLAG_PERFORM_NO_CLOSE opens the submenu without closing the menus already shown; a
            // disabled item, or one without a submenu, leaves everything as it is.
            menu.performItemAction(item, Menu.FLAG_PERFORM_NO_CLOSE);
        }
    }
}
