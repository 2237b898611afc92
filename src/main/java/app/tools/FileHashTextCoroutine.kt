package app.tools

import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R
import me.zhanghai.android.files.tools.FileHashActivity
import kotlinx.coroutines.Dispatchers

/** Runs [HashFileTask] for [text] through withContext, then shows the result or a failure message. */
suspend fun FileHashActivity.computeTextHash(text: String) {
    val task = HashFileTask(text, null, this@computeTextHash)
    val result: Triple<*, *, *>? = withContext(Dispatchers.IO) { task.k(Unit) as Triple<*, *, *>? }
    // Loading is cleared on both paths, success and failure.
    setLoading(false)
    // A null result means hashing failed.
    if (result == null) showToast(getString(R.string.file_hash_fail))
    else FileHashActivity.showResult(this, result)
}
