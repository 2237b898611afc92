/*
 * Checks that a view slides with the keyboard while it animates. On API 30 and above
 * InsetsAnimationCallback drives this; below it, ViewInsetsHelper walks the view tree. Both paths
 * share an f1.e_2 state bound to the view. The required order is onPrepare before layout changes,
 * then onStart, onProgress and onEnd. onStart turns the layout shift into a translation that
 * onProgress shrinks by the animation fraction and onEnd clears.
 */
package app.insets;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.*;
import android.widget.FrameLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import app.insets.animation.*;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class InsetsAnimationTest {

    @Test
    public void viewFollowsKeyboardAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        root.addView(view);
        activity.setContentView(root);
        f1.e_2 state = new f1.e_2(view);
        InsetsAnimationCallback callback = new InsetsAnimationCallback(state);
        WindowInsetsAnimation keyboard = new WindowInsetsAnimation(WindowInsets.Type.ime(), null, 200);

        // onPrepare must run before the view moves, because it records the position that the later
        // layout shift is measured against; offsetTopAndBottom(-300) then plays the role of the
        // new layout.
        callback.onPrepare(keyboard);
        view.offsetTopAndBottom(-300);
        WindowInsetsAnimation.Bounds bounds = new WindowInsetsAnimation.Bounds(
                android.graphics.Insets.NONE, android.graphics.Insets.of(0, 0, 0, 800));
        assertEquals(bounds.getUpperBound(), callback.onStart(keyboard, bounds).getUpperBound());
        // The 300-pixel shift is kept in state.d, and the view is translated back by that much so
        // it first appears where it was.
        assertEquals(300, state.d);
        assertEquals(300f, view.getTranslationY(), 0f);

        keyboard.setFraction(0.25f);
        WindowInsets insets = new WindowInsets.Builder().build();
        // onProgress hands the insets back unchanged, so callers further along still receive them.
        assertEquals(insets, callback.onProgress(insets, List.of(keyboard)));
        // The animation has no interpolator, so the fraction is used as is: 300 × (1 − 0.25) =
        // 225.
        assertEquals(225f, view.getTranslationY(), 0.01f);
        callback.onEnd(keyboard);
        assertEquals(0f, view.getTranslationY(), 0f);
    }

    @Test
    public void walksViewTreeBelowApi30() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        root.addView(view);
        f1.e_2 state = new f1.e_2(view);
        // getAnimationState finds the state only through this tag's N.u0 wrapper, so the untagged
        // root yields null.
        view.setTag(me.zhanghai.android.files.R.id.tag_window_insets_animation_callback, new N.u0(state));
        assertSame(state, ViewInsetsHelper.getAnimationState(view));
        assertNull(ViewInsetsHelper.getAnimationState(root));

        WindowInsets insets = new WindowInsets.Builder().build();
        // The recursive walk stores the insets in each tagged descendant's state.a.
        ViewInsetsHelper.setInsetsRecursive(root, insets, false);
        assertSame(insets, state.a);
        state.c += 120;
        // With both bounds NONE the translation equals the stored offset in state.c, here 120.
        ViewInsetsHelper.applyAnimationOffset(root, new androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat(Insets.NONE, Insets.NONE));
        assertEquals(120f, view.getTranslationY(), 0f);
        ViewInsetsHelper keyboard = new ViewInsetsHelper(WindowInsetsCompat.Type.ime(), ViewInsetsHelper.decelerateInterpolator, 200);
        InsetsAnimationHolder holder = new InsetsAnimationHolder(0, null, 0);
        // Putting the helper in the holder's impl makes dispatchProgress read the fraction and
        // interpolator from it.
        holder.impl = keyboard;
        keyboard.d(0.5f);
        ViewInsetsHelper.dispatchProgress(root, WindowInsetsCompat.toWindowInsetsCompat(insets), List.of(holder));
        // At fraction 0.5 the expected translation is 120 × 0.25 = 30, which fits the offset
        // shrinking by an interpolated fraction of 0.75.
        assertEquals(120f * 0.25f, view.getTranslationY(), 0.01f);
        ViewInsetsHelper.resetTranslation(root);
        assertEquals(0f, view.getTranslationY(), 0f);

        view.setTag(me.zhanghai.android.files.R.id.tag_on_apply_window_listener, new Object());
        // With an apply-window-insets listener tag present, dispatchApplyInsets returns the insets
        // it was given.
        assertSame(insets, ViewInsetsHelper.dispatchApplyInsets(view, insets));
    }
}
