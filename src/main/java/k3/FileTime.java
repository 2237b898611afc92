/*
 * Immutable time value, which k3.b_2.d builds from java.nio's lastModifiedTime.
 */
package k3;

/** A file time; i() gives it in milliseconds since the epoch. */
public final class FileTime {

    private final long millis;

    public FileTime(long millis) {
        this.millis = millis;
    }

    public long i() {
        return millis;
    }
}
