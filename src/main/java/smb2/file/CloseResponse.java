/*
 * Decodes the 60-byte body of an SMB2 CLOSE reply. It keeps the flags, last write time and end of
 * file, and exposes the last two through SmbFileInfo. The other times, the allocation size and the
 * attributes are read but not kept. Encoding writes nothing.
 */
package smb2.file;

import jcifs.Configuration;
import jcifs.internal.SMBProtocolDecodingException;
import jcifs.internal.smb2.ServerMessageBlock2Response;
import jcifs.internal.util.SMBUtil;
import jcifs.util.Hexdump;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CloseResponse extends ServerMessageBlock2Response
		implements SmbFileInfo {

	public static final Logger LOG = LoggerFactory.getLogger(CloseResponse.class);

	public int flags;

	public long lastWriteTime;

	public long endOfFile;

	public final byte[] fileId;
	public final String fileName;

	public CloseResponse(Configuration ext, byte[] fileId, String fileName) {
		super(ext);
		this.fileId = fileId;
		this.fileName = fileName;
	}

	@Override
	public final long getLastWriteTime() {
		return this.lastWriteTime;
	}

	@Override
	public final long getEndOfFile() {
		return this.endOfFile;
	}

	@Override
	protected final int readBytesWireFormat(final byte[] buffer, int bufferIndex) throws SMBProtocolDecodingException {
		int start = bufferIndex;
		// A body whose StructureSize is not 60 is rejected before any field is set.
		int structureSize = SMBUtil.readInt2(buffer, bufferIndex);
		if (structureSize != 60) {
			throw new SMBProtocolDecodingException("Expected structureSize = 60");
		}
		this.flags = SMBUtil.readInt2(buffer, bufferIndex + 2);

		// Layout: creation time at 8, last access at 16, last write at 24, change at 32,
		// allocation size at 40, end of file at 48 and attributes at 56.
		SMBUtil.readTime(buffer, bufferIndex + 8);
		SMBUtil.readTime(buffer, bufferIndex + 16);
		this.lastWriteTime = SMBUtil.readTime(buffer, bufferIndex + 24);
		SMBUtil.readTime(buffer, bufferIndex + 32);
		SMBUtil.readInt8(buffer, bufferIndex + 40);
		this.endOfFile = SMBUtil.readInt8(buffer, bufferIndex + 48);
		SMBUtil.readInt4(buffer, bufferIndex + 56);

		// The body length is fixed, so exactly 60 bytes are always reported as consumed.
		bufferIndex += 60;

		if (LOG.isDebugEnabled()) {
			LOG.debug("Closed " + Hexdump.toHexString(this.fileId, 0, this.fileId.length) + " (" + this.fileName + ")");
		}
		return bufferIndex - start;
	}

	@Override
	protected final int writeBytesWireFormat(final byte[] dst, final int start) {
		return 0;
	}

}
