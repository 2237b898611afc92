/*
 * Offsets a view against keyboard movement. a is called once per animation frame with the running
 * animations, picks the first whose type mask includes the IME, and sets the view's translation
 * from d and that animation's holder.impl.b().
 */
package f1;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import app.insets.animation.InsetsAnimationHolder;

/**
 * Keeps a view where it was while the keyboard animates in or out: the view is moved back by the
 * distance layout moved it (d), and that offset shrinks to 0 as the animation runs.
 */
public final class e_2 {

    /** The insets last handed down. */
    public WindowInsets a;
    public final View b;
    /** The view's top on screen before the animation. */
    public int c;
    /** The offset at the start of the animation. */
    public int d;
    public final int[] e = new int[2];

    public e_2(View view) {
        this.b = view;
    }

    /** One frame: follows the keyboard animation among the running ones. */
    public WindowInsetsCompat a(WindowInsetsCompat insets, List animations) {
        for (Object animation : animations) {
            InsetsAnimationHolder holder = (InsetsAnimationHolder) animation;
            // Only an animation whose mask from holder.impl.c() includes the IME type is followed,
            // and the break makes sure only the first such animation is used.
            if ((holder.impl.c() & WindowInsetsCompat.Type.ime()) != 0) {
                // With d at 200, b() at 0.25 gives a translation of 150, and b() at 1 gives 0.
                b.setTranslationY(d * (1 - holder.impl.b()));
                break;
            }
        }
        // The insets are returned untouched; only the view's translation changes.
        return insets;
    }
}
