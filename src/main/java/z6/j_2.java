package z6;

import java.io.IOException;

import okio.BufferedSource;
import okio.ByteString;

/** A buffered byte source (an Okio BufferedSource). */
public final class j_2 {

    public final BufferedSource source;

    public j_2(BufferedSource source) {
        this.source = source;
    }

    /** rangeEquals: whether the bytes at offset are these. */
    public boolean P(long offset, ByteString bytes) throws IOException {
        return source.rangeEquals(offset, bytes);
    }
}
