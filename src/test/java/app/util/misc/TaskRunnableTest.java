/*
 * Checks that TaskRunnable picks its action from an integer selector and runs it on the target
 * passed with it: 0 rebuilds a toolbar panel menu, 3 resets a drag helper, 5 dismisses a
 * fragment's shown dialog, 15 hands a dispatcher's value to its callback, 16 resumes a
 * continuation, and the one-argument form applies a computed system UI visibility. The second test
 * checks that PendingValueLiveData merges values posted before the main looper runs, so an
 * observer receives only the latest one.
 */
package app.util.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fragment.transition.DismissibleDialogFragment;
import drag.DragHelper;
import systemui.SystemUiHelper;
import systemui.VisibilityUpdater;
import update.UpdateDispatcher;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

    @Test
    public void tasksDoTheirWorkOnTheirTargets() {
        List<String> calls = new ArrayList<>();
        ToolbarActionBarImpl bar = PanelCallbackWrapperTest.bar(calls);
        Menu menu = bar.obtainPanelMenu();
        // The stale entry shows that the run clears the menu before the panel callbacks fill it
        // again, which leaves exactly one item.
        menu.add("stale");
        new TaskRunnable(0, bar).run();
        assertEquals(1, menu.size());
        assertEquals("item", menu.getItem(0).getTitle());
        // The menu is created before it is prepared, and both calls use panel id 0.
        assertEquals(Arrays.asList("onCreatePanelMenu 0", "onPreparePanel 0"), calls);

        int[] dragState = {-1};
        DragHelper drag = new DragHelper(new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return false;
            }

            @Override
            public void onViewDragStateChanged(int state) {
                dragState[0] = state;
            }
        });
        // Starting from STATE_DRAGGING means that STATE_IDLE in the callback comes from the run
        // and not from the initial -1.
        drag.dragState = ViewDragHelper.STATE_DRAGGING;
        new TaskRunnable(3, drag).run();
        assertEquals(ViewDragHelper.STATE_IDLE, dragState[0]);

        DialogInterface[] dismissed = {null};
        DismissibleDialogFragment fragment = new DismissibleDialogFragment();
        fragment.shownDialog = new Dialog(RuntimeEnvironment.getApplication());
        fragment.dismissListener = dialog -> dismissed[0] = dialog;
        new TaskRunnable(5, fragment).run();
        assertSame(fragment.shownDialog, dismissed[0]);

        List<Object> updates = new ArrayList<>();
        UpdateDispatcher dispatcher = new UpdateDispatcher();
        dispatcher.value = "v";
        // No callback is set yet, so this run must deliver nothing and must not fail; only the
        // second run adds "v", which leaves a list of exactly one element.
        new TaskRunnable(15, dispatcher).run();
        dispatcher.callback = updates::add;
        new TaskRunnable(15, dispatcher).run();
        assertEquals(Arrays.asList("v"), updates);

        Object[] result = {null};
        new TaskRunnable(16, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                result[0] = value;
            }
        }).run();
        // Selector 16 resumes the continuation with Unit.INSTANCE as its result.
        assertSame(Unit.INSTANCE, result[0]);

        View decor = new View(RuntimeEnvironment.getApplication());
        new TaskRunnable(new VisibilityUpdater(new SystemUiHelper(decor) {
            @Override
            public int computeVisibility() {
                return View.SYSTEM_UI_FLAG_LOW_PROFILE;
            }
        })).run();
        // The visibility returned by the overridden computeVisibility ends up on the decor view
        // passed to SystemUiHelper.
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
    }

    @Test
    public void postedValuesReachObserversAsTheLastOnly() {
        PendingValueLiveData<String> data = new PendingValueLiveData<>();
        List<String> seen = new ArrayList<>();
        data.observeForever(seen::add);
        data.postValue("a");
        data.postValue("b");
        // postValue only queues the value, so the observer sees nothing until the main looper is
        // idled.
        assertEquals(0, seen.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("b"), seen);
        // After delivery the pending slot holds the NOT_SET sentinel again, so a later post starts
        // a new delivery.
        assertSame(PendingValueLiveData.NOT_SET, data.pendingData);
    }
}
