package androidx.appcompat.widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** MenuItemHoverListener under the code's name: a = hover enter, i = hover exit. */
public interface T0_2 extends MenuItemHoverListener {

    void a(MenuBuilder menu, MenuItem item);

    void i(MenuBuilder menu, MenuItem item);

    @Override
    default void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        a(menu, item);
    }

    @Override
    default void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        i(menu, item);
    }
}
