package app.tools

import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R
import me.zhanghai.android.files.tools.FileHashActivity
import o4.H_2

/** Runs [HashFileTask] for [text] through withContext, then shows the result or a failure message. */
suspend fun FileHashActivity.computeTextHash(text: String) {
    val task = HashFileTask(text, null, this@computeTextHash)
    val result: S3.i_2? = withContext(H_2.b, task)
    // Loading is cleared on both paths, success and failure.
    setLoading(false)
    // A null result means hashing failed.
    if (result == null) showToast(getString(R.string.file_hash_fail))
    else FileHashActivity.showResult(this, result)
}
