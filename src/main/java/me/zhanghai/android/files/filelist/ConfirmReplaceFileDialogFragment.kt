/*
 * Builds a replace confirmation for one FileItem read from its arguments. OK passes that file to
 * DialogClickListener with 3 under the file_replace label, and Cancel only dismisses.
 */
package me.zhanghai.android.files.filelist

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.announcement.DialogClickListener
import me.zhanghai.android.files.R
import me.zhanghai.android.files.file.FileItem
import util.getArgs
import util.putArgs

/** Asks before a pasted file replaces the file of the same name in its parent FileListFragment. */
class ConfirmReplaceFileDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val file = getArgs<FileItem>()
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.confirm_replace_file_message, file.name))
            .setPositiveButton(R.string.file_replace, DialogClickListener(this, 3, file))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        /** Read by the confirm listener; has no meaning of its own. */
        @JvmField
        val S2 = 0

        /**
         * pasteFiles calls this once for each taken file. Each dialog goes into the list's child
         * fragment manager, so it is restored along with the list.
         */
        fun show(file: FileItem, parent: FileListFragment) {
            // One dialog per file: the tag tells them apart.
            ConfirmReplaceFileDialogFragment().putArgs(file, FileItem::class)
                .show(parent.childFragmentManager, file.path.toString())
        }
    }
}
