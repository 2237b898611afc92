package app.tools

import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R
import me.zhanghai.android.files.tools.FileHashActivity
import kotlinx.coroutines.Dispatchers

/** Runs [HashUriTask] for [path] through withContext, then shows the result or a failure message. */
suspend fun FileHashActivity.computeFileHash(path: j3.r_2) {
    val task = HashUriTask(path, null, this@computeFileHash)
    val result: Triple<*, *, *>? = withContext(Dispatchers.IO) { task.k(Unit) as Triple<*, *, *>? }
    // Loading is cleared before both outcomes, so a failure also stops the indicator.
    setLoading(false)
    // A null result means hashing failed.
    if (result == null) {
        showToast(getString(R.string.file_hash_fail))
    } else { FileHashActivity.showResult(this, result) }
}
