/*
 * Implementers receive the clicked row's bookmark and decide how to edit it.
 */
package app.settings;

import me.zhanghai.android.files.navigation.BookmarkDirectory;

/** Told when a bookmark directory row is clicked. */
public interface BookmarkDirectoryListener {

    void editBookmarkDirectory(BookmarkDirectory bookmarkDirectory);
}
