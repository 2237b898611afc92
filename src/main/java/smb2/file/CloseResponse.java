package smb2.file;

import jcifs.Configuration;
import jcifs.internal.SMBProtocolDecodingException;

import s3.h_2;

public final class CloseResponse extends B3.d_2
		implements h_2 {

	public static final C9.b_2 LOG = C9.c_2.b(CloseResponse.class);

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
	public final long c() {
		return this.lastWriteTime;
	}

	@Override
	public final long e() {
		return this.endOfFile;
	}

	@Override
	public final int q0(final byte[] buffer, int bufferIndex) throws SMBProtocolDecodingException {
		int start = bufferIndex;
		int structureSize = K3.a_2.a(buffer, bufferIndex);
		// The body has a fixed size of 60. Any other value is rejected before fields are read.
		if (structureSize != 60) {
			throw new SMBProtocolDecodingException("Expected structureSize = 60");
		}
		this.flags = K3.a_2.a(buffer, bufferIndex + 2);

		// Creation, access and change times, allocation size and attributes are read and dropped.
		// Only last write time and end of file are kept.
		K3.a_2.d(buffer, bufferIndex + 8);
		K3.a_2.d(buffer, bufferIndex + 16);
		this.lastWriteTime = K3.a_2.d(buffer, bufferIndex + 24);
		K3.a_2.d(buffer, bufferIndex + 32);
		K3.a_2.c(buffer, bufferIndex + 40);
		this.endOfFile = K3.a_2.c(buffer, bufferIndex + 48);
		K3.a_2.b(buffer, bufferIndex + 56);

		// Always consumes exactly 60 bytes.
		bufferIndex += 60;

		if (LOG.h()) {
			LOG.m("Closed " + Q3.b_2.f(this.fileId, 0, this.fileId.length) + " (" + this.fileName + ")");
		}
		return bufferIndex - start;
	}

	@Override
	public final int u0(final byte[] dst, final int start) {
		// Responses are never encoded.
		return 0;
	}

}
