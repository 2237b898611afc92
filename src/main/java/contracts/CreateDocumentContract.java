/*
 * Extends AndroidX CreateDocument by setting the intent type to the stored MIME type, and leaves
 * result parsing to the base class.
 */
package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Opens the document creator with a suggested file name and the given MIME type; the result is the
 * new document's Uri, or null.
 */
public final class CreateDocumentContract extends ActivityResultContracts.CreateDocument {

    public final String mimeType;
    public final int kind;

    public CreateDocumentContract(String mimeType, int kind) {
        this.mimeType = mimeType;
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, String fileName) {
        // setType overwrites the type that the base intent set, so the document creator is offered
        // mimeType.
        return super.createIntent(context, fileName).setType(mimeType);
    }
}
