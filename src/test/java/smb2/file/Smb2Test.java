/*
 * Checks jcifs SMB2 CREATE and CLOSE messages against hand-built replies. A decoded CREATE hands
 * its file id to a CLOSE, the CLOSE encodes that id, and the CLOSE reply decodes the same times
 * and size. reply writes the 64-byte header, and createReply and closeReply fill the body after
 * it. The second test bends one field in each reply to check that decoding throws
 * SMBProtocolDecodingException.
 */
package smb2.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Properties;

import jcifs.CIFSContext;
import jcifs.Configuration;
import jcifs.config.PropertyConfiguration;
import jcifs.context.BaseContext;
import jcifs.internal.SMBProtocolDecodingException;
import jcifs.internal.util.SMBUtil;

import org.junit.Test;

public class Smb2Test {

    /**
     * In milliseconds; it is written with SMBUtil.writeTime and expected back unchanged from both
     * decoders.
     */
    private static final long WRITE_TIME = 1700000000000L;
    private static final byte[] FILE_ID = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    /** An SMB2 reply header (64 bytes) for the command, with room for the body after it. */
    private static byte[] reply(int command, int size) {
        byte[] b = new byte[size];
        // Protocol magic, then header length 64 at offset 4, the command at 12 (5 for CREATE and 6
        // for CLOSE below) and flags 1 at 16, the bit that marks a reply.
        b[0] = (byte) 0xFE; b[1] = 'S'; b[2] = 'M'; b[3] = 'B';
        SMBUtil.writeInt2(64, b, 4);
        SMBUtil.writeInt2(command, b, 12);
        SMBUtil.writeInt4(1, b, 16);
        return b;
    }

    /** A CREATE reply; contexts sit at contextsOffset from the header start. */
    private static byte[] createReply(int contextsOffset) {
        // 184 bytes: the 64-byte header plus a 120-byte body; the one context, at 152 and 32 bytes
        // long, ends exactly at 184.
        byte[] b = reply(5, 184);
        // Structure size 89, then last write time at body +24, end of file at +48, file id at +64,
        // and contexts offset and length at +80 and +84.
        SMBUtil.writeInt2(89, b, 64);
        SMBUtil.writeTime(WRITE_TIME, b, 64 + 24);
        SMBUtil.writeInt8(4096, b, 64 + 48);
        System.arraycopy(FILE_ID, 0, b, 64 + 64, 16);
        SMBUtil.writeInt4(contextsOffset, b, 64 + 80);
        SMBUtil.writeInt4(32, b, 64 + 84);
        // One context: name "MxAc" at +16, 8 bytes of data at +24.
        SMBUtil.writeInt2(16, b, 152 + 4);
        SMBUtil.writeInt2(4, b, 152 + 6);
        SMBUtil.writeInt2(24, b, 152 + 10);
        SMBUtil.writeInt4(8, b, 152 + 12);
        System.arraycopy("MxAc".getBytes(), 0, b, 152 + 16, 4);
        return b;
    }

    private static byte[] closeReply(int structureSize) {
        byte[] b = reply(6, 124);
        SMBUtil.writeInt2(structureSize, b, 64);
        SMBUtil.writeTime(WRITE_TIME, b, 64 + 24);
        SMBUtil.writeInt8(4096, b, 64 + 48);
        return b;
    }

    @Test
    public void createHandsItsFileIdToTheCloseThatEncodesAndDecodes() throws Exception {
        Configuration config = new PropertyConfiguration(new Properties());
        CIFSContext context = new BaseContext(config);
        CreateResponse create = new CreateResponse("a.txt", config);
        CloseRequest close = new CloseRequest(config, new byte[16], "a.txt");
        // Nothing is handed on before the reply has been received.
        create.prepare(close);
        assertArrayEquals(new byte[16], close.fileId);

        // decode returns the number of bytes it consumed, here the whole 184-byte reply.
        assertEquals(184, create.decode(createReply(152), 0));
        assertArrayEquals(FILE_ID, create.fileId);
        assertEquals(WRITE_TIME, create.getLastWriteTime());
        assertEquals(4096, create.getEndOfFile());
        create.prepare(close);
        // The close gets the very array the create decoded, not a copy.
        assertSame(create.fileId, close.fileId);

        byte[] wire = new byte[close.size()];
        close.encode(wire, 0);
        // The CLOSE structure size 24 sits at the start of the body, and the file id at body +8,
        // bytes 72 to 88.
        assertEquals(0x18, SMBUtil.readInt2(wire, 64));
        assertArrayEquals(FILE_ID, Arrays.copyOfRange(wire, 72, 88));

        CloseResponse closed = (CloseResponse) close.initResponse(context);
        // 124 is the 64-byte header plus the 60-byte body whose structure size is 60.
        assertEquals(124, closed.decode(closeReply(60), 0));
        assertEquals(create.getLastWriteTime(), closed.getLastWriteTime());
        assertEquals(4096, closed.getEndOfFile());
    }

    @Test
    public void wrongStructureSizeAndContextsOutOfBoundsAreRejected() throws Exception {
        Configuration config = new PropertyConfiguration(new Properties());
        assertThrows(SMBProtocolDecodingException.class,
                () -> new CloseResponse(config, FILE_ID, "a").decode(closeReply(59), 0));
        assertThrows(SMBProtocolDecodingException.class,
                () -> new CreateResponse("a", config).decode(createReply(176), 0));
    }
}
