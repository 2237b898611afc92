/*
 * Wraps a byte array as a ByteBlock tagged with type 7.
 */
package app.blocks;

public final class Block7 extends ByteBlock {
    public Block7(byte[] data) {
        super(data, 7);
    }
}
