/*
 * Fetches the announcement on the IO dispatcher, compares its version with the stored last-shown
 * version and, when it is newer, records it and shows every item as "title, newline, content" in
 * one dialog. Exceptions from both the fetch and the later steps are swallowed, so a failed check
 * shows nothing.
 */
package app.announcement

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R
import app.settings.AiSettings

// Shows the changelog once for each version newer than the last one shown.
internal suspend fun checkChangelog(activity: AppCompatActivity) {
    try {
        val changelog = withContext(Dispatchers.IO) {
            TaskDispatcher.fetchAnnouncement()
        }
        try {
            if (changelog.items.isEmpty()) {
                return
            }
            val lastVersionSetting = AiSettings.LAST_CHANGELOG_VERSION
            // A missing or non-Int stored value counts as 0, so version 3 is shown against 0 but
            // skipped against 3 or 4.
            val last = lastVersionSetting.value as? Int ?: 0
            val current = changelog.version
            if (current <= last) {
                return
            }
            // Stored before the activity check, so a version fetched while the activity is
            // finishing is still marked shown and never appears.
            lastVersionSetting.putValue(current)
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            val items = changelog.items
            if (items.isNotEmpty()) {
                val text = items.joinToString("\n\n") { (it as AnnouncementItem).run { "$title\n$content" } }
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.update_changelog_title)
                builder.setMessage(text)
                builder.setPositiveButton(android.R.string.ok, null)
                builder.show()
            }
        } catch (_: Exception) {
        }
    } catch (_: Exception) {
    }
}
