/*
 * Runs EncodeFileTask with the Base64 text on the IO dispatcher and always clears loading
 * afterwards; a null result shows a failure toast, otherwise length, name and MIME type go to
 * updateResult.
 */
package app.tools

import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R
import me.zhanghai.android.files.tools.Base64ToolActivity
import kotlinx.coroutines.Dispatchers

suspend fun saveDecodedFileTask(base64Text: String, activity: Base64ToolActivity) {
    val result = withContext(Dispatchers.IO) { EncodeFileTask(base64Text, null, activity).k(Unit) as Triple<*, *, *>? }
    activity.setLoading(false)
    if (result == null) {
        val message = activity.getString(R.string.tool_base64_decode_failed)
        activity.showToast(message)
        return
    }
    // The casts are unchecked, so a Triple holding other types throws here.
    val (fileLength, fileName, mimeType) = result
    Base64ToolActivity.updateResult(activity, fileLength as Long, fileName as String, mimeType as String)
}
