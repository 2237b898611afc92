/*
 * Bundles the encoded bytes of an image with the Android context used to decode it. Closing it
 * closes the byte source.
 */
package H0;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

/** The encoded image that a decoder reads. */
public final class A_2 implements Closeable {

    public final BufferedSource source;
    public final Context context;

    public A_2(BufferedSource source, Context context) {
        this.source = source;
        this.context = context;
    }

    /** The image's bytes. */
    public BufferedSource g() {
        // Returns the same source each time. Once a caller reads the bytes they are consumed, and
        // a later read finds nothing left.
        return source;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
