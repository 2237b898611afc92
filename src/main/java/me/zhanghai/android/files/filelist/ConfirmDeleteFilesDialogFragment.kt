/*
 * Builds the delete confirmation from the FileItemSet stored in its arguments. show stores the set
 * and hands the dialog to showAsChild with the list fragment. OK passes the same set to
 * DialogClickListener with 2, and Cancel only dismisses.
 */
package me.zhanghai.android.files.filelist

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.announcement.DialogClickListener
import fragments.showAsChild
import me.zhanghai.android.files.R
import util.getArgs
import util.putArgs

/** Asks before the files of a FileListFragment (its parent) are deleted. */
class ConfirmDeleteFilesDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val files = getArgs<FileItemSet>()
        // One file is named in the message. Any other count, zero included, uses the count
        // message, so three files give the message with 3. first() cannot fail here because size
        // is 1.
        val message = if (files.size == 1) {
            getString(R.string.confirm_delete_file_message, files.first().name)
        } else {
            getString(R.string.confirm_delete_files_message, files.size)
        }
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, DialogClickListener(this, 2, files))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        /** Read by the confirm listener; has no meaning of its own. */
        @JvmField
        val S2 = 0

        fun show(files: FileItemSet, parent: FileListFragment) {
            ConfirmDeleteFilesDialogFragment().putArgs(files, FileItemSet::class).showAsChild(parent)
        }
    }
}
