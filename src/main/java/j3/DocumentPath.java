/*
 * Wraps a picked document's content Uri as a path of its own file system. U returns FILE_SYSTEM,
 * whose provider PROVIDER opens the Uri through the ContentResolver and reads its size column, so
 * j3.o_2.i sends reads and size queries for these paths here. The shared query helper fetches one
 * OpenableColumns value, either the name or the size.
 */
package j3;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;

import me.zhanghai.android.files.app.FilesApplication;

/**
 * A document that the picker handed back, by its content Uri. It is read through the
 * ContentResolver; its name and size come from the provider's OpenableColumns.
 */
public class DocumentPath extends r_2 {

    public final Uri uri;

    public DocumentPath(Uri uri) {
        // The base path is null, since the document is known only by its Uri.
        super(null);
        this.uri = uri;
    }

    /** The display name, or the Uri's last segment. */
    @Override
    public r_2 o() {
        String name = (String) query(uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // The name becomes a path of the default file system, not a DocumentPath.
        return name != null ? new r_2(Paths.get(name)) : null;
    }

    @Override
    public h_2 U() {
        return FILE_SYSTEM;
    }

    @Override
    public boolean equals(Object other) {
        // Two documents are equal when their Uris are equal; the inherited path is not compared.
        return other instanceof DocumentPath && uri.equals(((DocumentPath) other).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri.toString();
    }

    private static ContentResolver resolver() {
        return FilesApplication.instance.getContentResolver();
    }

    /** A column of the document's row, or null when the provider has none. */
    private static Object query(Uri uri, String column) {
        try (Cursor cursor = resolver().query(uri, new String[] {column}, null, null, null)) {
            // A null cursor, an empty result and a missing column all give index -1, so the method
            // returns null.
            int index = cursor != null && cursor.moveToFirst() ? cursor.getColumnIndex(column) : -1;
            if (index < 0 || cursor.isNull(index)) {
                return null;
            }
            // Integer columns come back as Long and all others as String, which the size method
            // relies on.
            return cursor.getType(index) == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(index)
                    : cursor.getString(index);
        }
    }

    /** The provider of documents: reads them and tells their size. */
    static final FileSystemProvider PROVIDER = new FileSystemProvider() {
        @Override
        public InputStream t(r_2 path, q_2[] options) {
            try {
                InputStream stream = resolver().openInputStream(((DocumentPath) path).uri);
                // openInputStream can return null; that case is turned into FileNotFoundException,
                // the same as a missing document.
                if (stream == null) {
                    throw new FileNotFoundException(path.toString());
                }
                return stream;
            } catch (FileNotFoundException e) {
                throw A9.k_2.<RuntimeException>sneaky(e);
            }
        }

        @Override
        public long size(r_2 path) {
            Object size = query(((DocumentPath) path).uri, OpenableColumns.SIZE);
            if (!(size instanceof Long)) {
                // A size stored as text, or no size at all, fails here as an IOException instead
                // of being reported as some length.
                throw A9.k_2.<RuntimeException>sneaky(new IOException("Unknown size: " + path));
            }
            return (Long) size;
        }
    };

    /** The file system of documents. */
    static final h_2 FILE_SYSTEM = new h_2() {
        @Override
        public FileSystemProvider m() {
            return PROVIDER;
        }
    };
}
