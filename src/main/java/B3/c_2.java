package B3;

import jcifs.CIFSContext;
import jcifs.Configuration;
import jcifs.internal.SMBProtocolDecodingException;
import jcifs.internal.smb2.ServerMessageBlock2Request;

/** jcifs-ng's ServerMessageBlock2Request under the code's name, its wire hooks under the code's names. */
public abstract class c_2 extends ServerMessageBlock2Request<d_2> {

    protected c_2(Configuration config, int command) {
        super(config, command);
    }

    public abstract int q0(byte[] buffer, int bufferIndex) throws SMBProtocolDecodingException;

    public abstract int u0(byte[] dst, int dstIndex);

    public abstract d_2 v0(CIFSContext context);

    @Override
    protected int readBytesWireFormat(byte[] buffer, int bufferIndex) throws SMBProtocolDecodingException {
        return q0(buffer, bufferIndex);
    }

    @Override
    protected int writeBytesWireFormat(byte[] dst, int dstIndex) {
        return u0(dst, dstIndex);
    }

    @Override
    protected d_2 createResponse(CIFSContext context, ServerMessageBlock2Request<d_2> request) {
        return v0(context);
    }
}
