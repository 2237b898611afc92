/*
 * Wraps each tool-screen suspend call in an e4.p_2 object that Java can invoke. Each class stores
 * its inputs at construction; its e passes its second argument to runBody, which starts the body
 * without interception, so the body begins on the calling thread and either returns its result or
 * the suspension marker and resumes that continuation later. The first argument of e plays no
 * part.
 */
package app.tools

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import me.zhanghai.android.files.tools.Base64ToolActivity
import me.zhanghai.android.files.tools.FileHashActivity

// The blocks that the tool screens launch (p2.a_2.a1) from Java: each runs one of the suspend
// bodies. The continuation argument of the constructors is the form Java builds them in; the
// coroutine's own continuation arrives in e.

@Suppress("UNCHECKED_CAST")
private fun runBody(continuation: Any?, body: suspend () -> Unit): Any? =
    body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** Encodes a picked document: [saveSourceFileTask]. */
class EncodeUriJob(
    private val source: j3.r_2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val activity: Base64ToolActivity
) : e4.p_2 {
    // Passes the stored j3.r_2 and activity to saveSourceFileTask exactly as they were given.
    override fun e(first: Any?, second: Any?): Any? = runBody(second) { saveSourceFileTask(source, activity) }
}

/** Encodes a file given by path: [saveDecodedFileTask]. */
class SaveDecodedFileTask(
    private val path: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val activity: Base64ToolActivity
) : e4.p_2 {
    /**
     * Takes the path as plain text, unlike EncodeUriJob, and hands it to saveDecodedFileTask.
     */
    override fun e(first: Any?, second: Any?): Any? = runBody(second) { saveDecodedFileTask(path, activity) }
}

/** Writes bytes to a created document: [checkBase64Uri]. */
class WriteUriJob(
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val activity: Base64ToolActivity,
    private val data: ByteArray
) : e4.p_2 {
    /**
     * data is held by reference from construction until e runs, so any change to the array before
     * then is what gets passed to checkBase64Uri.
     */
    override fun e(first: Any?, second: Any?): Any? = runBody(second) { activity.checkBase64Uri(uri, data) }
}

/** Hashes a picked document: [computeFileHash]. */
class HashUriJob(
    private val path: j3.r_2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val activity: FileHashActivity
) : e4.p_2 {
    /**
     * Hashes through the activity's computeFileHash with the j3.r_2 given at construction.
     */
    override fun e(first: Any?, second: Any?): Any? = runBody(second) { activity.computeFileHash(path) }
}

/** Hashes a file given by path: [computeTextHash]. */
class FileHashTextCoroutine(
    private val path: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val activity: FileHashActivity
) : e4.p_2 {
    /**
     * Passes the path text unchanged to the activity's computeTextHash.
     */
    override fun e(first: Any?, second: Any?): Any? = runBody(second) { activity.computeTextHash(path) }
}
