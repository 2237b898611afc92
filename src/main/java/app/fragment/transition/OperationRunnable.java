/*
 * Runs one of two follow-up steps for a fragment operation, chosen by kind. Kind 0 moves the
 * fragment's view to the operation's final state inside the controller's container. Every other
 * kind removes the operation from the controller's pending and running lists.
 */
package app.fragment.transition;

import android.view.View;

public final class OperationRunnable implements Runnable {
    public final int kind;
    public final EffectsController controller;
    public final FragmentOperation operation;

    public OperationRunnable(EffectsController controller, FragmentOperation operation, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.operation = operation;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Operation operation = this.operation;
        EffectsController controller = this.controller;
        switch (kind) {
            case 0:
                // The state is applied only while the operation is still pending, so a run that
                // comes after the operation has been removed changes nothing.
                if (controller.pendingOperations.contains(operation)) {
                    int finalState = operation.finalState;
                    View view = operation.fragment.getView();
                    state.OperationStates.applyState(finalState, view, controller.container);
                }
                return;
            default:
                {
                    // Any kind other than 0 lands here, and both lists are cleared of the
                    // operation.
                    controller.pendingOperations.remove(operation);
                    controller.runningOperations.remove(operation);
                    return;
                }
        }
    }
}
