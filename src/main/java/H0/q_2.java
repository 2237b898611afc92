/*
 * Wraps a GIF byte stream as an okio Source. On the first read it buffers the whole upstream,
 * patches short frame delays in place, and serves that read and every later one from the patched
 * copy. timeout and close go straight to the upstream.
 */
package H0;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

/**
 * A GIF whose frame delays under 20 ms are raised to 100 ms, as browsers show them: each graphic
 * control extension (21 F9 04) carries its delay, in hundredths of a second, in bytes 4 and 5.
 */
public final class q_2 implements Source {

    private final BufferedSource upstream;
    /**
     * Null until the first read. After that it holds the patched bytes, which successive reads
     * drain.
     */
    private Buffer rewritten;

    public q_2(BufferedSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (rewritten == null) {
            // The whole GIF is read into memory at once.
            byte[] bytes = upstream.readByteArray();
            // The condition i + 5 < length keeps both delay bytes inside the array.
            for (int i = 0; i + 5 < bytes.length; i++) {
                if (bytes[i] == 0x21 && bytes[i + 1] == (byte) 0xF9 && bytes[i + 2] == 0x04
                        && (bytes[i + 4] & 0xFF | (bytes[i + 5] & 0xFF) << 8) < 2) {
                    bytes[i + 4] = 10;
                    bytes[i + 5] = 0;
                }
            }
            rewritten = new Buffer().write(bytes);
        }
        // Once the copy is drained, Buffer.read returns -1, which ends the stream.
        return rewritten.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return upstream.timeout();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }
}
