/*
 * Loads the announcement list on the IO dispatcher and shows it in the activity's adapter,
 * together with an empty note or an error text. The progress indicator is hidden at the end
 * whatever the outcome. AnnouncementLoadCoroutine is the block the activity launches, and it only
 * calls loadAnnouncement.
 */
package app.announcement

import androidx.core.view.isVisible
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R
import me.zhanghai.android.files.announcement.AnnouncementActivity

/**
 * The launch block that loads the announcement screen's list. The activity builds it with no
 * completion; launch supplies its own.
 */
class AnnouncementLoadCoroutine(
    private val activity: AnnouncementActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadAnnouncement()
}

private suspend fun AnnouncementActivity.loadAnnouncement() {
    try {
        // The fetch runs off the main thread, and the view updates below run back on the caller's
        // context.
        val payload = withContext(Dispatchers.IO) {
            TaskDispatcher.fetchAnnouncement()
        }
        adapter.submitList(payload.items)
        binding.emptyText.isVisible = payload.items.isEmpty()
    } catch (e: Exception) {
        // Cancellation is rethrown rather than shown as a load error.
        if (e is CancellationException) throw e
        binding.errorText.isVisible = true
        binding.errorText.text = "${getString(R.string.announcement_error)}\n${e.message.orEmpty()}"
    } finally {
        binding.progress.isVisible = false
    }
}
