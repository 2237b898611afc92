/*
 * Handles a click on a NavigationAdapter row by reading the adapter's listener when the click
 * happens. It then passes the row's item to the edit method that matches kind.
 */
package click;

import android.view.View;

import app.settings.BookmarkDirectoryListener;
import app.settings.NavigationAdapter;
import me.zhanghai.android.files.navigation.BookmarkDirectory;
import me.zhanghai.android.files.storage.Storage;
import storagelist.StorageListener;

/** A row click of NavigationAdapter: kind 4 edits a bookmark directory, kind 6 a storage. */
public final class IndexedClickListener implements View.OnClickListener {

    public final Object adapter;
    public final int kind;
    public final Object item;

    public IndexedClickListener(Object adapter, int kind, Object item) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read on each click rather than stored, so a listener set on the adapter
        // later is the one used.
        Object listener = ((NavigationAdapter) adapter).listener;
        // Any kind other than 4 is treated as a storage row. In that case the listener and item
        // must be a StorageListener and a Storage, or the casts throw.
        if (kind == 4) {
            ((BookmarkDirectoryListener) listener).editBookmarkDirectory((BookmarkDirectory) item);
        } else {
            ((StorageListener) listener).editStorage((Storage) item);
        }
    }
}
