/*
 * Pairs a shown menu with its MenuBuilder so that HoverRunnable can close it.
 */
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/** One menu shown by a CascadingPopup. */
public class PopupEntry {

    public final MenuBuilder menu;

    public PopupEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}
