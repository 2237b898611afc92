/*
 * Loads a file's properties, running the work on AsyncTask.THREAD_POOL_EXECUTOR. Each load first
 * publishes a LoadingValue that carries the previous result's value, so observers can keep the old
 * data while the background task chosen by mode runs. The constructors either seed a Success from
 * a known FileItem or call load at once, and in both cases they then create the observer.
 */
package app.fileinfo;

import android.os.AsyncTask;

import b.l_2;

import j3.r_2;

import me.zhanghai.android.files.file.FileItem;

import app.support.LoadingValue;
import app.support.ValueResult;

import states.Success;

public final class FilePropertiesLoader extends FileObserverLoader {
   public static final int DEFAULT_MODE;
   public int mode;

   public FilePropertiesLoader(FileItem file) {
      // Uses the item's own path, and because the item is non-null the value starts as
      // Success(file) with no initial load.
      this(file.path, file);
      P1.a_2.i("file", file);
   }

   @Override
   public final void load() {
      // mode only selects the task code given to l_2: 0 gives 22, 1 gives 23, 2 gives 25, and any
      // other value gives 28.
      switch (this.mode) {
         case 0: {
            ValueResult result = (ValueResult)this.getValue();
            Object value;
            // On the first load getValue returns null, so the LoadingValue carries null.
            if (result != null) {
               value = result.getValue();
            } else {
               value = null;
            }

            this.setValue(new LoadingValue(value));
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new l_2(22, this));
            return;
         }
         case 1: {
            ValueResult result = (ValueResult)this.getValue();
            Object value;
            if (result != null) {
               value = result.getValue();
            } else {
               value = null;
            }

            this.setValue(new LoadingValue(value));
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new l_2(23, this));
            return;
         }
         case 2: {
            ValueResult result = (ValueResult)this.getValue();
            Object value;
            if (result != null) {
               value = result.getValue();
            } else {
               value = null;
            }

            this.setValue(new LoadingValue(value));
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new l_2(25, this));
            return;
         }
         default: {
            ValueResult result = (ValueResult)this.getValue();
            Object value;
            if (result != null) {
               value = result.getValue();
            } else {
               value = null;
            }

            this.setValue(new LoadingValue(value));
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new l_2(28, this));
         }
      }
   }

   static {
      DEFAULT_MODE = 0;
   }

   public FilePropertiesLoader(r_2 path, int mode) {
      super(path);
      this.mode = mode;
      P1.a_2.i("path", path);
      // load runs before createObserver, so the first load is started before the path is watched.
      this.load();
      this.createObserver();
   }

   public FilePropertiesLoader(r_2 path, FileItem file) {
      super(path);
      // This constructor always uses mode 0.
      this.mode = 0;
      if (file != null) {
         this.setValue(new Success(file));
      } else {
         this.load();
      }

      this.createObserver();
   }
}
