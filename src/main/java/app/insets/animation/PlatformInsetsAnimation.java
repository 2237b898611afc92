package app.insets.animation;

import android.view.WindowInsetsAnimation;

import G.c_2;
import N.y0_2;
import androidx.appcompat.widget.B_2;

/**
 * Adapter whose getters read live values from the wrapped platform animation.
 */
public final class PlatformInsetsAnimation extends y0_2 {
   public final WindowInsetsAnimation animation;

   public PlatformInsetsAnimation(WindowInsetsAnimation animation) {
      // The base class gets zero values. The overridden getters below ignore them.
      super(0, null, 0L);
      this.animation = animation;
   }

   public static WindowInsetsAnimation.Bounds toPlatformBounds(B_2 bounds) {
      c_2 lowerBound = (c_2)bounds.d;
      // d becomes the lower bound and q the upper bound.
      return new WindowInsetsAnimation.Bounds(lowerBound.d(), ((c_2)bounds.q).d());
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
