/*
 * Holds an effect, a kind and a container, and acts only for kind 4; any other kind makes run do
 * nothing.
 */
package b;

import android.view.View;
import android.view.ViewGroup;

import app.fragment.transition.Operation;
import app.fragment.transition.TransitionEffect;

/** Runs after a transition went back to its start; kind 4 puts each operation's view in its final state. */
public final class q_2 implements Runnable {
    public final Object effect;
    public final int kind;
    public final ViewGroup container;

    public q_2(Object effect, int kind, ViewGroup container) {
        this.effect = effect;
        this.kind = kind;
        this.container = container;
    }

    @Override
    public void run() {
        if (kind == 4) {
            // For kind 4 the effect must be a TransitionEffect, or this cast throws
            // ClassCastException.
            TransitionEffect transitionEffect = (TransitionEffect) effect;
            // Both ends are visited, from first and then to. A null operation, or a fragment
            // without a view, is skipped, so a missing side does not stop the other.
            for (Operation operation : new Operation[] {transitionEffect.fromOperation, transitionEffect.toOperation}) {
                View view = operation != null ? operation.fragment.getView() : null;
                if (view != null) {
                    state.OperationStates.applyState(operation.finalState, view, container);
                }
            }
        }
    }
}
