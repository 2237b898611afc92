/*
 * Builds the close confirmation; its positive button hands the click to DialogActionListener with
 * code 9 and this fragment, and Cancel has no listener.
 */
package editor

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.announcement.DialogActionListener
import me.zhanghai.android.files.R

/** Asks whether the text editor (its parent) may close without saving. */
class ConfirmCloseDialogFragment : AppCompatDialogFragment() {

    /**
     * A null listener on Cancel still closes the dialog, because AlertDialog buttons dismiss it,
     * and nothing else happens.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.text_editor_confirm_close)
            .setPositiveButton(R.string.text_editor_close, DialogActionListener(9, this))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
