package app.fileinfo;

import androidx.lifecycle.k0_2;

import me.zhanghai.android.files.file.FileItem;

public final class FilePropertiesViewModel extends k0_2 {
   public final FilePropertiesLoader loader;

   /**
    * Closing the loader also closes its path observer.
    */
   @Override
   public final void d() {
      this.loader.close();
   }

   /**
    * The file is handed to the loader, which publishes it as loaded instead of loading at once.
    */
   public FilePropertiesViewModel(FileItem file) {
      P1.a_2.i("file", file);
      super();
      this.loader = new FilePropertiesLoader(file);
   }
}
