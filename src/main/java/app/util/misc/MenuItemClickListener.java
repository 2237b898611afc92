/*
 * Forwards toolbar menu item clicks to the owner's window callback as selections on panel 0,
 * returning whether the callback handled them.
 */
package app.util.misc;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final ToolbarActionBarImpl owner;

    public MenuItemClickListener(ToolbarActionBarImpl owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return owner.windowCallback.onMenuItemSelected(0, item);
    }
}
