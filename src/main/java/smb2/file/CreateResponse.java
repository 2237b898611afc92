package smb2.file;

import java.util.LinkedList;
import java.util.List;

import jcifs.Configuration;
import jcifs.internal.CommonServerMessageBlockRequest;
import jcifs.internal.SMBProtocolDecodingException;

import s3.h_2;

public final class CreateResponse extends B3.d_2
		implements h_2 {

	public static final C9.b_2 LOG = C9.c_2.b(CreateResponse.class);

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
	public final void J(final CommonServerMessageBlockRequest request) {
		// Only when this response was received does a following request that carries a file ID
		// receive its ID. This happens before the base handling runs.
		if (isReceived() && request instanceof B3.a_2) {
			((B3.a_2) request).y(this.fileId);
		}
		super.J(request);
	}

	@Override
	public final long c() {
		return this.lastWriteTime;
	}

	@Override
	public final long e() {
		return this.endOfFile;
	}

	@Override
	public final int q0(final byte[] buffer, int bufferIndex)
			throws SMBProtocolDecodingException
	{
		int start = bufferIndex;
		int structureSize = K3.a_2.a(buffer, bufferIndex);
		// 89 counts one byte of the variable part. The fixed part is 88 bytes, hence the advance
		// of 88.
		if (structureSize != 89) {
			throw new SMBProtocolDecodingException("Structure size is not 89");
		}

		byte oplockLevel = buffer[bufferIndex + 2];
		byte flags = buffer[bufferIndex + 3];

		int createAction = K3.a_2.b(buffer, bufferIndex + 4);
		long creationTime = K3.a_2.d(buffer, bufferIndex + 8);
		long lastAccessTime = K3.a_2.d(buffer, bufferIndex + 16);
		this.lastWriteTime = K3.a_2.d(buffer, bufferIndex + 24);
		long changeTime = K3.a_2.d(buffer, bufferIndex + 32);
		long allocationSize = K3.a_2.c(buffer, bufferIndex + 40);
		this.endOfFile = K3.a_2.c(buffer, bufferIndex + 48);
		int fileAttributes = K3.a_2.b(buffer, bufferIndex + 56);

		// The ID is copied, so later reuse of buffer leaves it unchanged.
		System.arraycopy(buffer, bufferIndex + 64, this.fileId, 0, 16);
		int createContextsOffset = K3.a_2.b(buffer, bufferIndex + 80);
		int createContextsLength = K3.a_2.b(buffer, bufferIndex + 84);
		bufferIndex += 88;
		// Contexts are walked only when both offset and length are positive.
		if (createContextsOffset > 0 && createContextsLength > 0) {
			final List<Object> contextList = new LinkedList<>();
			// The context offset is added to the header start, not to bufferIndex.
			int base = getHeaderStart() + createContextsOffset;

			int next;
			do {
				// Each context needs a 16-byte header. The long arithmetic keeps the bound test
				// from wrapping.
				if (base < 0 || (long) base + 16 > buffer.length) {
					throw new SMBProtocolDecodingException("Create context out of bounds");
				}
				next = K3.a_2.b(buffer, base);
				int nameOffset = K3.a_2.a(buffer, base + 4);
				int nameLength = K3.a_2.a(buffer, base + 6);
				int dataOffset = K3.a_2.a(buffer, base + 10);
				int dataLength = K3.a_2.b(buffer, base + 12);
				// Name and data offsets are relative to the context start, and both ranges must
				// end inside buffer.
				if (nameOffset < 0 || nameLength < 0 || dataOffset < 0 || dataLength < 0
						|| (long) base + nameOffset + nameLength > buffer.length
						|| (long) base + dataOffset + dataLength > buffer.length) {
					throw new SMBProtocolDecodingException("Create context out of bounds");
				}
				byte[] name = new byte[nameLength];
				System.arraycopy(buffer, base + nameOffset, name, 0, nameLength);

				// The consumed length grows to the farthest byte reached by any header, name or
				// data. Example: a 16-byte header at base 100 with data at 24..40 moves the end to
				// 140.
				int t = base + 16;
				t = Math.max(t, base + nameOffset + nameLength);
				t = Math.max(t, base + dataOffset + dataLength);
				// A next of zero or less ends the chain. A positive next must leave room for
				// another 16-byte header.
				if (next > 0) {
					if ((long) base + next + 16 > buffer.length) {
						throw new SMBProtocolDecodingException("Create context out of bounds");
					}
					base += next;
				}
				bufferIndex = Math.max(bufferIndex, t);
			}
			while (next > 0);

			FileIdBearer[] context = (FileIdBearer[]) contextList.toArray(new FileIdBearer[0]);
		}

		if (LOG.h()) {
			LOG.m("Opened " + this.fileName + ": " + Q3.b_2.f(this.fileId, 0, this.fileId.length));
		}
		return bufferIndex - start;
	}

	@Override
	public final int u0(final byte[] dst, final int start) {
		return 0;
	}
}
