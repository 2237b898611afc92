/*
 * settle records the target and posts continueSettling to the next animation frame unless a post
 * is already pending.
 */
package sheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.util.misc.TaskRunnable;

/** Keeps a bottom sheet settling toward a state, one animation frame at a time. */
public final class DialogRootViewGroup {

    public final Object behavior;
    public final ViewDragHelper dragHelper;
    private final View sheet;
    public int targetState;
    public boolean pending;
    private final Runnable continueSettling = new TaskRunnable(13, this);

    public DialogRootViewGroup(BottomSheetBehavior<?> behavior, ViewDragHelper dragHelper, View sheet) {
        this.behavior = behavior;
        this.dragHelper = dragHelper;
        this.sheet = sheet;
    }

    public void settle(int targetState) {
        this.targetState = targetState;
        // Nothing here clears pending; until something resets it, settle only overwrites
        // targetState. For example, settle(a) then settle(b) before the frame gives one post that
        // sees b.
        if (!pending) {
            sheet.postOnAnimation(continueSettling);
            pending = true;
        }
    }
}
