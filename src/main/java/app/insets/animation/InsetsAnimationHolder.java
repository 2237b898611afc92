/*
 * Picks the animation implementation by platform level. On API 30 and higher, impl wraps a new
 * platform animation obtained from k_2.j; below that, impl is a ViewInsetsHelper holding the same
 * mask, interpolator and duration.
 */
package app.insets.animation;

import android.os.Build;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import H4.k_2;
import N.y0_2;

public final class InsetsAnimationHolder {
   public y0_2 impl;

   public InsetsAnimationHolder(int typeMask, Interpolator interpolator, long durationMillis) {
      if (Build.VERSION.SDK_INT >= 30) {
         WindowInsetsAnimation animation = k_2.j(typeMask, interpolator, durationMillis);
         this.impl = new PlatformInsetsAnimation(animation);
      } else {
         this.impl = new ViewInsetsHelper(typeMask, interpolator, durationMillis);
      }

   }
}
