/*
 * Adapts an l_2 to View.OnClickListener: whatever kind holds, onClick passes the clicked view to
 * target.f. The target is passed to P1.a_2.i before each call.
 */
package app.fileinfo;

import android.view.View;

import e4.l_2;

public final class ClickListenerAdapter implements View.OnClickListener {
   public final int kind;
   public final l_2 target;

   public ClickListenerAdapter(int kind, l_2 target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      l_2 target = this.target;
      if (kind != 0) {
         P1.a_2.i("$tmp0", target);
         target.f(view);
      } else {
         P1.a_2.i("$tmp0", target);
         target.f(view);
      }
   }
}
