/*
 * Pairs a byte array, stored as given without copying, with an integer type tag.
 */
package app.blocks;

public class ByteBlock {
    public final int type;
    public final byte[] data;

    public ByteBlock(byte[] data, int type) {
        super();
        this.type = type;
        this.data = data;
    }
}
