/*
 * f is a predicate over chat items: true only for the LoadingItem instance, compared by identity,
 * and false for everything else, null included.
 */
package app.ai.chat;

/** Matches the loading bubble, so that it can be removed from the chat list. */
public final class TaskDispatcher implements e4.l_2 {

    public final int kind;

    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object f(Object item) {
        return item == LoadingItem.INSTANCE;
    }
}
