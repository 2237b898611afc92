/*
 * Ties the two operations of a transition to the TransitionImpl that runs it; only controller
 * changes after construction.
 */
package app.fragment.transition;

/** The transition between two fragment operations. */
public class TransitionEffect {
    public final TransitionImpl transitionImpl;
    public final Operation fromOperation;
    public final Operation toOperation;
    /** The started transition's controller, set once it has started. */
    public Object controller;

    /**
     * controller stays null here, and since startTransition returns null when a transition cannot
     * start, null can also mean it never started.
     */
    public TransitionEffect(TransitionImpl transitionImpl, Operation fromOperation, Operation toOperation) {
        this.transitionImpl = transitionImpl;
        this.fromOperation = fromOperation;
        this.toOperation = toOperation;
    }
}
