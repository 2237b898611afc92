/*
 * Holds the same three values as the platform InputContentInfo as plain fields, for API levels
 * where that class does not exist.
 */
package contentinfocompat;

import android.content.ClipDescription;
import android.net.Uri;

/** Content sent through an input method, before API 25. */
public final class LegacyContentInfo {

    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    /**
     * Values are stored as passed, with no checks.
     */
    public LegacyContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
