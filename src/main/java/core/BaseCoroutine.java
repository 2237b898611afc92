/*
 * Passes its context to AbstractCoroutine with the second argument fixed to true, and keeps that
 * context in a field. The two methods forward to the inherited Job members.
 */
package core;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.AbstractCoroutine;

import suspend.TaskContext;

/** A coroutine (a kotlinx Job) in the given context; active says whether it starts active. */
public abstract class BaseCoroutine extends AbstractCoroutine<Object> {

    public final TaskContext context;

    protected BaseCoroutine(TaskContext context, boolean active) {
        // active false creates a coroutine that starts out inactive and runs only once it is
        // started.
        super(context, true, active);
        this.context = context;
    }

    /** Cancels the coroutine with the exception. */
    public void cancelInternal(CancellationException cancellationException) {
        super.cancelInternal(cancellationException);
    }

    /** The message of the exception that cancels this coroutine when no cause is given. */
    public String cancellationMessage() {
        return cancellationExceptionMessage();
    }
}
