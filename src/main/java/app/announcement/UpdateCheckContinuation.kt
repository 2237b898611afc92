/*
 * Runs the update check for the announcement screen: UpdateCheckContinuation is a suspend lambda
 * whose body is just checkUpdate. checkUpdate fetches update info on the IO dispatcher, then on
 * the caller's context either toasts a failure or "no update", or shows a dialog with the new
 * version name and any non-blank release notes.
 */
package app.announcement

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R
import me.zhanghai.android.files.announcement.AnnouncementActivity

/**
 * The launch block of the announcement screen's check-for-update item. The activity builds it with
 * no completion; launch supplies its own.
 */
class UpdateCheckContinuation(
    private val activity: AnnouncementActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; only the activity given at construction is used.
     */
    override suspend fun invoke(scope: CoroutineScope) = checkUpdate(activity)
}

internal suspend fun checkUpdate(activity: AppCompatActivity) {
    val info = try {
        withContext(Dispatchers.IO) {
            TaskDispatcher.fetchUpdate()
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so a cancelled check is not reported as failed; other errors
        // are toasted, with nothing after the colon when the message is null.
        if (e is CancellationException) throw e
        Toast.makeText(
            activity,
            "${activity.getString(R.string.update_check_failed)}：${e.message ?: ""}",
            Toast.LENGTH_LONG
        ).show()
        return
    }
    // The fetch can outlive the activity, so no toast or dialog is shown on one that is finishing
    // or destroyed.
    if (activity.isFinishing || activity.isDestroyed) {
        return
    }
    if (!info.hasUpdate) {
        Toast.makeText(activity, R.string.update_no_update, Toast.LENGTH_SHORT).show()
        return
    }
    val builder = StringBuilder()
    builder.append(activity.getString(R.string.update_new_version, info.versionName))
    val notes = info.releaseNotes
    if (notes.isNotBlank()) {
        builder.append("\n\n")
        builder.append(notes)
    }
    val msg = builder.toString()
    val dialogBuilder = AlertDialog.Builder(activity)
    dialogBuilder.setTitle(R.string.update_title)
    dialogBuilder.setMessage(msg)
    // The positive button downloads: DialogClickListener kind 1 opens the update's URL. Cancel only
    // dismisses.
    dialogBuilder.setPositiveButton(R.string.update_download, DialogClickListener(activity, 1, info))
    dialogBuilder.setNegativeButton(android.R.string.cancel, null)
    dialogBuilder.show()
}
