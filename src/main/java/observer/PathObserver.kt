/*
 * Calls onChange.a() from a daemon thread whenever the watch service reports a matching event. For
 * a file, the parent directory is watched, because the watch service registers directories only,
 * and events are filtered to the file's own name. Closing the watch service makes take throw
 * ClosedWatchServiceException, which ends the thread.
 */
package observer

import j3.r_2
import java.io.Closeable
import java.nio.file.ClosedWatchServiceException
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.StandardWatchEventKinds
import kotlin.concurrent.thread

/**
 * Watches a file or directory and calls onChange on its own thread when it (or, for a directory,
 * an entry in it) is created, changed or deleted, until closed.
 */
class PathObserver(path: r_2, private val onChange: e4.a_2) : Closeable {

    private val watchService = FileSystems.getDefault().newWatchService()

    init {
        val file = path.path.toAbsolutePath()
        val isDirectory = Files.isDirectory(file)
        // A path that is not a directory, including one that does not exist yet, is watched
        // through its parent directory.
        val directory = if (isDirectory) file else file.parent
        directory.register(
            watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE,
            StandardWatchEventKinds.ENTRY_MODIFY
        )
        thread(isDaemon = true, name = "PathObserver") {
            try {
                while (true) {
                    val key = watchService.take()
                    val changed = key.pollEvents().any {
                        // For a file, only events naming it count; OVERFLOW counts too, because
                        // the events it stands for may have touched the file.
                        isDirectory || it.kind() == StandardWatchEventKinds.OVERFLOW || it.context() == file.fileName
                    }
                    // reset re-arms the key before the callback runs; without it, no further
                    // events for the directory would be delivered.
                    key.reset()
                    if (changed) {
                        onChange.a()
                    }
                }
            } catch (e: ClosedWatchServiceException) {
            } catch (e: InterruptedException) {
            }
        }
    }

    override fun close() {
        watchService.close()
    }
}
