/*
 * Lists the labels of MIME_TYPES as dialog items and puts the file in the title. A tap goes to
 * DialogActionListener with 2 and this fragment. The path arrives in the Args that newInstance
 * stores.
 */
package me.zhanghai.android.files.filelist

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.announcement.DialogActionListener
import j3.r_2
import me.zhanghai.android.files.R
import me.zhanghai.android.files.file.MimeType
import util.PathArgs
import util.getArgs
import util.parcelableCreator
import util.putArgs
import util.readPath

/** Lets the user open a file as another type of file. */
class OpenFileAsDialogFragment : AppCompatDialogFragment() {

    val args: Args
        get() = getArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = MIME_TYPES.map { getString(it.first) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.open_as_title, args.path.o()?.toString() ?: args.path.toString()))
            .setItems(items, DialogActionListener(2, this))
            .create()
    }

    class Args(path: r_2) : PathArgs(path) {
        companion object {
            @JvmField
            val CREATOR = parcelableCreator { Args(it.readPath()) }
        }
    }

    companion object {
        /** The types offered, in the order of the dialog's items. */
        val MIME_TYPES = listOf(
            R.string.open_as_text to MimeType("text/plain"),
            R.string.open_as_image to MimeType(MimeType.IMAGE_ANY),
            R.string.open_as_audio to MimeType("audio/*"),
            R.string.open_as_video to MimeType("video/*"),
            R.string.open_as_any to MimeType(MimeType.ANY)
        )

        fun newInstance(path: r_2) = OpenFileAsDialogFragment().putArgs(Args(path), Args::class)
    }
}
