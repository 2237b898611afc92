/*
 * Shows one storage's name and path in a dialog whose neutral button goes to DialogActionListener.
 * newInstance stores the storage in the fragment's arguments, and args reads it back on each
 * access, so the dialog still finds the storage after the fragment is recreated.
 */
package me.zhanghai.android.files.storage

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.announcement.DialogActionListener
import me.zhanghai.android.files.R
import util.getArgs
import util.putArgs

/** Shows a storage shortcut, with a button that removes it from the storages. */
class EditExternalStorageShortcutDialogFragment : AppCompatDialogFragment() {

    /**
     * A new Args is built on every read; nothing is cached in the fragment.
     */
    val args: Args
        get() = Args(getArgs())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(args.storage.getName(requireContext()))
            .setMessage(args.storage.description)
            .setNeutralButton(R.string.storage_remove, DialogActionListener(6, this))
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    class Args(val storage: Storage)

    companion object {
        fun newInstance(storage: Storage) =
            EditExternalStorageShortcutDialogFragment().putArgs(storage, Storage::class)
    }
}
