/*
 * Wraps a java.nio path; subclasses keep the same methods but report a different file system from
 * U.
 */
package j3;

/**
 * A file path. Paths of the default file system stand for a java.nio path; other file systems
 * subclass this with their own provider.
 */
public class r_2 {

    public final java.nio.file.Path path;

    public r_2(java.nio.file.Path path) {
        this.path = path;
    }

    /** getFileName: the last name, or null for a root. */
    public r_2 o() {
        java.nio.file.Path fileName = path.getFileName();
        return fileName != null ? new r_2(fileName) : null;
    }

    /** resolve(other). */
    public r_2 k(String other) {
        // An absolute other replaces this path, as java.nio's resolve does.
        return new r_2(path.resolve(other));
    }

    /** getFileSystem. */
    public h_2 U() {
        return h_2.a;
    }

    @Override
    public boolean equals(Object other) {
        // Paths of different classes are never equal, so a DocumentPath and an r_2 differ even
        // when their paths are equal.
        return other instanceof r_2 && other.getClass() == getClass() && path.equals(((r_2) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
