/*
 * The directory comes from the Args that newInstance stores. pasteFiles checks each incoming name
 * against that directory: free names go straight to z0, which starts one PasteJob for their paths,
 * and each taken name opens its own replace dialog. The selection lives in FileListViewModel,
 * scoped to this fragment.
 */
package me.zhanghai.android.files.filelist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import j3.r_2
import jobqueue.FileJobs
import jobs.PasteJob
import me.zhanghai.android.files.file.FileItem
import util.PathArgs
import util.getArgs
import util.parcelableCreator
import util.putArgs
import util.readPath
import java.nio.file.Files

/**
 * The files of a directory: the part that its confirm dialogs call back. It keeps the selection,
 * deletes files after asking, and pastes files, asking before it replaces one.
 */
class FileListFragment : Fragment() {

    val directory: r_2
        get() = getArgs<Args>().path

    /** The view model that keeps the selection. */
    fun p0(): FileListViewModel = ViewModelProvider(this).get(FileListViewModel::class.java)

    fun confirmDeleteFiles(files: FileItemSet) {
        ConfirmDeleteFilesDialogFragment.show(files, this)
    }

    /** Pastes files here; a file whose name is taken waits for ConfirmReplaceFileDialogFragment. */
    fun pasteFiles(files: List<FileItem>) {
        // Each name is resolved inside this directory. Pasting a.txt and b.txt where only a.txt
        // exists gives one dialog for a.txt and a job for b.txt.
        val (taken, free) = files.partition { Files.exists(directory.path.resolve(it.name)) }
        taken.forEach { ConfirmReplaceFileDialogFragment.show(it, this) }
        z0(free)
    }

    /** Continues the paste with these files, replacing the files of the same name. */
    fun z0(files: List<FileItem>) {
        // An empty list starts no job, for example when every pasted name was taken.
        if (files.isNotEmpty()) {
            FileJobs.start(PasteJob(r0(files), directory), requireContext())
        }
    }

    class Args(path: r_2) : PathArgs(path) {
        companion object {
            @JvmField
            val CREATOR = parcelableCreator { Args(it.readPath()) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(directory: r_2) =
            FileListFragment().putArgs(Args(directory), Args::class)

        /** The paths of the files. */
        @JvmStatic
        fun r0(files: Collection<FileItem>): List<r_2> = files.map { it.path }
    }
}

/** The selection of a file list. */
class FileListViewModel : ViewModel() {

    val selectedFiles = MutableLiveData(FileItemSet())

    /** Selects or deselects files. */
    fun k(files: FileItemSet, selected: Boolean) {
        // Builds and assigns a new set instead of changing the old one in place, so observers get
        // a new value. The value starts as an empty set. With {a, b} and files {b, c}, selecting
        // gives {a, b, c} and deselecting gives {a}.
        val selection = FileItemSet(selectedFiles.value!!)
        if (selected) selection.addAll(files) else selection.removeAll(files)
        selectedFiles.value = selection
    }
}
