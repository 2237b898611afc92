/*
 * Decodes an SMB2 CREATE reply. It checks the structure size, keeps the last write time, end of
 * file and 16-byte file ID, and walks any chain of create contexts to check their bounds and
 * extend the consumed length. In a compound request, prepare hands this response's file ID to a
 * following request that implements RequestWithFileId, such as CloseRequest.
 */
package smb2.file;

import java.util.LinkedList;
import java.util.List;

import jcifs.Configuration;
import jcifs.internal.CommonServerMessageBlockRequest;
import jcifs.internal.SMBProtocolDecodingException;
import jcifs.internal.smb2.RequestWithFileId;
import jcifs.internal.smb2.ServerMessageBlock2Response;
import jcifs.internal.util.SMBUtil;
import jcifs.util.Hexdump;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CreateResponse extends ServerMessageBlock2Response
		implements SmbFileInfo {

	public static final Logger LOG = LoggerFactory.getLogger(CreateResponse.class);

	public long lastWriteTime;

	public long endOfFile;

	// The file ID
	public final byte[] fileId = new byte[16];

	public final String fileName;

	public CreateResponse(final String fname, final Configuration ext) {
		super(ext);
		this.fileName = fname;
	}

	@Override
	public final void prepare(final CommonServerMessageBlockRequest request) {
		// Only when this response was received does a following request that carries a file ID
		// receive its ID. This happens before the base handling runs.
		if (isReceived() && request instanceof RequestWithFileId) {
			((RequestWithFileId) request).setFileId(this.fileId);
		}
		super.prepare(request);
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
	protected final int readBytesWireFormat(final byte[] buffer, int bufferIndex)
			throws SMBProtocolDecodingException
	{
		int start = bufferIndex;
		int structureSize = SMBUtil.readInt2(buffer, bufferIndex);
		// 89 counts the 88 fixed bytes plus one byte of the variable buffer; the fixed fields
		// below span 88 bytes.
		if (structureSize != 89) {
			throw new SMBProtocolDecodingException("Structure size is not 89");
		}

		// These header values are parsed, but only lastWriteTime, endOfFile and fileId are kept.
		byte oplockLevel = buffer[bufferIndex + 2];
		byte flags = buffer[bufferIndex + 3];

		int createAction = SMBUtil.readInt4(buffer, bufferIndex + 4);
		long creationTime = SMBUtil.readTime(buffer, bufferIndex + 8);
		long lastAccessTime = SMBUtil.readTime(buffer, bufferIndex + 16);
		this.lastWriteTime = SMBUtil.readTime(buffer, bufferIndex + 24);
		long changeTime = SMBUtil.readTime(buffer, bufferIndex + 32);
		long allocationSize = SMBUtil.readInt8(buffer, bufferIndex + 40);
		this.endOfFile = SMBUtil.readInt8(buffer, bufferIndex + 48);
		int fileAttributes = SMBUtil.readInt4(buffer, bufferIndex + 56);

		// The 16-byte file ID sits at offset 64 and is copied into the array that prepare later
		// passes on.
		System.arraycopy(buffer, bufferIndex + 64, this.fileId, 0, 16);
		int createContextsOffset = SMBUtil.readInt4(buffer, bufferIndex + 80);
		int createContextsLength = SMBUtil.readInt4(buffer, bufferIndex + 84);
		// Past the fixed part; create contexts can only move this further.
		bufferIndex += 88;
		// Contexts are walked only when both offset and length are positive; otherwise exactly 88
		// bytes count as consumed.
		if (createContextsOffset > 0 && createContextsLength > 0) {
			final List<Object> contextList = new LinkedList<>();
			// The context offset is added to the header start, not to bufferIndex.
			int base = getHeaderStart() + createContextsOffset;

			int next;
			do {
				// The 16-byte context header must fit; the long sum keeps a large base from
				// wrapping past int.
				if (base < 0 || (long) base + 16 > buffer.length) {
					throw new SMBProtocolDecodingException("Create context out of bounds");
				}
				// Each context has next at 0, name offset and length at 4 and 6, and data offset
				// and length at 10 and 12, all relative to the context's own start.
				next = SMBUtil.readInt4(buffer, base);
				int nameOffset = SMBUtil.readInt2(buffer, base + 4);
				int nameLength = SMBUtil.readInt2(buffer, base + 6);
				int dataOffset = SMBUtil.readInt2(buffer, base + 10);
				int dataLength = SMBUtil.readInt4(buffer, base + 12);
				// Every sum is done in long, so huge offsets or lengths are rejected instead of
				// wrapping to a small index.
				if (nameOffset < 0 || nameLength < 0 || dataOffset < 0 || dataLength < 0
						|| (long) base + nameOffset + nameLength > buffer.length
						|| (long) base + dataOffset + dataLength > buffer.length) {
					throw new SMBProtocolDecodingException("Create context out of bounds");
				}
				byte[] name = new byte[nameLength];
				System.arraycopy(buffer, base + nameOffset, name, 0, nameLength);

				// t is the furthest end among the header, name and data; for base 200, a 4-byte
				// name at +16 and 32 bytes of data at +24, t is 256.
				int t = base + 16;
				t = Math.max(t, base + nameOffset + nameLength);
				t = Math.max(t, base + dataOffset + dataLength);
				// A next of zero or below ends the chain; a positive value moves base forward
				// after checking that the next header fits.
				if (next > 0) {
					if ((long) base + next + 16 > buffer.length) {
						throw new SMBProtocolDecodingException("Create context out of bounds");
					}
					base += next;
				}
				// The index becomes the largest end seen so far, so the returned length reaches
				// the last byte of the farthest context.
				bufferIndex = Math.max(bufferIndex, t);
			}
			while (next > 0);

			FileIdBearer[] context = contextList.toArray(new FileIdBearer[0]);
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug("Opened " + this.fileName + ": " + Hexdump.toHexString(this.fileId, 0, this.fileId.length));
		}
		return bufferIndex - start;
	}

	@Override
	protected final int writeBytesWireFormat(final byte[] dst, final int start) {
		return 0;
	}
}
