/*
 * Pairs a fragment with the state its view should reach.
 */
package app.fragment.transition;

import androidx.fragment.app.Fragment;

/**
 * A pending change of one fragment's view; finalState is one of the states of
 * state.OperationStates.
 */
public class Operation {
    /**
     * Not final, so a queued operation's target state can change while its fragment stays fixed.
     */
    public int finalState;
    public final Fragment fragment;

    public Operation(int finalState, Fragment fragment) {
        this.finalState = finalState;
        this.fragment = fragment;
    }
}
