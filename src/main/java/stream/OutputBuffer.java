/*
 * One CHANNEL_DATA packet is reused: write appends after the header, and flush fills in the
 * header, sends the packet and rewinds.
 */
package stream;

import net.schmizz.sshj.common.Message;
import net.schmizz.sshj.common.SSHPacket;
import net.schmizz.sshj.connection.channel.Channel;
import net.schmizz.sshj.transport.Transport;
import net.schmizz.sshj.transport.TransportException;

/** Channel data gathered in one CHANNEL_DATA packet; the data starts at dataOffset. */
public class OutputBuffer {

    public final SSHPacket packet = new SSHPacket(Message.CHANNEL_DATA);
    public final int dataOffset;
    private final int headerOffset;
    private final Channel channel;
    private final Transport transport;

    public OutputBuffer(Channel channel, Transport transport) {
        this.channel = channel;
        this.transport = transport;
        // headerOffset is where the message ID starts, so flush rewrites the ID, recipient and
        // length from there.
        headerOffset = packet.rpos();
        // Recipient and data length are filled in when the packet is sent.
        packet.putUInt32(0);
        packet.putUInt32(0);
        dataOffset = packet.wpos();
    }

    public void write(byte[] data, int offset, int length) {
        packet.putRawBytes(data, offset, length);
    }

    /** Sends the buffered data, if any, and empties the buffer. */
    public void flush(int length, boolean canAwaitExpansion) throws TransportException {
        if (length <= 0) {
            return;
        }
        packet.wpos(headerOffset);
        packet.putMessageID(Message.CHANNEL_DATA);
        packet.putUInt32(channel.getRecipient());
        packet.putUInt32(length);
        // Only length bytes past dataOffset are sent, so length must equal what write appended
        // since the last flush.
        packet.wpos(dataOffset + length);
        transport.write(packet);
        // Rewinding both positions makes the next write overwrite the old data right after the
        // header.
        packet.rpos(headerOffset);
        packet.wpos(dataOffset);
    }
}
