package interpolation;

import android.animation.TimeInterpolator;

/** The interpolator of the stretch shown when a scroll runs past its end. */
public interface ExitStretchInterpolator extends TimeInterpolator {
}
