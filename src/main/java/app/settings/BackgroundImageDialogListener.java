/*
 * Handles a choice in the background image dialog. Choosing the entry whose text equals the remove
 * label writes an empty string to the background image setting, frees the cached bitmap and
 * notifies the preference. Any other entry opens an image picker, through the preference's
 * launcher when it has one, or else as a plain document-open intent. Exceptions from starting
 * either picker are printed and swallowed, so they do not leave onClick.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResultLauncher;

import check.Checks;
import me.zhanghai.android.files.file.MimeType;
import me.zhanghai.android.files.settings.BackgroundImagePreference;
import shared.UiUtils;

public final class BackgroundImageDialogListener implements DialogInterface.OnClickListener {
    public final String[] entries;
    public final String removeEntry;
    public final BackgroundImagePreference preference;

    public BackgroundImageDialogListener(String[] entries, String removeEntry, BackgroundImagePreference preference) {
        this.entries = entries;
        this.removeEntry = removeEntry;
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String[] entries = this.entries;
        Checks.checkParameterNotNull("$entries", entries);
        String removeEntry = this.removeEntry;
        Checks.checkParameterNotNull("$remove", removeEntry);
        BackgroundImagePreference preference = this.preference;
        Checks.checkParameterNotNull("this$0", preference);
        // Entries are compared by their text at position which, not by index, so the remove entry
        // can sit anywhere in the array.
        if (Checks.areEqual(entries[which], removeEntry)) {
            AppSettings.BACKGROUND_IMAGE.putValue("");
            Bitmap bitmap = UiUtils.backgroundBitmap;
            if (bitmap != null) {
                // The bitmap is recycled before both shared references are cleared, so no shared
                // field still points at a recycled bitmap.
                bitmap.recycle();
            }
            UiUtils.backgroundBitmap = null;
            UiUtils.backgroundSource = null;
            preference.notifyChanged();
            return;
        }
        ActivityResultLauncher launcher = preference.imageLauncher;
        if (launcher == null) {
            // Fallback when the preference has no launcher: an OPEN_DOCUMENT request for any
            // openable image, started through the preference's context.
            Intent intentAddFlags = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("image/*").addFlags(1);
            Checks.checkExpressionNotNull("addFlags(...)", intentAddFlags);
            try {
                preference.getContext().startActivity(intentAddFlags);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String mimeType = MimeType.IMAGE_ANY;
                launcher.launch(Checks.wrapSingle(new MimeType(mimeType)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
