/*
 * Platform inset-animation callback that keeps one view, viewState.b, visually in place while
 * insets animate. onPrepare records the view's screen y in viewState.c. onStart measures y again,
 * stores c minus y in viewState.d and translates the view by it. onProgress copies each
 * animation's fraction into its holder and passes the insets and holder list to viewState.a. onEnd
 * clears the translation and drops the holder.
 */
package app.insets.animation;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat;
import androidx.core.view.WindowInsetsCompat;
import f1.e_2;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
   public final e_2 viewState;
   /**
    * Maps each platform animation to its holder from the first callback that sees it until onEnd
    * removes it.
    */
   public final HashMap animationMap = new HashMap();
   public ArrayList animationsList;
   public List unmodifiableAnimations;

   public InsetsAnimationCallback(e_2 viewState) {
      super(0);
      this.viewState = viewState;
   }

   public final InsetsAnimationHolder getOrCreateAnimation(WindowInsetsAnimation animation) {
      InsetsAnimationHolder holder = (InsetsAnimationHolder)this.animationMap.get(animation);
      if (holder == null) {
         // A new holder starts with mask 0, no interpolator and duration 0. On API 30 and higher
         // its impl is replaced by a wrapper around the real animation, so reads and fraction
         // updates reach that animation.
         holder = new InsetsAnimationHolder(0, null, 0L);
         if (Build.VERSION.SDK_INT >= 30) {
            holder.impl = new PlatformInsetsAnimation(animation);
         }

         this.animationMap.put(animation, holder);
      }

      return holder;
   }

   @Override
   public final void onEnd(WindowInsetsAnimation animation) {
      e_2 state = this.viewState;
      // Called only so that a holder is registered if this animation was never seen; the entry is
      // removed right after.
      this.getOrCreateAnimation(animation);
      state.b.setTranslationY(0.0F);
      this.animationMap.remove(animation);
   }

   @Override
   public final void onPrepare(WindowInsetsAnimation animation) {
      e_2 state = this.viewState;
      this.getOrCreateAnimation(animation);
      View target = state.b;
      int[] location = state.e;
      target.getLocationOnScreen(location);
      state.c = location[1];
   }

   @Override
   public final WindowInsets onProgress(WindowInsets insets, List animations) {
      ArrayList list = this.animationsList;
      if (list == null) {
         // The list and its unmodifiable view are created once and reused. Later calls clear and
         // refill the list, so the view handed to state.a changes contents on the next onProgress.
         this.animationsList = new ArrayList(animations.size());
         this.unmodifiableAnimations = Collections.unmodifiableList(this.animationsList);
      } else {
         list.clear();
      }

      // Iterates from last to first, so the holder list is in reverse platform order: for
      // animations [A, B] it holds [holder of B, holder of A].
      for(int i = animations.size() - 1; i >= 0; --i) {
         WindowInsetsAnimation animation = (WindowInsetsAnimation)animations.get(i);
         InsetsAnimationHolder holder = this.getOrCreateAnimation(animation);
         float fraction = animation.getFraction();
         holder.impl.d(fraction);
         this.animationsList.add(holder);
      }

      e_2 state = this.viewState;
      WindowInsetsCompat compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, null);
      state.a(compatInsets, this.unmodifiableAnimations);
      return compatInsets.toWindowInsets();
   }

   @Override
   public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
      e_2 state = this.viewState;
      this.getOrCreateAnimation(animation);
      BoundsCompat compatBounds = BoundsCompat.toBoundsCompat(bounds);
      View target = state.b;
      int[] location = state.e;
      target.getLocationOnScreen(location);
      int y = location[1];
      // Example: prepared at y 800 and started at y 500 gives d 300, and a translationY of 300
      // draws the view back at 800.
      state.d = state.c - y;
      target.setTranslationY((float)state.d);
      // The bounds are returned unchanged after a round trip through the compat type.
      return PlatformInsetsAnimation.toPlatformBounds(compatBounds);
   }
}
