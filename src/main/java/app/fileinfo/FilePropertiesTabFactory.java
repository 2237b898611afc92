/*
 * A factory keyed by tabIndex that implements a_2.a(). Indices 0 to 4 each build one tab fragment
 * for the dialog's file. Index 5 returns another factory with index 6, and any other index builds
 * a FilePropertiesViewModel for the file.
 */
package app.fileinfo;

import e4.a_2;

import kotlin.jvm.internal.Reflection;

import me.zhanghai.android.files.fileproperties.FilePropertiesDialogFragment;
import me.zhanghai.android.files.fileproperties.apk.FilePropertiesApkTabFragment;
import me.zhanghai.android.files.fileproperties.audio.FilePropertiesAudioTabFragment;
import me.zhanghai.android.files.fileproperties.checksum.FilePropertiesChecksumTabFragment;
import me.zhanghai.android.files.fileproperties.image.FilePropertiesImageTabFragment;
import me.zhanghai.android.files.fileproperties.video.FilePropertiesVideoTabFragment;

import util.FragmentExtensions;

public final class FilePropertiesTabFactory implements a_2 {
   public final int tabIndex;
   public final FilePropertiesDialogFragment dialog;

   @Override
   public final Object a() {
      int tabIndex = this.tabIndex;
      FilePropertiesDialogFragment dialog = this.dialog;
      // Every fragment case reads the file from dialog.getArgs(), so the dialog's arguments must
      // already be set when a() runs.
      switch (tabIndex) {
         case 0: {
            P1.a_2.i("this$0", dialog);
            FilePropertiesImageTabFragment fragment = new FilePropertiesImageTabFragment();
            // The image tab is the only one that also gets the MIME type; the other tabs get just
            // the path. Arguments are attached through FragmentExtensions.putArgs together with
            // the Kotlin class of the Args type.
            FragmentExtensions.putArgs(fragment, new FilePropertiesImageTabFragment.Args(dialog.getArgs().file.path, dialog.getArgs().file.mimeType), Reflection.getOrCreateKotlinClass(FilePropertiesImageTabFragment.Args.class));
            return fragment;
         }
         case 1: {
            P1.a_2.i("this$0", dialog);
            FilePropertiesAudioTabFragment fragment = new FilePropertiesAudioTabFragment();
            FragmentExtensions.putArgs(fragment, new FilePropertiesAudioTabFragment.Args(dialog.getArgs().file.path), Reflection.getOrCreateKotlinClass(FilePropertiesAudioTabFragment.Args.class));
            return fragment;
         }
         case 2: {
            P1.a_2.i("this$0", dialog);
            FilePropertiesVideoTabFragment fragment = new FilePropertiesVideoTabFragment();
            FragmentExtensions.putArgs(fragment, new FilePropertiesVideoTabFragment.Args(dialog.getArgs().file.path), Reflection.getOrCreateKotlinClass(FilePropertiesVideoTabFragment.Args.class));
            return fragment;
         }
         case 3: {
            P1.a_2.i("this$0", dialog);
            FilePropertiesApkTabFragment fragment = new FilePropertiesApkTabFragment();
            FragmentExtensions.putArgs(fragment, new FilePropertiesApkTabFragment.Args(dialog.getArgs().file.path), Reflection.getOrCreateKotlinClass(FilePropertiesApkTabFragment.Args.class));
            return fragment;
         }
         case 4: {
            P1.a_2.i("this$0", dialog);
            FilePropertiesChecksumTabFragment fragment = new FilePropertiesChecksumTabFragment();
            FragmentExtensions.putArgs(fragment, new FilePropertiesChecksumTabFragment.Args(dialog.getArgs().file.path), Reflection.getOrCreateKotlinClass(FilePropertiesChecksumTabFragment.Args.class));
            return fragment;
         }
         // Calling a() on the returned factory takes the default branch, since 6 matches no case.
         case 5:
            P1.a_2.i("this$0", dialog);
            // a factory that builds the view model
            return new FilePropertiesTabFactory(dialog, 6);
         // Covers 6 and any other unmatched index, for example -1 or 7.
         default:
            P1.a_2.i("this$0", dialog);
            return new FilePropertiesViewModel(dialog.getArgs().file);
      }
   }

   /**
    * Parameter order differs from field order: the dialog comes first, then tabIndex.
    */
   public FilePropertiesTabFactory(FilePropertiesDialogFragment dialog, int tabIndex) {
      this.tabIndex = tabIndex;
      this.dialog = dialog;
   }
}
