/*
 * Adapts a java.nio directory stream to r_2 paths, wrapping each entry as it is iterated; closing
 * this object closes the stream.
 */
package j3;

import java.io.Closeable;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.util.Iterator;

/** The entries of a directory, read once. */
public class e_2 implements Iterable<r_2>, Closeable {

    private final DirectoryStream<java.nio.file.Path> stream;

    public e_2(DirectoryStream<java.nio.file.Path> stream) {
        this.stream = stream;
    }

    @Override
    public Iterator<r_2> iterator() {
        // A DirectoryStream gives out only one iterator, so a second call to iterator throws
        // IllegalStateException.
        Iterator<java.nio.file.Path> iterator = stream.iterator();
        return new Iterator<r_2>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public r_2 next() {
                // remove is not overridden, so calling it throws UnsupportedOperationException.
                return new r_2(iterator.next());
            }
        };
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
