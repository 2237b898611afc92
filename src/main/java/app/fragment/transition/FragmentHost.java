/*
 * Holds a single FragmentController, fixed at construction, under the name fragmentRegistry;
 * callers drive fragments through it.
 */
package app.fragment.transition;

import androidx.fragment.app.FragmentController;

/** The host of fragments and the controller that drives them. */
public class FragmentHost {

    public final FragmentController fragmentRegistry;

    public FragmentHost(FragmentController fragmentRegistry) {
        this.fragmentRegistry = fragmentRegistry;
    }
}
