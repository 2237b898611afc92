/*
 * Represents a file system by how it makes paths and which provider runs its operations;
 * subclasses override m to send those operations elsewhere.
 */
package j3;

import java.nio.file.FileSystems;

/** A file system. a is the default one, backed by java.nio. */
public class h_2 {

    public static final h_2 a = new h_2();

    /** getPath(first, more). */
    public r_2 b(String first, String[] more) {
        return new r_2(FileSystems.getDefault().getPath(first, more));
    }

    /** provider. */
    public FileSystemProvider m() {
        return FileSystemProvider.DEFAULT;
    }
}
