/*
 * Holds one container and two operation lists; both lists start empty, and because the fields are
 * final they can be cleared or filled but never replaced.
 */
package app.fragment.transition;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Runs the effects of fragment operations in one container. */
public class EffectsController {
    public final ViewGroup container;
    public final List<Operation> pendingOperations = new ArrayList<>();
    public final List<Operation> runningOperations = new ArrayList<>();

    public EffectsController(ViewGroup container) {
        this.container = container;
    }
}
