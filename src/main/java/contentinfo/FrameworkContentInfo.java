/*
 * Builds a platform InputContentInfo from a content Uri, its ClipDescription and a link Uri, on
 * API 25 and later.
 */
package contentinfo;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.RequiresApi;

/** Content sent through an input method, held by the platform's InputContentInfo (API 25). */
@RequiresApi(25)
public final class FrameworkContentInfo {

    public final InputContentInfo info;

    public FrameworkContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        // The info is created once in the constructor and exposed directly, not copied.
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
