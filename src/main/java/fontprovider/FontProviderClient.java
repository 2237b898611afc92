/*
 * Callers query fonts by Uri, then call close once they are done with the client.
 */
package fontprovider;

import android.database.Cursor;
import android.net.Uri;

/** A client of a fonts content provider. */
public interface FontProviderClient {

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
