/*
 * Builds an ACTION_OPEN_DOCUMENT intent from the toString of each list element, and wraps a
 * returned Uri as a j3.DocumentPath returned as j3.r_2.
 */
package contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.List;

/**
 * Opens the document picker for a list of MIME types (MimeType objects or strings). The result is
 * the picked document as a path read through the ContentResolver, or null when nothing was picked.
 */
public final class PickVisualMediaContract extends ActivityResultContract<List<?>, j3.r_2> {

    public final int kind;

    public PickVisualMediaContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, List<?> mimeTypes) {
        String[] types = new String[mimeTypes.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = mimeTypes.get(i).toString();
        }
        return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(types.length == 1 ? types[0] : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types);
    }

    @Override
    public j3.r_2 parseResult(int resultCode, Intent intent) {
        // The result is null on a non-OK code, a missing intent or an intent without data;
        // otherwise the data Uri is wrapped.
        Uri uri = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;
        return uri != null ? new j3.DocumentPath(uri) : null;
    }
}
