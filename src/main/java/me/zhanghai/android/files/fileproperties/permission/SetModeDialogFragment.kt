/*
 * Seeds a view model once with the file's permission set and shows one check item per permission.
 * Each tap adds or removes a permission, so edits survive recreation. Two check boxes below the
 * list hold the recursive and uppercase-X choices. OK goes to DialogActionListener with 3 and this
 * fragment.
 */
package me.zhanghai.android.files.fileproperties.permission

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.announcement.DialogActionListener
import me.zhanghai.android.files.R
import me.zhanghai.android.files.file.FileItem
import me.zhanghai.android.files.provider.common.AbstractPosixFileAttributes
import util.getArgs
import util.putArgs
import util.valueCompat
import java.nio.file.attribute.PosixFilePermission

/** Edits the POSIX mode of a file; OK starts the job that sets it. */
class SetModeDialogFragment : AppCompatDialogFragment() {

    val args: Args
        get() = Args(getArgs())

    val viewModel: SetModeViewModel by lazy {
        ViewModelProvider(this).get(SetModeViewModel::class.java).apply {
            // Only the first creation seeds the set; after recreation the edited set is kept. The
            // cast throws if the attributes are not AbstractPosixFileAttributes.
            if (mode.value == null) {
                mode.value = (args.file.attributes as AbstractPosixFileAttributes).mode()
            }
        }
    }

    lateinit var binding: Binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        binding = Binding(
            CheckBox(context).apply { setText(R.string.set_mode_recursive) },
            CheckBox(context).apply { setText(R.string.set_mode_uppercase_x) }
        )
        // Builds one flag per permission in MODE_BITS order. For example, {OWNER_READ,
        // OWNER_WRITE, GROUP_READ} checks items 0, 1 and 3.
        val checked = MODE_BITS.map { it in viewModel.mode.valueCompat }.toBooleanArray()
        return AlertDialog.Builder(context)
            .setTitle(getString(R.string.set_mode_title, args.file.name))
            .setMultiChoiceItems(R.array.file_mode_bits, checked) { _, which, isChecked ->
                val mode = viewModel.mode.valueCompat
                // Set plus or minus gives a new set, so the LiveData receives a new value.
                // Unchecking a bit that is not in the set leaves the set unchanged.
                viewModel.mode.value = if (isChecked) mode + MODE_BITS[which] else mode - MODE_BITS[which]
            }
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, DialogActionListener(3, this))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    class Args(val file: FileItem)

    class Binding(val recursiveCheck: CheckBox, val secondaryCheck: CheckBox) {
        val root = LinearLayout(recursiveCheck.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(recursiveCheck)
            addView(secondaryCheck)
        }
    }

    companion object {
        /** The bits in the order of the dialog's items (R.array.file_mode_bits). */
        private val MODE_BITS = PosixFilePermission.values()

        fun newInstance(file: FileItem) = SetModeDialogFragment().putArgs(file, FileItem::class)
    }
}

class SetModeViewModel : ViewModel() {
    val mode = MutableLiveData<Set<PosixFilePermission>>()
}
