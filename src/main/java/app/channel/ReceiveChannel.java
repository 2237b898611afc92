/*
 * Declares the receiving side of a channel: iteration, non-suspending poll, suspending receive and
 * cancellation.
 */
package app.channel;

import java.util.concurrent.CancellationException;

import suspend.Resumable;

public interface ReceiveChannel {
    ChannelIterator iterator();

    Object poll();

    Object receive(Resumable continuation);

    void cancel(CancellationException cancellationException);
}
