/*
 * A ByteBlock tagged with type 9 that also exposes the standard UTF-16LE charset as a shared
 * constant.
 */
package app.blocks;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Utf16Block extends ByteBlock {
    public static final Charset UTF_16LE_CHARSET;

    static {
        UTF_16LE_CHARSET = StandardCharsets.UTF_16LE;
    }

    public Utf16Block(byte[] data) {
        super(data, 9);
    }
}
