/*
 * Runs submitted jobs one at a time on a single shared worker thread, in the order start is
 * called. An IOException from a job is printed and then shown as a short toast posted to the main
 * thread. Other exceptions stay in the returned Future.
 */
package me.zhanghai.android.files.filejob

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.support.Base
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Runs file jobs one after another on a background thread; a failed job shows its error. */
class FileJobService private constructor() {

    private val executor = Executors.newSingleThreadExecutor()

    fun start(job: Base, context: Context): Future<*> {
        // Keeps the application context rather than the caller's, which may be gone by the time
        // the job ends.
        val appContext = context.applicationContext
        return executor.submit {
            try {
                job.run()
            } catch (e: IOException) {
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(appContext, e.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        @JvmField
        val y = FileJobService()
    }
}
