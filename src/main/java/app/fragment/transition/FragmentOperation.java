/*
 * Adds nothing to Operation; the constructor passes the target state and the fragment straight on.
 */
package app.fragment.transition;

import androidx.fragment.app.Fragment;

/** An operation that a fragment state change brings about. */
public class FragmentOperation extends Operation {

    public FragmentOperation(int finalState, Fragment fragment) {
        super(finalState, fragment);
    }
}
