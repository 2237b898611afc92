package app.announcement

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R

internal suspend fun checkUpdate(activity: AppCompatActivity) {
    val info = try {
        withContext(Dispatchers.IO) {
            TaskDispatcher.fetchUpdate()
        }
    } catch (e: Exception) {
        // The failure toast shows the label, a full-width colon, then the exception message, or
        // nothing after the colon if the message is null.
        Toast.makeText(
            activity,
            "${activity.getString(R.string.update_check_failed)}：${e.message ?: ""}",
            Toast.LENGTH_LONG
        ).show()
        return
    }
    // This is checked after returning from IO, because the activity may have closed during the
    // fetch.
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
    // The positive button is ignore, handled by DialogClickListener kind 1 with info. Cancel only
    // dismisses.
    dialogBuilder.setPositiveButton(R.string.update_ignore, DialogClickListener(activity, 1, info))
    dialogBuilder.setNegativeButton(android.R.string.cancel, null)
    dialogBuilder.show()
}
