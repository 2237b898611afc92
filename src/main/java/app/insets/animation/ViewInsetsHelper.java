/*
 * The y0_2 implementation that InsetsAnimationHolder uses below API 30, plus static helpers that
 * walk a view tree and drive the e_2 state kept in each view's tag. The offset logic matches
 * InsetsAnimationCallback: record the screen y into c, later set d to c minus the current y, and
 * translate by d. Three walkers stop descending at the first view that has state;
 * setInsetsRecursive keeps going into its children.
 */
package app.insets.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.List;

import N.u0;
import N.y0_2;
import androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import f1.e_2;

import me.zhanghai.android.files.R;

public final class ViewInsetsHelper extends y0_2 {
   public static final PathInterpolator overshootInterpolator;
   public static final FastOutLinearInInterpolator sharedHelper;
   public static final DecelerateInterpolator decelerateInterpolator;

   public ViewInsetsHelper(int typeMask, Interpolator interpolator, long durationMillis) {
      super(typeMask, interpolator, durationMillis);
   }

   /**
    * Zeroes the translationY of the first tagged view on each branch; views below a tagged view
    * are not visited.
    */
   public static void resetTranslation(View view) {
      e_2 state = getAnimationState(view);
      if (state != null) {
         state.b.setTranslationY(0.0F);
      } else if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;

         for(int i = 0; i < group.getChildCount(); ++i) {
            resetTranslation(group.getChildAt(i));
         }
      }

   }

   /**
    * located means a screen position was already recorded higher in the tree. Once it is true,
    * descendant states still get the insets but keep their old c.
    */
   public static void setInsetsRecursive(View view, WindowInsets insets, boolean located) {
      e_2 state = getAnimationState(view);
      if (state != null) {
         state.a = insets;
         if (!located) {
            View target = state.b;
            int[] location = state.e;
            target.getLocationOnScreen(location);
            state.c = location[1];
            located = true;
         }
      }

      // Unlike the other walkers, this one visits children even when the view itself carries
      // state.
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;

         for(int i = 0; i < group.getChildCount(); ++i) {
            setInsetsRecursive(group.getChildAt(i), insets, located);
         }
      }

   }

   public static void dispatchProgress(View view, WindowInsetsCompat insets, List animations) {
      e_2 state = getAnimationState(view);
      if (state != null) {
         state.a(insets, animations);
      } else if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;

         for(int i = 0; i < group.getChildCount(); ++i) {
            dispatchProgress(group.getChildAt(i), insets, animations);
         }
      }

   }

   public static void applyAnimationOffset(View view, BoundsCompat bounds) {
      e_2 state = getAnimationState(view);
      if (state != null) {
         View target = state.b;
         int[] location = state.e;
         target.getLocationOnScreen(location);
         int y = location[1];
         state.d = state.c - y;
         target.setTranslationY((float)state.d);
      } else if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;

         for(int i = 0; i < group.getChildCount(); ++i) {
            applyAnimationOffset(group.getChildAt(i), bounds);
         }
      }

   }

   public static WindowInsets dispatchApplyInsets(View view, WindowInsets insets) {
      // A view tagged with tag_on_apply_window_listener gets the insets back untouched instead of
      // running its own onApplyWindowInsets.
      return view.getTag(R.id.tag_on_apply_window_listener) != null ? insets : view.onApplyWindowInsets(insets);
   }

   public static e_2 getAnimationState(View view) {
      Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
      // Returns null when the tag is missing or is not a u0, which makes the walkers recurse into
      // the view's children.
      return tag instanceof u0 ? ((u0)tag).a : null;
   }

   static {
      // A control-point y of 1.1 lets the curve rise slightly above 1; it reaches about 1.0016 at
      // parameter 0.8 before ending at 1.
      overshootInterpolator = new PathInterpolator(0.0F, 1.1F, 0.0F, 1.0F);
      sharedHelper = new FastOutLinearInInterpolator();
      decelerateInterpolator = new DecelerateInterpolator();
   }
}
