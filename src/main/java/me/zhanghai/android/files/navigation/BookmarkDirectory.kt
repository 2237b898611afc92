/*
 * Holds a bookmark's id, optional name and path, and round-trips through JSON. A missing name is
 * written as an empty string and read back as null.
 */
package me.zhanghai.android.files.navigation

import j3.r_2
import org.json.JSONObject
import java.nio.file.Paths

/** A directory kept for quick access; without a custom name it is named after the directory. */
class BookmarkDirectory(@JvmField val id: Long, val customName: String?, @JvmField val path: r_2) {

    val name: String
        get() = customName?.takeIf { it.isNotBlank() } ?: (path.o() ?: path).toString()

    fun withName(name: String) = BookmarkDirectory(id, name, path)

    fun toJson(): JSONObject =
        JSONObject().put("id", id).put("name", customName ?: "").put("path", path.toString())

    override fun equals(other: Any?) =
        other is BookmarkDirectory && other.id == id && other.customName == customName && other.path == path

    /**
     * Uses only the id, which equal bookmarks share, so the hash agrees with equals.
     */
    override fun hashCode() = id.hashCode()

    companion object {
        fun fromJson(json: JSONObject) = BookmarkDirectory(
            json.getLong("id"), json.optString("name").ifEmpty { null }, r_2(Paths.get(json.getString("path")))
        )
    }
}
