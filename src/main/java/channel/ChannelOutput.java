/*
 * Pairs an SSH channel and its transport with an OutputBuffer built from those same two objects in
 * the constructor. The buffer is therefore created exactly once for each ChannelOutput.
 */
package channel;

import net.schmizz.sshj.connection.channel.Channel;
import net.schmizz.sshj.transport.Transport;

import stream.OutputBuffer;

/** The sending side of an SSH channel: the data buffered for it and the transport it goes out on. */
public class ChannelOutput {

    public final Channel channel;
    public final Transport transport;
    public final OutputBuffer buffer;

    public ChannelOutput(Channel channel, Transport transport) {
        this.channel = channel;
        this.transport = transport;
        this.buffer = new OutputBuffer(channel, transport);
    }
}
