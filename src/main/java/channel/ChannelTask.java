/*
 * A single-method interface, so callers can pass a lambda that may throw sshj's connection or
 * transport exceptions.
 */
package channel;

import net.schmizz.sshj.connection.ConnectionException;
import net.schmizz.sshj.transport.TransportException;

/** A step of a channel that may fail on the connection or the transport. */
public interface ChannelTask {

    void run() throws ConnectionException, TransportException;
}
