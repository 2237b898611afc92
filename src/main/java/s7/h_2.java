/*
 * Stateless static helpers; the private constructor prevents instances.
 */
package s7;

import android.graphics.drawable.Drawable;

/** Helpers that the project code calls under this name. */
public final class h_2 {

    private h_2() {
    }

    /** The three strings joined. */
    public static String e(String first, String second, String third) {
        // A null argument shows up as the text null.
        return first + second + third;
    }

    /** The drawable's intrinsic height. */
    public static float b(Drawable drawable) {
        // The int is widened to float; a drawable with no intrinsic size reports -1, which comes
        // back as -1.0f.
        return drawable.getIntrinsicHeight();
    }

    /** The drawable's intrinsic width. */
    public static float k(Drawable drawable) {
        return drawable.getIntrinsicWidth();
    }
}
