/*
 * Lets Java callers use a kotlinx.coroutines channel: suspending operations take an explicit
 * Resumable and go through call, whose result the caller must check before using, while poll,
 * close, cancel and next pass straight through to the channel.
 */
package app.channel

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import suspend.Resumable

/** A channel with the given buffer capacity, over a kotlinx.coroutines channel. */
class BaseChannel(capacity: Int) : Channel {
    /**
     * Capacity follows the kotlinx factory: 0 makes a rendezvous channel, Channel.UNLIMITED,
     * CONFLATED and BUFFERED are special values, and other negative numbers throw
     * IllegalArgumentException.
     */
    private val channel = kotlinx.coroutines.channels.Channel<Any?>(capacity)

    /**
     * send suspends while the buffer is full and throws once the channel is closed.
     */
    override fun send(element: Any?, continuation: Resumable): Any? =
        call(continuation) { channel.send(element) }

    /**
     * After close, receive throws ClosedReceiveChannelException, or the close cause if one was
     * given.
     */
    override fun receive(continuation: Resumable): Any? =
        call(continuation) { channel.receive() }

    /**
     * Never suspends: getOrNull gives null when the channel is empty or closed, so a received null
     * element cannot be told apart from nothing.
     */
    override fun poll(): Any? = channel.tryReceive().getOrNull()

    override fun close(cause: Throwable?): Boolean = channel.close(cause)

    /**
     * Cancelling also drops any elements still buffered.
     */
    override fun cancel(cancellationException: CancellationException?) = channel.cancel(cancellationException)

    override fun iterator(): ChannelIterator = object : ChannelIterator {
        // Each iterator() call gets its own kotlinx iterator, with its own hasNext and next state.
        private val iterator = channel.iterator()

        override fun hasNext(continuation: Resumable): Any? =
            call(continuation) { iterator.hasNext() }

        // next must follow a hasNext that returned true; the kotlinx iterator throws otherwise.
        override fun next(): Any? = iterator.next()
    }

    /** Runs a suspending call for Java callers: its result, or COROUTINE_SUSPENDED and later the continuation. */
    private fun call(continuation: Resumable, block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(continuation)
}
