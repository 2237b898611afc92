/*
 * Sets the uid or gid attribute on every walked entry, changing links themselves instead of the
 * files they point to.
 */
package jobs

import app.support.BaseJob
import j3.r_2
import java.nio.file.Files
import java.nio.file.LinkOption

/** Sets the owner (group false) or the group of a file, and of everything under it when recursive. */
class SetPrincipalJob(
    private val path: r_2,
    private val group: Boolean,
    private val id: Int,
    private val recursive: Boolean
) : BaseJob() {

    override fun run() {
        for (child in walk(path, recursive)) {
            // The file system must support the unix attribute view, or setAttribute throws
            // UnsupportedOperationException.
            Files.setAttribute(child.path, if (group) "unix:gid" else "unix:uid", id, LinkOption.NOFOLLOW_LINKS)
        }
    }
}
