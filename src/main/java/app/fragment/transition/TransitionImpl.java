package app.fragment.transition;

import android.view.ViewGroup;

/** Starts transitions in a container and can send a started one back to its start. */
public interface TransitionImpl {

    /** The controller of the started transition, or null when it could not start. */
    Object startTransition(ViewGroup container, Object transition);

    /** Animates the controlled transition back to its start, then runs whenDone. */
    void animateToStart(Object controller, Runnable whenDone);
}
