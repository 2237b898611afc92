/*
 * Offers a dialog listing the kinds of storage that can be added, each paired with an intent. The
 * labels are read from STORAGE_TYPES in order, so a tapped index matches the pair at the same
 * position. The tap itself goes to DialogActionListener together with this fragment.
 */
package me.zhanghai.android.files.storage

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.announcement.DialogActionListener
import me.zhanghai.android.files.R

/** Lists the kinds of storage that can be added; an item opens the screen that adds one. */
class AddStorageDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only the string resource of each pair is used here; the intents stay in STORAGE_TYPES
        // for whatever handles the tap.
        val items = STORAGE_TYPES.map { getString(it.first) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.storage_add)
            .setItems(items, DialogActionListener(5, this))
            .create()
    }

    companion object {
        /** Stand-ins for the storage editors of the rest of the app: the system's own screens. */
        val STORAGE_TYPES = listOf(
            R.string.storage_type_document_tree to Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
            R.string.storage_type_system to Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
        )
    }
}
