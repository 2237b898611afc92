/*
 * Keeps files without duplicates, in insertion order, and carries them through a Parcel as a typed
 * list. A set passed as arguments therefore comes back in the same order.
 */
package me.zhanghai.android.files.filelist

import android.os.Parcel
import android.os.Parcelable
import me.zhanghai.android.files.file.FileItem
import util.parcelableCreator

/** A set of files, in the order they were added. */
class FileItemSet(files: Collection<FileItem> = emptyList()) : LinkedHashSet<FileItem>(files), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(toList())

    companion object {
        @JvmField
        val CREATOR = parcelableCreator { FileItemSet(it.createTypedArrayList(FileItem.CREATOR)!!) }
    }
}
