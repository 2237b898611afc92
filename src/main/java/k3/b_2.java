/*
 * Wraps java.nio basic attributes, converting the modification time to milliseconds and passing
 * the size through.
 */
package k3;

import java.nio.file.attribute.BasicFileAttributes;

/** The basic attributes of a file. */
public class b_2 {

    private final BasicFileAttributes attributes;

    public b_2(BasicFileAttributes attributes) {
        this.attributes = attributes;
    }

    /** lastModifiedTime. */
    public FileTime d() {
        return new FileTime(attributes.lastModifiedTime().toMillis());
    }

    public long size() {
        return attributes.size();
    }
}
