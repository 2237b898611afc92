/*
 * Java callers start a job through start, which hands it to FileJobService.y.
 */
package jobqueue

import android.content.Context
import app.support.Base
import me.zhanghai.android.files.filejob.FileJobService

/** Starts file jobs. */
object FileJobs {

    @JvmStatic
    fun start(job: Base, context: Context) = FileJobService.y.start(job, context)
}
