/*
 * Makes a coroutine act as a channel by forwarding send, receive, poll, iterator and close to a
 * wrapped channel, while the coroutine's lifecycle hooks carry its end over to that channel:
 * completion closes it with a null cause, cancellation closes it with the cause.
 */
package app.channel;

import java.util.concurrent.CancellationException;

import core.BaseCoroutine;
import kotlinx.coroutines.JobCancellationException;
import suspend.Resumable;
import suspend.TaskContext;
import util.Utils;

public final class DelegatingChannel extends BaseCoroutine implements SendReceiveChannel, Channel {
    public final Channel delegate;

    public DelegatingChannel(TaskContext context, BaseChannel channel) {
        super(context, true);
        this.delegate = channel;
    }

    @Override
    public void cancelInternal(CancellationException cancellationException) {
        Channel channel = this.delegate;
        // The delegate is cancelled before the coroutine itself, with the same exception.
        channel.cancel(cancellationException);
        cancelCoroutine(cancellationException);
    }

    @Override
    public void onCancelled(Throwable cause, boolean handled) {
        // close runs first and its result decides: the cause goes to Utils.handleException only
        // when the delegate did not accept the close and the cancellation was not already handled.
        if (this.delegate.close(cause) || handled) {
            return;
        }
        Utils.handleException(context, cause);
    }

    @Override
    public final void onCompleted(Object value) {
        this.delegate.close(null);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public final boolean close(Throwable cause) {
        return this.delegate.close(cause);
    }

    @Override
    public void cancel(CancellationException cancellationException) {
        // An already cancelled coroutine returns at once, so a repeat call neither builds a new
        // exception nor cancels the delegate again.
        if (isCancelled()) {
            return;
        }
        if (cancellationException == null) {
            cancellationException = new JobCancellationException(cancellationMessage(), null, this);
        }
        cancelInternal(cancellationException);
    }

    @Override
    public final Object poll() {
        return this.delegate.poll();
    }

    @Override
    public final Object receive(Resumable continuation) {
        return this.delegate.receive(continuation);
    }

    @Override
    public final ChannelIterator iterator() {
        return this.delegate.iterator();
    }

    @Override
    public final Object send(Object element, Resumable continuation) {
        return this.delegate.send(element, continuation);
    }
}
