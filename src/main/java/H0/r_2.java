/*
 * Holds the two six-byte GIF signatures as ByteStrings. Both are ASCII, so their UTF-8 bytes are
 * the header bytes themselves.
 */
package H0;

import okio.ByteString;

/** The headers that start a GIF file. */
public final class r_2 {

    public static final ByteString a = ByteString.encodeUtf8("GIF87a");
    public static final ByteString b = ByteString.encodeUtf8("GIF89a");

    private r_2() {
    }
}
