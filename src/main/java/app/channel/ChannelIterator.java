/*
 * Call hasNext with a continuation before each next, as BaseChannel's iterator requires.
 */
package app.channel;

import suspend.Resumable;

/** Iterates over what a channel receives: hasNext suspends until an element or the close. */
public interface ChannelIterator {

    Object hasNext(Resumable continuation);

    Object next();
}
