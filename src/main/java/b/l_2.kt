/*
 * Runs one background property load for a FilePropertiesLoader and hands the outcome to its
 * postValue. run chooses the load from kind and the loader's mode, then wraps the returned value
 * in Success. Any exception becomes a Failure that keeps the loader's previous value when that
 * value is a ValueResult, so old rows can stay on screen beside the error. Each load reads the
 * path from the loader when it runs and builds row labels from app string resources. mapOf and
 * LinkedHashMap keep the rows in the order they are added.
 */
package b

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.core.content.pm.PackageInfoCompat
import app.fileinfo.FilePropertiesLoader
import app.fileinfo.MediaMetadataUtils
import app.support.Failure
import app.support.ValueResult
import me.zhanghai.android.files.R
import me.zhanghai.android.files.app.FilesApplication
import me.zhanghai.android.files.file.FileItem
import me.zhanghai.android.files.tools.FileHashActivity
import states.Success
import java.io.IOException
import java.nio.file.Files
import java.text.DateFormat
import java.util.concurrent.TimeUnit

/**
 * The background loads of FilePropertiesLoader, by kind: 22 reads the file again, 23 the size of an
 * image, 25 the tags of audio and video, 28 the package of an APK (mode 3) or the checksums. Each
 * publishes Success with the result (label-value rows but for 22), or Failure with the old value.
 */
class l_2(private val kind: Int, private val loader: FilePropertiesLoader) : Runnable {

    override fun run() {
        // Every exception ends up in Failure, not only IOException. A decode or parse error
        // therefore still reaches postValue instead of escaping run.
        val result = try {
            Success(
                when (kind) {
                    22 -> FileItem.load(loader.path)
                    23 -> loadImage()
                    25 -> loadMedia()
                    else -> if (loader.mode == 3) loadApk() else loadChecksums()
                }
            )
        } catch (e: Exception) {
            // as? gives null when the current value is absent or is not a ValueResult, so a
            // Failure may carry null as its old value.
            Failure((loader.value as? ValueResult<*>)?.value, e)
        }
        // Exactly one postValue happens per run, on both the success path and the failure path.
        loader.postValue(result)
    }

    /**
     * This is read again on each use, because the platform decoders below take a plain string
     * path.
     */
    private val file: String
        get() = loader.path.toString()

    private fun label(resId: Int) = FilesApplication.instance.getString(resId)

    private fun loadImage(): Map<String, String> {
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without allocating
        // pixels. In this mode decodeFile returns null, which is why its return value is ignored.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file, options)
        // When the file cannot be decoded, outWidth stays at -1. A non-image therefore ends here
        // as an IOException with a localized message, and run turns that into Failure.
        if (options.outWidth <= 0) {
            throw IOException(label(R.string.file_properties_not_image))
        }
        return mapOf(
            label(R.string.file_properties_width) to options.outWidth.toString(),
            label(R.string.file_properties_height) to options.outHeight.toString()
        )
    }

    private fun loadMedia(): Map<String, String> {
        // The retriever holds native resources. The finally block releases it even when
        // setDataSource throws on an unreadable file.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file)
            // Rows keep insertion order: title, artist and album, then duration, date and
            // location.
            val rows = LinkedHashMap<String, String>()
            for ((key, resId) in MEDIA_KEYS) {
                // A tag the file lacks yields null and simply produces no row.
                MediaMetadataUtils.extractString(retriever, key)?.let { rows[label(resId)] = it }
            }
            MediaMetadataUtils.extractString(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()?.let {
                    // For example, 245000 ms gives toMinutes 4 and toSeconds 245 % 60 = 5, shown
                    // as 4:05. Minutes are not capped, so 3725000 ms shows as 62:05.
                    rows[label(R.string.file_properties_duration)] =
                        "%d:%02d".format(TimeUnit.MILLISECONDS.toMinutes(it), TimeUnit.MILLISECONDS.toSeconds(it) % 60)
                }
            MediaMetadataUtils.extractString(retriever, MediaMetadataRetriever.METADATA_KEY_DATE)?.let {
                // The shared DATE_FORMAT is locked during the parse, because a
                // java.text.DateFormat keeps mutable state while parsing.
                val date = synchronized(MediaMetadataUtils.DATE_FORMAT) {
                    // Only the text before the first '.' is parsed; if there is no dot, the whole
                    // string is used. A parse error becomes null instead of an exception.
                    runCatching { MediaMetadataUtils.DATE_FORMAT.parse(it.substringBefore('.')) }.getOrNull()
                }
                // If the date could not be parsed, the raw tag text is shown instead, so the row
                // is kept either way.
                rows[label(R.string.file_properties_date)] =
                    if (date != null) DateFormat.getDateTimeInstance().format(date) else it
            }
            MediaMetadataUtils.extractLocation(retriever)?.let {
                rows[label(R.string.file_properties_location)] = "${it.c}, ${it.d}"
            }
            return rows
        } finally {
            retriever.release()
        }
    }

    private fun loadApk(): Map<String, String> {
        val packageManager = FilesApplication.instance.packageManager
        // Flags 0 asks only for the basic package fields. A file the package manager cannot parse
        // gives null, which becomes an IOException.
        val info = packageManager.getPackageArchiveInfo(file, 0)
            ?: throw IOException(label(R.string.file_properties_not_apk))
        // For example, versionName 1.2 with long version code 12 shows as "1.2 (12)". A null
        // versionName is printed as "null" by the string template.
        return mapOf(
            label(R.string.file_properties_package) to info.packageName,
            label(R.string.file_properties_version) to "${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})"
        )
    }

    /**
     * use closes the stream after hashing, and also when computeDigests throws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadChecksums(): Map<String, String> =
        Files.newInputStream(loader.path.path).use { input ->
            FileHashActivity.computeDigests(null, input) as Map<String, String>
        }

    companion object {
        /**
         * These tags are copied as they are, in this order, each paired with the string resource
         * for its row label.
         */
        private val MEDIA_KEYS = listOf(
            MediaMetadataRetriever.METADATA_KEY_TITLE to R.string.file_properties_title_tag,
            MediaMetadataRetriever.METADATA_KEY_ARTIST to R.string.file_properties_artist,
            MediaMetadataRetriever.METADATA_KEY_ALBUM to R.string.file_properties_album
        )
    }
}
