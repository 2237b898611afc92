/*
 * Starts the effect's transition in a container and keeps its controller on the effect. It then
 * prepares, without running, a TransitionAction of kind 0 that animates back to the start, and
 * puts that action in the shared reference for a later caller.
 */
package app.fragment.transition;

import android.util.Log;
import android.view.ViewGroup;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class TransitionStarter extends Lambda<Object> implements e4.a_2 {
    public final TransitionEffect effect;
    public final ViewGroup container;
    public final Object transition;
    public final Ref.ObjectRef animateToStartRef;

    public TransitionStarter(TransitionEffect effect, ViewGroup container, Object transition, Ref.ObjectRef animateToStartRef) {
        super(0);
        this.effect = effect;
        this.container = container;
        this.transition = transition;
        this.animateToStartRef = animateToStartRef;
    }

    @Override
    public final Object a() {
        TransitionEffect effect = this.effect;
        TransitionImpl transitionImpl = effect.transitionImpl;
        ViewGroup container = this.container;
        Object transition = this.transition;
        // The controller has to be stored before the deferred action is built, because that action
        // reads effect.controller when it runs. A null result is reported as an
        // IllegalStateException naming the transition and the container.
        if ((effect.controller = transitionImpl.startTransition(container, transition)) == null) {
            String message = "Unable to start transition " + transition + " for container " + container + ".";
            throw new IllegalStateException(message.toString());
        }
        TransitionAction animateToStart = new TransitionAction(effect, 0, container);
        // The action is only stored here, so nothing animates until whoever holds the reference
        // runs it.
        animateToStartRef.element = animateToStart;
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Started executing operations from " + effect.fromOperation + " to " + effect.toOperation);
        }
        return kotlin.Unit.INSTANCE;
    }
}
