/*
 * Static file operations on r_2 paths. Most call java.nio.file.Files directly on the wrapped path,
 * while i and Size go through the path's own file system provider, so paths of other file systems
 * can also report their sizes.
 */
package j3;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File operations. Like Kotlin code, they throw IOException without declaring it.
 */
public final class o_2 {

    private o_2() {
    }

    private static CopyOption[] toNio(s_2[] options) {
        CopyOption[] nioOptions = new CopyOption[options.length];
        for (int i = 0; i < options.length; i++) {
            // Options are mapped by name, so each s_2 constant needs a StandardCopyOption of the
            // same name.
            nioOptions[i] = StandardCopyOption.valueOf(options[i].name());
        }
        return nioOptions;
    }

    /** copy. */
    public static r_2 a(r_2 source, r_2 target, s_2... options) {
        try {
            // Without REPLACE_EXISTING, an existing target makes the copy fail. For a directory,
            // only the directory itself is copied, not its entries.
            Files.copy(source.path, target.path, toNio(options));
            return target;
        } catch (IOException e) {
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
    }

    /** createDirectories. */
    public static r_2 c(r_2 directory) {
        try {
            // A directory that already exists is not an error.
            Files.createDirectories(directory.path);
            return directory;
        } catch (IOException e) {
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
    }

    /** exists. */
    public static boolean d(r_2 path) {
        return Files.exists(path.path);
    }

    /** isDirectory. */
    public static boolean f(r_2 path) {
        return Files.isDirectory(path.path);
    }

    /** move. */
    public static r_2 h(r_2 source, r_2 target, s_2... options) {
        try {
            Files.move(source.path, target.path, toNio(options));
            return target;
        } catch (IOException e) {
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
    }

    /** The provider of the path's file system. */
    public static FileSystemProvider i(r_2 path) {
        // For a DocumentPath this is its own provider; for a plain r_2 it is
        // FileSystemProvider.DEFAULT.
        return path.U().m();
    }

    /** The file's size. */
    public static Size j(r_2 path) {
        return new Size(path);
    }

    /** The size of a file, read when asked. */
    public static final class Size {

        private final r_2 path;

        Size(r_2 path) {
            this.path = path;
        }

        public long size() {
            // Each call reads the size again; nothing is cached.
            return i(path).size(path);
        }
    }
}
