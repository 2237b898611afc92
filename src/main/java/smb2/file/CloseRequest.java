/*
 * Encodes the 24-byte body of an SMB2 CLOSE request from flags and a 16-byte file ID. Because it
 * implements RequestWithFileId, a CreateResponse that has already been received can replace the ID
 * through setFileId before encoding. createResponse builds a CloseResponse that carries the
 * current ID and name for logging.
 */
package smb2.file;

import jcifs.CIFSContext;
import jcifs.Configuration;
import jcifs.internal.smb2.RequestWithFileId;
import jcifs.internal.smb2.ServerMessageBlock2Request;
import jcifs.internal.util.SMBUtil;
import jcifs.util.Hexdump;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SMB2 CLOSE request. The file ID may be swapped after construction through setFileId, and encoding uses
 * whatever ID is current.
 */
public final class CloseRequest extends ServerMessageBlock2Request<CloseResponse>
		implements RequestWithFileId {

	public static final Logger LOG = LoggerFactory.getLogger(CloseRequest.class);

	/**
	 * Zero by default; bit 1 asks the server to return the file's attributes in the reply.
	 */
	public int flags;
	public byte[] fileId;

	public final String fileName;

	public CloseRequest(Configuration ext, byte[] fileId) {
		this(ext, fileId, "");
	}

	public CloseRequest(Configuration ext, byte[] fileId, String fileName) {
		// Command code 6 is the SMB2 CLOSE command.
		super(ext, 6);
		this.fileId = fileId;
		this.fileName = fileName;
	}

	/**
	 * A request is never decoded, so zero bytes are consumed.
	 */
	@Override
	protected final int readBytesWireFormat(final byte[] buffer, final int bOff) {
		int start = bOff;
		return bOff - start;
	}

	@Override
	public final int size() {
		// 88 is the 64-byte SMB2 header plus the 24-byte body written below.
		return size8(88, 0);
	}

	@Override
	protected final int writeBytesWireFormat(final byte[] dst, final int start) {
		int o = start;
		// StructureSize 24 sits at offset 0 and flags at offset 2; bytes 4 to 7 are left
		// untouched, and the file ID fills offsets 8 to 23.
		SMBUtil.writeInt2(0x18, dst, o);
		SMBUtil.writeInt2(this.flags, dst, o + 2);
		// Requires fileId to hold at least 16 bytes; a shorter array makes arraycopy throw.
		System.arraycopy(this.fileId, 0, dst, o + 8, 16);
		o += 24;
		if (LOG.isDebugEnabled()) {
			LOG.debug("Closing " + Hexdump.toHexString(this.fileId, 0, this.fileId.length) + " (" + this.fileName + ")");
		}
		return o - start;
	}

	@Override
	protected final CloseResponse createResponse(final CIFSContext resp, final ServerMessageBlock2Request<CloseResponse> request) {
		// The response receives the ID array that is current at this moment.
		return new CloseResponse(resp.getConfig(), this.fileId, this.fileName);
	}

	@Override
	public final void setFileId(final byte[] buffer) {
		// Keeps the array reference itself, so the bytes are shared with whoever supplied it.
		this.fileId = buffer;
	}

}
