/*
 * Base class for insets animation values. The type mask, interpolator and duration are fixed at
 * construction. The fraction is the one mutable field: d sets it, and b reads it back through the
 * interpolator.
 */
package N;

import android.view.animation.Interpolator;

/** The values of one window insets animation: duration, type mask and its fraction. */
public abstract class y0_2 {

    public final int typeMask;
    public final Interpolator interpolator;
    public final long durationMillis;
    /**
     * Starts at 0 until d sets it.
     */
    public float fraction;

    public y0_2(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }

    /** The duration in milliseconds. */
    public long a() {
        return durationMillis;
    }

    /** The fraction through the interpolator; the plain fraction without one. */
    public float b() {
        // With no interpolator, 0.5 stays 0.5. With one, the raw fraction is mapped through
        // getInterpolation on every call.
        return interpolator != null ? interpolator.getInterpolation(fraction) : fraction;
    }

    /** The types of insets that animate. */
    public int c() {
        return typeMask;
    }

    /** Sets the fraction. */
    public void d(float fraction) {
        this.fraction = fraction;
    }
}
