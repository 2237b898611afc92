/*
 * Declares the sending side: close with an optional cause, and suspending send.
 */
package app.channel;

import suspend.Resumable;

public interface SendChannel {
    boolean close(Throwable cause);

    Object send(Object element, Resumable continuation);
}
