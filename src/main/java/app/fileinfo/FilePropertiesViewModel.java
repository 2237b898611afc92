/*
 * A ViewModel that creates one FilePropertiesLoader for a file when it is built and closes that
 * loader in onCleared.
 */
package app.fileinfo;

import androidx.lifecycle.ViewModel;

import me.zhanghai.android.files.file.FileItem;

public final class FilePropertiesViewModel extends ViewModel {
   public final FilePropertiesLoader loader;

   @Override
   public final void onCleared() {
      this.loader.close();
   }

   public FilePropertiesViewModel(FileItem file) {
      super();
      P1.a_2.i("file", file);
      this.loader = new FilePropertiesLoader(file);
   }
}
