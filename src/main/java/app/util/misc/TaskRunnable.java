/*
 * Runs one of many small UI or background tasks, chosen by type, each acting on target cast to the
 * class that task expects. The type is fixed at construction, and the single-argument constructor
 * picks the system UI visibility update. The autoscroll task reposts itself on each animation
 * frame until its ramp finishes or scrolling should stop. postPendingValue takes a value under its
 * owner's lock and delivers it after releasing the lock.
 */
package app.util.misc;

import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentController;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.topjohnwu.superuser.NoShellException;

import app.fragment.transition.DismissibleDialogFragment;
import app.insets.animation.ViewSupport;

import autoscroll.AutoScroller;
import autoscroll.ScrollRamp;
import drag.DragHelper;
import drawable.RefreshingDrawable;
import preference.PreferenceAdapter;
import preference.PreferenceHost;
import preference.RecyclingPreferenceGroup;
import sheet.DialogRootViewGroup;
import slider.PageSlider;
import systemui.SystemUiHelper;
import systemui.VisibilityUpdater;
import text.StringBuilderUtils;
import update.UpdateDispatcher;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import me.zhanghai.android.files.provider.remote.RemoteFileSystemException;

public final class TaskRunnable implements Runnable {
    // Selects which task this runnable carries out
    public int type;
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (this.type) {
            case 0:
                ToolbarActionBarImpl activity;
                Window.Callback cb;
                MenuBuilder cb2 = null;

                Menu menu = null;
                activity = (ToolbarActionBarImpl) target;
                cb = activity.windowCallback;
                menu = activity.obtainPanelMenu();
                if ((menu instanceof MenuBuilder))
                    cb2 = (MenuBuilder) menu;
                if (cb2 != null) {
                    // Item-change dispatch is paused while the menu is cleared, created and
                    // prepared, and the finally block resumes it even if a callback throws.
                    cb2.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    if (!cb.onCreatePanelMenu(0, menu)
                            || !cb.onPreparePanel(0, null, menu)) {
                        // A refused create or prepare leaves the menu empty rather than half
                        // built.
                        menu.clear();
                    }
                } finally {
                    if (cb2 != null) {
                        cb2.startDispatchingItemsChanged();
                    }
                }
                break;
            case 1:
                RefreshingDrawable drawable;
                drawable = (RefreshingDrawable) this.target;
                drawable.refresh(true);
                // invalidateSelf follows the refresh so the drawable redraws with its new state.
                drawable.invalidateSelf();
                break;
            case 2: {
                AutoScroller autoScroller = (AutoScroller) this.target;
                if (autoScroller.running) {
                    if (autoScroller.needsReset) {
                        // After a reset the ramp restarts now with no stop time, and deltaTime is
                        // set to the start time so the first delta is measured from there.
                        autoScroller.needsReset = false;
                        ScrollRamp startRamp = autoScroller.ramp;
                        long start = startRamp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        startRamp.stopTime = -1L;
                        startRamp.deltaTime = start;
                        startRamp.stopValue = 0.5F;
                    }
                    ScrollRamp ramp = autoScroller.ramp;
                    // Stops once the ramp has been told to stop and its ramp-down time has passed,
                    // or when shouldAnimate says no; running then stays false and the task is not
                    // reposted.
                    if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration
                            || !autoScroller.shouldAnimate()) {
                        autoScroller.running = false;
                    } else {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            // Cancel any touch the target view is still tracking
                            long now = SystemClock.uptimeMillis();
                            // Action 3 is ACTION_CANCEL at position 0,0, and the event is recycled
                            // after it is dispatched.
                            MotionEvent event = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                            autoScroller.targetView.onTouchEvent(event);
                            event.recycle();
                        }
                        // A deltaTime of 0 means the ramp was never started, so no elapsed time
                        // can be measured.
                        if (ramp.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = ramp.valueAt(currentTime);
                        long elapsed = currentTime - ramp.deltaTime;
                        ramp.deltaTime = currentTime;
                        // The factor 4v − 4v² peaks at 1 when v is 0.5 and is 0 at v = 0 and v =
                        // 1. At v=0.5, with 16 ms elapsed and velocityY 2, the list scrolls by 32.
                        int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * ramp.velocityY);
                        autoScroller.listView.scrollListBy(delta);
                        View targetView = autoScroller.targetView;
                        WeakHashMap animatorMap = ViewSupport.animatorMap;
                        // Reposted for the next animation frame, so scrolling continues frame by
                        // frame while running stays true.
                        targetView.postOnAnimation(this);
                    }
                }
                break;
            }
            case 3:
                ((DragHelper) this.target).setDragState(0);
                break;
            case 4:
                StringBuilderUtils.check(target);
                SystemClock.uptimeMillis();
                throw null;
            case 5:
                DismissibleDialogFragment dialog;
                dialog = (DismissibleDialogFragment) this.target;
                dialog.dismissListener.onDismiss(dialog.shownDialog);
                break;
            case 6:
                FragmentController delegate;
                delegate = (FragmentController) this.target;
                delegate.execPendingActions();
                break;
            case 7:
                postPendingValue();
                break;
            case 8:
                ((PreferenceHost) this.target).bindPending();
                break;
            case 9:
                ViewGroup root = ((PreferenceFragmentCompat) this.target).getListView();
                // Tells the list's parents that the list itself can take focus.
                root.focusableViewAvailable(root);
                break;
            case 10:
                synchronized (this) {
                    ((RecyclingPreferenceGroup) this.target).idRecycleCache.clear();
                }
                break;
            case 11:
                ((PreferenceAdapter) target).rebuildItems();
                break;
            case 12:
                ((PageSlider) this.target).setScrollState(0);
                ((PageSlider) this.target).populate();
                break;
            case 13:
                DialogRootViewGroup root2;
                root2 = (DialogRootViewGroup) this.target;
                root2.pending = false;
                // While the drag helper is still settling, settle is called again toward
                // targetState; otherwise a sheet left in state 2 (STATE_SETTLING) is set to
                // targetState directly.
                if (root2.dragHelper != null
                        && root2.dragHelper.continueSettling(true)) {
                    root2.settle(root2.targetState);
                } else if (((BottomSheetBehavior) root2.behavior).getState() == 2) {
                    ((BottomSheetBehavior) root2.behavior).setState(root2.targetState);
                }
                break;
            case 14:
                View innerView = ((TextInputLayout) target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                innerView.performClick();
                // Jumping the drawables after the click shows the resulting state without its
                // transition animation.
                innerView.jumpDrawablesToCurrentState();
                break;
            case 15:
                UpdateDispatcher dispatcher;
                dispatcher = (UpdateDispatcher) this.target;
                // Dispatch is skipped when no callback is registered.
                if (dispatcher.callback != null) {
                    dispatcher.dispatch(dispatcher.value);
                }
                break;
            case 16:
                try {
                    ExecutorService executor = c3.c_2.c;
                    d3.g_2.a();
                    Continuation request = (Continuation) target;
                    request.resumeWith(Unit.INSTANCE);
                } catch (NoShellException e) {
                    Continuation request = (Continuation) target;
                    request.resumeWith(ResultKt.createFailure(new RemoteFileSystemException(e)));
                }
                break;
            default:
                VisibilityUpdater activityController;
                activityController = (VisibilityUpdater) this.target;
                // Removes any queued update so this direct one is not repeated, then applies the
                // computed visibility to the view and requests layout.
                activityController.handler.removeCallbacks(activityController.updateRunnable);
                SystemUiHelper installer;
                installer = activityController.helper;
                int visibility;
                visibility = installer.computeVisibility();
                View decorView = installer.view;
                decorView.setSystemUiVisibility(visibility);
                decorView.requestLayout();
        }
    }

    // Takes the pending value under the lock, resets it, then delivers it
    private void postPendingValue()
    {
        PendingValueLiveData dispatcher;
        Object o;
        dispatcher = (PendingValueLiveData) this.target;
        synchronized (dispatcher.dataLock) {
            o = dispatcher.pendingData;
            // Resetting to NOT_SET under the lock marks the value as taken, and setPendingValue
            // runs only after the lock is released.
            dispatcher.pendingData = PendingValueLiveData.NOT_SET;
        }
        dispatcher.setPendingValue(o);
    }

    public TaskRunnable(VisibilityUpdater updater) {
        // Type 17 is not a named case, so run() takes the default visibility branch.
        this(17, updater);
    }
}
