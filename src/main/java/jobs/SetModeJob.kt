/*
 * Walks from the path, skips symbolic links and sets each other entry's permissions to either mode
 * or mode without its execute bits.
 */
package jobs

import app.support.BaseJob
import j3.r_2
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.attribute.PosixFilePermission

/**
 * Sets the POSIX mode of a file, and of everything under it when recursive. With uppercaseX (like
 * chmod's X), files get execute bits only when they already have one; directories always do.
 */
class SetModeJob(
    private val path: r_2,
    private val mode: Set<PosixFilePermission>,
    private val recursive: Boolean,
    private val uppercaseX: Boolean
) : BaseJob() {

    override fun run() {
        for (child in walk(path, recursive)) {
            val file = child.path
            if (Files.isSymbolicLink(file)) {
                // Links are skipped because setPosixFilePermissions follows them and would change
                // the file they point to.
                continue
            }
            var childMode = mode
            if (uppercaseX && !Files.isDirectory(file, LinkOption.NOFOLLOW_LINKS) &&
                Files.getPosixFilePermissions(file).none { it in EXECUTE }) {
                // With mode rwxr-xr-x, a file at rw-r--r-- gets rw-r--r--, while a file at
                // rwx------ gets the whole of mode.
                childMode = mode - EXECUTE
            }
            Files.setPosixFilePermissions(file, childMode)
        }
    }

    companion object {
        private val EXECUTE = setOf(
            PosixFilePermission.OWNER_EXECUTE, PosixFilePermission.GROUP_EXECUTE,
            PosixFilePermission.OTHERS_EXECUTE
        )
    }
}
