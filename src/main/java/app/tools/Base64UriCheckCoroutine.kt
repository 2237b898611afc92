package app.tools

import android.net.Uri
import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R
import me.zhanghai.android.files.tools.Base64ToolActivity
import kotlinx.coroutines.Dispatchers

/** Runs [WriteUriTask] through withContext, then shows a success or failure message. */
suspend fun Base64ToolActivity.checkBase64Uri(uri: Uri, data: ByteArray) {
    val task = WriteUriTask(uri, null, this@checkBase64Uri, data)
    val ok = withContext(Dispatchers.IO) { task.k(Unit) as Boolean }
    val text = if (ok) {
        // Falls back to the whole URI string when there is no last path segment.
        val segment = uri.lastPathSegment ?: uri.toString()
        getString(R.string.base64_tool_write_uri_to_file_succeeded, segment)
    } else {
        getString(R.string.base64_tool_write_uri_to_file_failed)
    }
    // Shown only after withContext returns, in the caller's context.
    showToast(text)
}
