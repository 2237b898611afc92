/*
 * Shared helpers that let the tool tests feed files to activities without a real picker. document
 * serves a temporary file through the Documents provider and Robolectric's content resolver.
 * answer hands that Uri to the activity's pending picker or creator request, and enterPath fills
 * in and confirms the path dialog. idle and idleUntil run the paused main looper, so posted work
 * and the results of background work are delivered before the assertions.
 */
package me.zhanghai.android.files.tools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the tool tests share: a document provider, the picker's answer, the path dialog, waiting. */
final class ToolTestSupport {

    /**
     * The authority under which Documents is registered and which every Uri from document uses.
     */
    static final String AUTHORITY = "me.zhanghai.android.files.tools.test";

    /** Serves the files of one folder as documents, with their name and size, like a picker's provider. */
    public static final class Documents extends ContentProvider {

        /**
         * Set by document before each registration; it is static, so every Uri resolves against
         * the folder of the most recent document call.
         */
        static File folder;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The Uri's last segment is the file name. The cursor has one row with its name and
            // length, and a missing file reports length 0, as File.length gives.
            File file = new File(folder, uri.getLastPathSegment());
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    private ToolTestSupport() {
    }

    /** The content Uri of the file as a document; its input stream reads the file. A missing file has none. */
    static Uri document(File file) {
        Documents.folder = file.getParentFile();
        // Registers a provider for the authority on each call; the folder must be set first
        // because queries read it.
        Robolectric.setupContentProvider(Documents.class, AUTHORITY);
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + file.getName());
        if (file.exists()) {
            // The resolver's input stream for the Uri opens the file afresh on each request, so
            // the activity reads the current bytes.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(file);
                } catch (IOException e) {
                    // The supplier cannot throw a checked exception, so FileNotFoundException is
                    // wrapped.
                    throw new UncheckedIOException(e);
                }
            });
        }
        return uri;
    }

    /** Answers the activity's pending picker or creator with the Uri; returns the request. */
    static Intent answer(Activity activity, Uri uri) {
        // Takes the next started-for-result intent, so each call uses up one request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Delivering the result against the request's own intent lets Robolectric match it to the
        // request code the activity used.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return request.intent;
    }

    /** Types into the path dialog on screen (an EditText in a frame) and presses OK. */
    static void enterPath(String path) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // custom is the AlertDialog frame that holds the custom view; the EditText is the first
        // child of its first child, so this follows the layout the activities build for the path
        // dialog.
        ViewGroup frame = dialog.findViewById(androidx.appcompat.R.id.custom);
        ((EditText) ((ViewGroup) frame.getChildAt(0)).getChildAt(0)).setText(path);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String clipboard(Activity activity) {
        // Reads the first item of the primary clip as text.
        return activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0)
                .getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the background work run until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Checks before each round and gives up after 500 rounds of 10 ms, about five seconds; the
        // final idle and assert report a timeout as an assertion failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
