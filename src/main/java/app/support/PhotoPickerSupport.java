/*
 * Reports whether the system photo picker can be used: true on API 33 and above, on API 30 to 32
 * only when the lazily computed photoPickerAvailable flag is true, and false below API 30.
 */
package app.support;

import android.os.Build;

public abstract class PhotoPickerSupport {
   public static final kotlin.Lazy photoPickerAvailable = kotlin.LazyKt.lazy(new s5.p_2(5));

   public static final boolean isPhotoPickerAvailable(f4.e_2 receiver) {
      boolean available;
      if (Build.VERSION.SDK_INT >= 33) {
         available = true;
      } else {
         if (Build.VERSION.SDK_INT >= 30) {
            // The lazy flag is computed at most once, on the first call that reaches this branch.
            if ((Boolean)photoPickerAvailable.getValue()) {
               available = true;
            } else {
               available = false;
            }
         } else {
            available = false;
         }
      }

      return available;
   }
}
