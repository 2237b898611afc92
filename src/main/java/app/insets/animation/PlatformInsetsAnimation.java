/*
 * Adapts a platform WindowInsetsAnimation to the y0_2 base class. a, b and c read its duration,
 * interpolated fraction and type mask, and d sets its fraction. The superclass gets zero or null
 * values because these reads go to the wrapped animation. toPlatformBounds converts compat bounds
 * to platform bounds.
 */
package app.insets.animation;

import android.view.WindowInsetsAnimation;

import N.y0_2;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat;

public final class PlatformInsetsAnimation extends y0_2 {
   public final WindowInsetsAnimation animation;

   public PlatformInsetsAnimation(WindowInsetsAnimation animation) {
      super(0, null, 0L);
      this.animation = animation;
   }

   public static WindowInsetsAnimation.Bounds toPlatformBounds(BoundsCompat bounds) {
      Insets lowerBound = bounds.getLowerBound();
      return new WindowInsetsAnimation.Bounds(lowerBound.toPlatformInsets(), bounds.getUpperBound().toPlatformInsets());
   }

   @Override
   public final long a() {
      return this.animation.getDurationMillis();
   }

   @Override
   public final float b() {
      return this.animation.getInterpolatedFraction();
   }

   @Override
   public final int c() {
      return this.animation.getTypeMask();
   }

   @Override
   public final void d(float fraction) {
      this.animation.setFraction(fraction);
   }
}
