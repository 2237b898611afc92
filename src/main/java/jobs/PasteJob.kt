/*
 * Copies each source to an entry of the same name in the target directory, walking the source tree
 * and rebuilding each relative path under that entry.
 */
package jobs

import app.support.BaseJob
import j3.r_2
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/** Copies files and directories into a directory, replacing what has the same name there. */
class PasteJob(private val sources: List<r_2>, private val targetDirectory: r_2) : BaseJob() {

    override fun run() {
        for (source in sources) {
            val target = targetDirectory.path.resolve(source.path.fileName.toString())
            for (child in walk(source, true)) {
                // For example, source /a/docs and child /a/docs/x/y.txt map to
                // target/docs/x/y.txt, and the source itself maps to target.
                val childTarget = target.resolve(source.path.relativize(child.path).toString())
                if (Files.isDirectory(child.path)) {
                    Files.createDirectories(childTarget)
                } else {
                    Files.copy(child.path, childTarget, StandardCopyOption.REPLACE_EXISTING)
                }
            }
        }
    }
}
