/*
 * Gives the shared property tab its path and mode. Its Args also carry a MIME type through the
 * Parcel.
 */
package me.zhanghai.android.files.fileproperties.image

import android.os.Parcel
import j3.r_2
import me.zhanghai.android.files.file.MimeType
import me.zhanghai.android.files.fileproperties.FilePropertiesTabFragment
import util.PathArgs
import util.getArgs
import util.parcelableCreator
import util.readPath

/** The size of an image. */
class FilePropertiesImageTabFragment : FilePropertiesTabFragment() {

    override val path: r_2
        get() = getArgs<Args>().path

    override val mode = 1

    class Args(path: r_2, val mimeType: MimeType) : PathArgs(path) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The type is written after the path, and CREATOR reads it back in that same order. A
            // null string read back makes CREATOR throw.
            super.writeToParcel(dest, flags)
            dest.writeString(mimeType.value)
        }

        companion object {
            @JvmField
            val CREATOR = parcelableCreator { Args(it.readPath(), MimeType(it.readString()!!)) }
        }
    }
}
