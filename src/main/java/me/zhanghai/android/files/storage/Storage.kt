/*
 * Describes one storage entry and converts it to two forms: JSON for the settings and a Parcel for
 * fragment arguments. Both forms keep id, custom name and path. A null custom name is written to
 * JSON as an empty string and becomes null again on reading.
 */
package me.zhanghai.android.files.storage

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import me.zhanghai.android.files.R
import org.json.JSONObject
import util.parcelableCreator
import java.io.File

/** A storage shown in the navigation: a shortcut to an external storage directory. */
data class Storage(val id: Long, val customName: String?, val path: String) : Parcelable {

    val iconRes: Int
        get() = R.drawable.storage_icon

    /** Whether the storage can be reached now. */
    val isActive: Boolean
        get() = File(path).isDirectory

    val description: String
        get() = path

    fun getName(context: Context): String =
        customName?.takeIf { it.isNotBlank() } ?: File(path).name.ifEmpty { context.getString(R.string.storage_root) }

    fun toJson(): JSONObject = JSONObject().put("id", id).put("name", customName ?: "").put("path", path)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(customName)
        dest.writeString(path)
    }

    companion object {
        @JvmField
        val CREATOR = parcelableCreator { Storage(it.readLong(), it.readString(), it.readString()!!) }

        fun fromJson(json: JSONObject) =
            Storage(json.getLong("id"), json.optString("name").ifEmpty { null }, json.getString("path"))
    }
}
