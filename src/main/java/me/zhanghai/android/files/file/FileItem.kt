/*
 * Wraps a path together with its attributes and a MIME type. load builds one by reading the
 * attributes and guessing the type from the name. Parceling writes only the path, so reading one
 * back calls load again.
 */
package me.zhanghai.android.files.file

import android.os.Parcel
import android.os.Parcelable
import j3.r_2
import me.zhanghai.android.files.provider.common.AbstractPosixFileAttributes
import util.parcelableCreator
import util.readPath
import util.writePath
import java.net.URLConnection

/** A file with the attributes read when it was listed. Files are equal when their paths are. */
class FileItem(
    @JvmField val path: r_2,
    @JvmField val attributes: k3.b_2,
    @JvmField val mimeType: MimeType
) : Parcelable {

    val name: String
        get() = (path.o() ?: path).toString()

    /**
     * Attributes and type are ignored, so two loads of one path are equal even if the file changed
     * in between.
     */
    override fun equals(other: Any?) = other is FileItem && other.path == path

    override fun hashCode() = path.hashCode()

    override fun toString() = "FileItem($path)"

    override fun describeContents() = 0

    /** Only the path is written: the attributes are read again when the file is read back. */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writePath(path)

    companion object {
        @JvmField
        val CREATOR = parcelableCreator { load(it.readPath()) }

        /** Reads a file's attributes and guesses its type from its name. */
        @JvmStatic
        fun load(path: r_2): FileItem {
            val attributes = AbstractPosixFileAttributes.read(path)
            val name = (path.o() ?: path).toString()
            val type = when {
                // APK names are matched ignoring case, before the general guess.
                name.endsWith(".apk", true) -> "application/vnd.android.package-archive"
                else -> URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
            }
            return FileItem(path, attributes, MimeType(type))
        }
    }
}
