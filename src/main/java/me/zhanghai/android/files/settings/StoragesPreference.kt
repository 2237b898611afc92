/*
 * Keeps a settings row listing the stored storages and lets the user reorder, edit and add them.
 * An observer registered while the preference is attached rewrites the summary from each new list
 * and refreshes the adapter of the open dialog. A click shows the list through
 * showNavigationListDialog with an extra add button, and dropped rows write the new order back to
 * the setting. editStorage opens the shortcut dialog for one storage.
 */
package me.zhanghai.android.files.settings

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.preference.Preference
import app.settings.AppSettings
import app.settings.NavigationAdapter
import me.zhanghai.android.files.R
import me.zhanghai.android.files.storage.AddStorageDialogFragment
import me.zhanghai.android.files.storage.EditExternalStorageShortcutDialogFragment
import me.zhanghai.android.files.storage.Storage
import storagelist.StorageListener
import util.valueCompat

/** The storages: listed in the summary; a click lists them to reorder, edit and add. */
class StoragesPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs), StorageListener {

    private var adapter: NavigationAdapter? = null

    /**
     * Each shown name comes from getName, so a blank custom name falls back to the directory name;
     * an empty list shows the empty-list text.
     */
    private val observer = Observer<List<Storage>> { storages ->
        summary = storages.joinToString("、") { it.getName(context) }
            .ifEmpty { context.getString(R.string.navigation_list_empty) }
        adapter?.replace(storages)
    }

    override fun onAttached() {
        super.onAttached()
        AppSettings.STORAGES.observeForever(observer)
    }

    override fun onDetached() {
        AppSettings.STORAGES.removeObserver(observer)
        super.onDetached()
    }

    override fun onClick() {
        val adapter = NavigationAdapter(this)
        adapter.replace(AppSettings.STORAGES.valueCompat)
        this.adapter = adapter
        // Every adapter item came from the STORAGES list, so each is cast back to Storage; the
        // build block adds the button that opens AddStorageDialogFragment.
        showNavigationListDialog(context, title, adapter, { items -> AppSettings.STORAGES.putValue(items.map { it as Storage }) }) {
            setNeutralButton(R.string.storage_add) { _, _ ->
                AddStorageDialogFragment().show(context.findActivity()!!.supportFragmentManager, null)
            }
        }.setOnDismissListener { this.adapter = null }
    }

    override fun editStorage(storage: Storage) {
        // The !! throws when no AppCompatActivity is behind the preference's context, so this
        // needs an activity host.
        EditExternalStorageShortcutDialogFragment.newInstance(storage)
            .show(context.findActivity()!!.supportFragmentManager, null)
    }
}
