/*
 * Base loader that loads data for one path and watches that path through a PathObserver.
 * Subclasses implement load. createObserver must run before close, since close throws when no
 * observer was ever set.
 */
package app.fileinfo;

import M4.L_2;

import j3.r_2;

import observer.PathObserver;

import support.LoaderBase;

public abstract class FileObserverLoader extends LoaderBase {
   public static final int MODE_DEFAULT = 0;
   public final r_2 path;
   public PathObserver observer;
   public volatile boolean reloadPending;

   @Override
   public void close() {
      PathObserver observer = this.observer;
      if (observer != null) {
         observer.close();
      } else {
         // Reached only if createObserver was never called.
         P1.a_2.d0("observer");
         throw null;
      }
   }

   public abstract void load();

   /**
    * On becoming active, reloads at most once and only when flagged. The flag is cleared after load()
    * returns.
    */
   @Override
   public final void onActive() {
      if (this.reloadPending) {
         this.load();
         this.reloadPending = false;
      }
   }

   public final void createObserver() {
      L_2 listener = new L_2(1, this);
      this.observer = new PathObserver(this.path, listener);
   }

   public FileObserverLoader(r_2 path) {
      super();
      P1.a_2.i("path", path);
      this.path = path;
   }
}
