/*
 * Keeps a settings row in step with the stored bookmark directories and lets the user reorder and
 * rename them. While the preference is attached, an observer built on it delivers each new list to
 * onBookmarkDirectoriesChanged, which rewrites the summary and refreshes the adapter if the
 * reorder dialog is open. A click fills a NavigationAdapter, shows it through
 * showNavigationListDialog, and writes the dropped order back to the setting. Renaming also writes
 * a whole new list, so both kinds of edit come back through the same observer update.
 */
package me.zhanghai.android.files.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.settings.AppSettings
import app.settings.BookmarkDirectoriesObserver
import app.settings.BookmarkDirectoryListener
import app.settings.NavigationAdapter
import me.zhanghai.android.files.R
import me.zhanghai.android.files.navigation.BookmarkDirectory
import util.valueCompat

/** The bookmark directories: listed in the summary; a click lists them to reorder and rename. */
class BookmarkDirectoriesPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs),
    BookmarkDirectoryListener {

    /**
     * One instance is kept for the preference's life so that removeObserver in onDetached gets the
     * same object that observeForever registered.
     */
    private val observer = BookmarkDirectoriesObserver(this, 0)

    /**
     * Non-null only while the reorder dialog is showing; the dismiss listener clears it, so
     * updates after closing touch only the summary.
     */
    private var adapter: NavigationAdapter? = null

    override fun onAttached() {
        super.onAttached()
        // observeForever is not bound to any lifecycle, so it must be paired with the removal in
        // onDetached, or the setting keeps calling into a detached preference.
        AppSettings.BOOKMARK_DIRECTORIES.observeForever(observer)
    }

    override fun onDetached() {
        AppSettings.BOOKMARK_DIRECTORIES.removeObserver(observer)
        super.onDetached()
    }

    override fun onClick() {
        val adapter = NavigationAdapter(this)
        adapter.replace(AppSettings.BOOKMARK_DIRECTORIES.valueCompat)
        this.adapter = adapter
        showNavigationListDialog(context, title, adapter, { items ->
            AppSettings.BOOKMARK_DIRECTORIES.putValue(items.map { it as BookmarkDirectory })
        }).setOnDismissListener { this.adapter = null }
    }

    override fun editBookmarkDirectory(bookmarkDirectory: BookmarkDirectory) {
        val editText = EditText(context)
        editText.setText(bookmarkDirectory.name)
        editText.setHint(R.string.bookmark_directory_name)
        AlertDialog.Builder(context)
            .setTitle(R.string.bookmark_directory_rename)
            .setView(editText)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = editText.text.toString().trim()
                // Maps over the current list and swaps in a renamed copy only for the entry with
                // the same id, keeping the order; if that id is gone, the list is written back
                // unchanged.
                AppSettings.BOOKMARK_DIRECTORIES.putValue(AppSettings.BOOKMARK_DIRECTORIES.valueCompat.map {
                    if (it.id == bookmarkDirectory.id) it.withName(name) else it
                })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        @JvmStatic
        fun onBookmarkDirectoriesChanged(preference: BookmarkDirectoriesPreference, bookmarkDirectories: List<BookmarkDirectory>) {
            // Names are joined with the ideographic comma; for example Downloads and Music give
            // Downloads、Music. An empty list joins to an empty string, which ifEmpty replaces with
            // the empty-list text.
            preference.summary = bookmarkDirectories.joinToString("、") { it.name }
                .ifEmpty { preference.context.getString(R.string.navigation_list_empty) }
            preference.adapter?.replace(bookmarkDirectories)
        }
    }
}
