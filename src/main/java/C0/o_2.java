/*
 * Value type for an XML element name that can serve as a map or set key: equality and hashing
 * cover both parts, and toString joins them.
 */
package C0;

import java.util.Objects;

/** The qualified name of a WebDAV XML element. */
public final class o_2 {

    public final String namespace;
    public final String name;

    public o_2(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        // The namespace may be null and is compared null-safely. The name must be non-null, or
        // equals and hashCode throw NullPointerException.
        return other instanceof o_2 && Objects.equals(namespace, ((o_2) other).namespace)
                && name.equals(((o_2) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(namespace) * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        // Plain concatenation with no separator, so ("DAV:", "read") prints as DAV:read.
        return namespace + name;
    }
}
