/*
 * Forwards each new bookmark-directory list from an observed value to the static change handler on
 * BookmarkDirectoriesPreference, together with the preference it was built for; the value is cast
 * to List, so the observed data must hold one.
 */
package app.settings;

import androidx.lifecycle.Observer;

import java.util.List;

import me.zhanghai.android.files.settings.BookmarkDirectoriesPreference;

public final class BookmarkDirectoriesObserver implements Observer {
    public final int variant;
    public final BookmarkDirectoriesPreference preference;

    public BookmarkDirectoriesObserver(BookmarkDirectoriesPreference preference, int variant) {
        this.variant = variant;
        this.preference = preference;
    }

    @Override
    public final void onChanged(Object value) {
        BookmarkDirectoriesPreference.onBookmarkDirectoriesChanged(this.preference, (List) value);
    }
}
