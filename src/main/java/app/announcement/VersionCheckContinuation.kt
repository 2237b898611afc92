/*
 * Fetches the expected signature on the IO dispatcher and compares it, normalized and ignoring
 * case, with the app's current signature; on a mismatch or an unknown current signature it shows
 * the download dialog. Fetch errors and blank expected values end silently.
 */
package app.announcement

import androidx.appcompat.app.AppCompatActivity
import files.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Warns when the app's signature does not match the expected one.
internal suspend fun checkVersion(activity: AppCompatActivity) {
    val info = try {
        withContext(Dispatchers.IO) {
            TaskDispatcher.fetchSignature()
        }
    } catch (exception: Exception) {
        return
    }
    try {
        if (info.sha256.isBlank()) {
            return
        }
        val signature = info.sha256
        val current = FileUtils.currentSignature()
        if (current != null) {
            val normalized = FileUtils.normalizeSignature(signature)
            // An expected value that normalizes to empty never counts as a match.
            if (normalized.isNotEmpty() && current.equals(normalized, ignoreCase = true)) {
                return
            }
        }
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        DownloadDialogKt.showDownloadDialog(activity, info)
    } catch (_: Exception) {
    }
}
