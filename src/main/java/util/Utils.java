/*
 * toDisplayString is the path's toString; handleException passes the TaskContext itself to
 * kotlinx, which looks up the handler through TaskContext.get, that is, in the wrapped context.
 */
package util;

/** Helpers of the file manager. */
public final class Utils {

    private Utils() {
    }

    /** How a path is shown to the user. */
    public static CharSequence toDisplayString(j3.r_2 path) {
        return path.toString();
    }

    /** Hands an exception that no one caught to the context's handler (or the thread's). */
    public static void handleException(suspend.TaskContext context, Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
