package smb2.file;

import jcifs.CIFSContext;
import jcifs.Configuration;

/**
 * SMB2 CLOSE request. The file ID may be swapped after construction through y, and encoding uses
 * whatever ID is current.
 */
public final class CloseRequest extends B3.c_2
		implements B3.a_2 {

	public static final C9.b_2 LOG = C9.c_2.b(CloseRequest.class);

	public int flags;
	public byte[] fileId;

	public final String fileName;

	public CloseRequest(Configuration ext, byte[] fileId) {
		this(ext, fileId, "");
	}

	public CloseRequest(Configuration ext, byte[] fileId, String fileName) {
		super(ext, 6);
		this.fileId = fileId;
		this.fileName = fileName;
	}

	@Override
	public final int q0(final byte[] buffer, final int bOff) {
		int start = bOff;
		return bOff - start;
	}

	@Override
	public final int size() {
		return size8(88, 0);
	}

	@Override
	public final int u0(final byte[] dst, final int start) {
		int o = start;
		// The fixed body is 24 bytes: structure size 0x18 at 0, flags at 2, then the 16-byte file
		// ID at 8.
		K3.a_2.e(0x18, o, dst);
		K3.a_2.e(this.flags, o + 2, dst);
		// fileId must hold at least 16 bytes, or arraycopy throws.
		System.arraycopy(this.fileId, 0, dst, o + 8, 16);
		o += 24;
		if (LOG.h()) {
			LOG.m("Closing " + Q3.b_2.f(this.fileId, 0, this.fileId.length) + " (" + this.fileName + ")");
		}
		return o - start;
	}

	@Override
	public final B3.d_2 v0(final CIFSContext resp) {
		return new CloseResponse(resp.getConfig(), this.fileId, this.fileName);
	}

	@Override
	public final void y(final byte[] buffer) {
		this.fileId = buffer;
	}

}
