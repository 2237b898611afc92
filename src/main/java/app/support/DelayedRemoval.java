/*
 * Debounces an action: each call to a() cancels any pending run of removeRunnable and schedules it
 * again one second later, so the action runs only once calls have stopped for that long.
 */
package app.support;

import M4.l0_2;

import android.os.Handler;

public final class DelayedRemoval implements e4.a_2 {
   public final Handler handler;
   public final long delayMillis;
   public final Object lock;
   public final l0_2 removeRunnable;

   public DelayedRemoval(Handler handler, M4.A_2 target) {
      super();
      this.handler = handler;
      this.delayMillis = 1000L;
      this.lock = new Object();
      this.removeRunnable = new l0_2(target, 1);
   }

   @Override
   public final Object a() {
      this.resetDelayedRunnable();
      return kotlin.Unit.INSTANCE;
   }

   public final void resetDelayedRunnable() {
      Object lock = this.lock;
      // The lock keeps the remove and the repost together; without it two threads could both
      // remove, then both post, leaving two pending runs.
      synchronized(lock) {
         this.handler.removeCallbacks(this.removeRunnable);
         this.handler.postDelayed(this.removeRunnable, this.delayMillis);
      }
   }
}
