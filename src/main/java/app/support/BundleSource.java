/*
 * Supplies an object chosen by a kind code. Kind 0 returns the held source cast to a Fragment;
 * other kinds return a Bundle from resolveBundle. That method reads a Fragment's arguments for
 * kind 1 and an Activity's intent extras otherwise, and throws when the Bundle is null.
 */
package app.support;

import android.app.Activity;
import android.os.Bundle;

public final class BundleSource implements e4.a_2 {
   public final int kind;
   public final Object source;

   public BundleSource(int kind, Object source) {
      super();
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object a() {
      // Kind 1 and the default both reach resolveBundle, which splits them again by the same kind
      // field.
      switch (this.kind) {
         case 0:
            return (androidx.fragment.app.Fragment)this.source;
         case 1:
            return this.resolveBundle();
         default:
            return this.resolveBundle();
      }
   }

   public final Bundle resolveBundle() {
      int kind = this.kind;
      Object source = this.source;
      switch (kind) {
         default:
            Activity activity = (Activity)source;
            Bundle extras = activity.getIntent().getExtras();
            // Throwing here, instead of returning null, makes a missing extras Bundle fail at the
            // point of lookup with the Activity named.
            if (extras == null) {
               throw new IllegalStateException("Activity " + activity + " has null intent extras");
            } else {
               return extras;
            }
         case 1:
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment)source;
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
               throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            } else {
               return arguments;
            }
      }
   }
}
