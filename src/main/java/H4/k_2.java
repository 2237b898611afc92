/*
 * Builds a platform WindowInsetsAnimation. That constructor exists only from API 30, so callers
 * must run on API 30 or higher.
 */
package H4;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/** Window insets helpers that the project code calls under this name. */
public final class k_2 {

    private k_2() {
    }

    /** A new platform insets animation. */
    public static WindowInsetsAnimation j(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
