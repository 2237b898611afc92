package B3;

import jcifs.Configuration;
import jcifs.internal.CommonServerMessageBlockRequest;
import jcifs.internal.SMBProtocolDecodingException;
import jcifs.internal.smb2.ServerMessageBlock2Response;

/** jcifs-ng's ServerMessageBlock2Response under the code's name, its hooks under the code's names. */
public abstract class d_2 extends ServerMessageBlock2Response {

    protected d_2(Configuration config) {
        super(config);
    }

    public abstract int q0(byte[] buffer, int bufferIndex) throws SMBProtocolDecodingException;

    public abstract int u0(byte[] dst, int dstIndex);

    /** prepare(next) */
    public void J(CommonServerMessageBlockRequest next) {
        super.prepare(next);
    }

    @Override
    public void prepare(CommonServerMessageBlockRequest next) {
        J(next);
    }

    @Override
    protected int readBytesWireFormat(byte[] buffer, int bufferIndex) throws SMBProtocolDecodingException {
        return q0(buffer, bufferIndex);
    }

    @Override
    protected int writeBytesWireFormat(byte[] dst, int dstIndex) {
        return u0(dst, dstIndex);
    }
}
