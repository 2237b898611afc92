/*
 * Holds the file manager's list settings as JVM fields, so Java code reads them as plain static
 * fields without going through the object's INSTANCE.
 */
package app.settings

import android.os.Environment
import j3.r_2
import me.zhanghai.android.files.navigation.BookmarkDirectory
import me.zhanghai.android.files.storage.Storage
import java.nio.file.Paths

/** The file manager's settings. */
object AppSettings {

    /** The file of the background image in app storage; "" for none. */
    @JvmField
    val BACKGROUND_IMAGE = Setting("background_image", String::class.java, "")

    /**
     * Bookmarks are stored as a JSON array of the objects that BookmarkDirectory.toJson builds;
     * while nothing is stored, the default below is rebuilt on every read.
     */
    @JvmField
    val BOOKMARK_DIRECTORIES = ListSetting("bookmark_directories", BookmarkDirectory::toJson, BookmarkDirectory::fromJson) {
        // A fresh list each time, with a single bookmark pointing at the public Downloads
        // directory.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        listOf(BookmarkDirectory(1, null, r_2(Paths.get(downloads.path))))
    }

    /** The storages of the navigation (AiSettings.STORAGES is the same setting). */
    @JvmField
    val STORAGES = ListSetting("storages", Storage::toJson, Storage::fromJson)
}
