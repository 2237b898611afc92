package app.blocks;

/**
 * The data array is kept as given; only the type depends on version.
 */
public final class VersionedBlock extends ByteBlock {
    public VersionedBlock(byte[] data, int version) {
        // version 1 maps to type 8, every other value to type 10
        super(data, version != 1 ? 10 : 8);
    }
}
