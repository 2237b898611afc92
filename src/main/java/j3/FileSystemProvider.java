/*
 * Turns file operations on r_2 paths into java.nio.file.Files calls on the wrapped path,
 * converting the app's option enums to java.nio's by name. Every checked IOException is rethrown
 * through A9.k_2.sneaky. Subclasses such as DocumentPath's provider override single methods, and
 * j3.o_2.i picks the provider from a path's file system.
 */
package j3;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.AccessMode;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * The operations of a file system. Like Kotlin code, the methods throw IOException without
 * declaring it. DEFAULT hands on to java.nio.
 */
public class FileSystemProvider {

    public static final FileSystemProvider DEFAULT = new FileSystemProvider();

    /** newDirectoryStream. */
    public e_2 s(r_2 directory, n_2 filter) {
        try {
            DirectoryStream<java.nio.file.Path> stream = Files.newDirectoryStream(directory.path,
                    entry -> filter.a(new r_2(entry)));
            return new e_2(stream);
        } catch (IOException e) {
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
    }

    /** delete. */
    public void h(r_2 path) {
        try {
            // Files.delete throws for a missing file and for a non-empty directory.
            Files.delete(path.path);
        } catch (IOException e) {
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
    }

    /** newInputStream. */
    public InputStream t(r_2 path, q_2[] options) {
        try {
            return Files.newInputStream(path.path, toNio(options));
        } catch (IOException e) {
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
    }

    /** newOutputStream. */
    public OutputStream u(r_2 path, q_2[] options) {
        try {
            return Files.newOutputStream(path.path, toNio(options));
        } catch (IOException e) {
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
    }

    /** readAttributes. */
    public k3.b_2 v(r_2 path, Class<k3.b_2> type, p_2[] options) {
        try {
            // The requested type and options are not consulted: basic attributes are always read,
            // following links.
            return new k3.b_2(Files.readAttributes(path.path, BasicFileAttributes.class,
                    new LinkOption[0]));
        } catch (IOException e) {
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
    }

    /** The file's size. */
    public long size(r_2 path) {
        try {
            return Files.size(path.path);
        } catch (IOException e) {
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
    }

    /** checkAccess: throws when any of the modes is not granted. */
    public void c(r_2 path, a_2[] modes) {
        AccessMode[] nioModes = new AccessMode[modes.length];
        for (int i = 0; i < modes.length; i++) {
            // Any mode other than READ is passed as WRITE, and an empty array only checks that the
            // file exists.
            nioModes[i] = modes[i] == a_2.READ ? AccessMode.READ : AccessMode.WRITE;
        }
        try {
            path.path.getFileSystem().provider().checkAccess(path.path, nioModes);
        } catch (IOException e) {
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
    }

    private static OpenOption[] toNio(q_2[] options) {
        OpenOption[] nioOptions = new OpenOption[options.length];
        for (int i = 0; i < options.length; i++) {
            // Each option must be a t_2, because its name is looked up in StandardOpenOption; any
            // other q_2 throws ClassCastException.
            nioOptions[i] = java.nio.file.StandardOpenOption.valueOf(((t_2) options[i]).name());
        }
        return nioOptions;
    }
}
