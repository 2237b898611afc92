package app.announcement

import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R
import me.zhanghai.android.files.announcement.AnnouncementActivity

private suspend fun AnnouncementActivity.loadAnnouncement() {
    try {
        val payload = withContext(
            Dispatchers.IO,
            AnnouncementSuspendLambda(2)
        )
        adapter.submitList(payload.items)
        // The empty hint shows only after a successful load with no items.
        binding.emptyText.isVisible = payload.items.isEmpty()
    } catch (e: Exception) {
        binding.errorText.isVisible = true
        binding.errorText.text = "${getString(R.string.announcement_error)}\n${e.message.orEmpty()}"
    } finally {
        // Hidden after both success and failure.
        binding.progress.isVisible = false
    }
}
