/*
 * Filters entries for FileSystemProvider.s, which wraps each entry before calling a.
 */
package j3;

/** A filter of directory entries; c accepts every entry. */
public interface n_2 {

    n_2 c = path -> true;

    boolean a(r_2 path);
}
