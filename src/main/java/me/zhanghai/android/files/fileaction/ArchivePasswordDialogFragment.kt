/*
 * Shows a titled notice with a single Cancel button, whose click goes to DialogActionListener with
 * code 1 and this fragment.
 */
package me.zhanghai.android.files.fileaction

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.announcement.DialogActionListener
import me.zhanghai.android.files.R

/** Tells that an archive needs a password; its button closes it. */
class ArchivePasswordDialogFragment : AppCompatDialogFragment() {

    /**
     * There is no positive button, so the dialog gives no way to enter a password.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.archive_password_title)
            .setMessage(R.string.archive_password_message)
            .setNegativeButton(android.R.string.cancel, DialogActionListener(1, this))
            .create()
}
