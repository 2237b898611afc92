/*
 * Wraps a byte array as a ByteBlock tagged with type 6.
 */
package app.blocks;

public final class Block6 extends ByteBlock {
    public Block6(byte[] data) {
        super(data, 6);
    }
}
