/*
 * Picks a user or group id for the file. On first creation the view model gets the current
 * principal from the file's attributes, plus those listed in the system file. It keeps the chosen
 * id across recreation, and the dialog lists the principals as single-choice items. OK goes to
 * DialogActionListener with 4 and this fragment; setPrincipal starts a SetPrincipalJob with the
 * group flag, the chosen id and the recursive choice.
 */
package me.zhanghai.android.files.fileproperties.permission

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.announcement.DialogActionListener
import app.support.ValueResult
import j3.r_2
import jobqueue.FileJobs
import jobs.SetPrincipalJob
import me.zhanghai.android.files.R
import me.zhanghai.android.files.file.FileItem
import me.zhanghai.android.files.provider.common.AbstractPosixFileAttributes
import me.zhanghai.android.files.provider.common.PrincipalItem
import states.Success
import util.getArgs
import util.parcelableCreator
import util.putArgs
import util.readPath
import util.valueCompat
import util.writePath
import java.io.File
import java.io.IOException

/** Picks the owner (or, for args.group, the group) of a file; OK starts the job that sets it. */
class SetPrincipalDialogFragment : AppCompatDialogFragment() {

    val args: Args
        get() = getArgs()

    val viewModel: SetPrincipalViewModel by lazy {
        ViewModelProvider(this).get(SetPrincipalViewModel::class.java).apply {
            // A set id marks an earlier creation, so the list is built only once. The cast throws
            // if the attributes are not AbstractPosixFileAttributes.
            if (selectedId.value == null) {
                val current = getPrincipal(args.file.attributes as AbstractPosixFileAttributes)
                selectedId.value = current.id
                principals.value = Success(loadPrincipals(current))
            }
        }
    }

    lateinit var binding: Binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = Binding(CheckBox(requireContext()).apply { setText(R.string.set_mode_recursive) })
        val principals = viewModel.principals.valueCompat.value
        return AlertDialog.Builder(requireContext())
            .setTitle(if (args.group) R.string.set_group_title else R.string.set_owner_title)
            .setSingleChoiceItems(
                principals.map { "${it.name} (${it.id})" }.toTypedArray(),
                principals.indexOfFirst { it.id == viewModel.selectedId.valueCompat }
            ) { _, which -> viewModel.selectedId.value = principals[which].id }
            .setView(binding.recursiveCheck)
            .setPositiveButton(android.R.string.ok, DialogActionListener(4, this))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    fun getPrincipal(attributes: AbstractPosixFileAttributes): PrincipalItem =
        if (args.group) attributes.group() else attributes.owner()

    fun setPrincipal(path: r_2, principal: PrincipalItem, recursive: Boolean) {
        FileJobs.start(SetPrincipalJob(path, args.group, principal.id, recursive), requireContext())
    }

    /** The current principal first, then the users or groups of the system, where it lists them. */
    private fun loadPrincipals(current: PrincipalItem): List<PrincipalItem> {
        val others = try {
            // Takes the first field as the name and the third as the id, so
            // "root:x:0:0:root:/root:/bin/sh" gives id 0 named root. Lines with fewer than three
            // fields or a non-numeric id are skipped, and an unreadable file gives no others.
            File(if (args.group) "/etc/group" else "/etc/passwd").readLines().mapNotNull { line ->
                val fields = line.split(':')
                fields.getOrNull(2)?.toIntOrNull()?.let { PrincipalItem(it, fields[0]) }
            }
        } catch (e: IOException) {
            emptyList()
        }
        // Others that share the current id are dropped, so the current entry stays first and
        // unique. Duplicates among the others are kept.
        return listOf(current) + others.filter { it.id != current.id }
    }

    class Args(@JvmField val file: FileItem, val group: Boolean) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the path and the group flag are written. CREATOR reads them in the same order
            // and loads the FileItem afresh from the path.
            dest.writePath(file.path)
            dest.writeInt(if (group) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = parcelableCreator { Args(FileItem.load(it.readPath()), it.readInt() != 0) }
        }
    }

    class Binding(val recursiveCheck: CheckBox)

    companion object {
        fun newInstance(file: FileItem, group: Boolean) =
            SetPrincipalDialogFragment().putArgs(Args(file, group), Args::class)
    }
}

class SetPrincipalViewModel : ViewModel() {
    val selectedId = MutableLiveData<Int>()
    val principals = MutableLiveData<ValueResult<List<PrincipalItem>>>()
}
