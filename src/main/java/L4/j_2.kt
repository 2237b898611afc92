/*
 * Background job that deletes every given path. Each path is expanded through walk, and the job
 * deletes the entries one by one.
 */
package L4

import app.support.BaseJob
import j3.r_2
import java.nio.file.Files

/** Deletes files, directories with everything in them. */
class j_2(private val paths: List<r_2>) : BaseJob() {

    override fun run() {
        for (path in paths) {
            // Deletion runs from the walk's last entry to its first. Files.delete fails on a
            // non-empty directory, so this works only when walk lists a directory before its
            // contents. The first failing delete ends the whole run.
            for (child in walk(path, true).asReversed()) {
                Files.delete(child.path)
            }
        }
    }
}
