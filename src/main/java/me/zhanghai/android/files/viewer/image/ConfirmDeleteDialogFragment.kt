/*
 * Asks for confirmation before deleting one path and hands the positive button to
 * DialogActionListener. newInstance stores the path in a parcelable Args and args reads it back,
 * so the path survives recreation.
 */
package me.zhanghai.android.files.viewer.image

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.announcement.DialogActionListener
import j3.r_2
import me.zhanghai.android.files.R
import util.PathArgs
import util.getArgs
import util.parcelableCreator
import util.putArgs
import util.readPath

/** Asks before the image viewer (its parent) deletes the image it shows. */
class ConfirmDeleteDialogFragment : AppCompatDialogFragment() {

    val args: Args
        get() = getArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.image_viewer_confirm_delete, (args.path.o() ?: args.path).toString()))
            .setPositiveButton(R.string.file_delete, DialogActionListener(8, this))
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    class Args(path: r_2) : PathArgs(path) {
        companion object {
            @JvmField
            val CREATOR = parcelableCreator { Args(it.readPath()) }
        }
    }

    companion object {
        fun newInstance(path: r_2) = ConfirmDeleteDialogFragment().putArgs(Args(path), Args::class)
    }
}
