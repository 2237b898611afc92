/*
 * run does its file work on the calling thread and reaches UiUtils and the preference only through
 * runOnUiThread. The setting and the shared bitmap change only after the copy decodes and is
 * renamed over the stored file; every failure deletes the copy and shows a toast instead.
 */
package task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.settings.AppSettings;
import document.PickedDocument;
import me.zhanghai.android.files.R;
import me.zhanghai.android.files.settings.BackgroundImagePreference;
import shared.UiUtils;

/**
 * Imports a picked background image (kind 5, the only one): copies it into app storage, decodes it,
 * stores the copy's path in its setting and shows it in the preference.
 */
public final class IndexedRunnable implements Runnable {

    public static final String BACKGROUND_IMAGE_FILE = "background_image";

    public final BackgroundImagePreference preference;
    public final PickedDocument document;
    public final AppCompatActivity activity;
    public final int kind;

    public IndexedRunnable(BackgroundImagePreference preference, PickedDocument document,
            AppCompatActivity activity, int kind) {
        this.preference = preference;
        this.document = document;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        File file = new File(activity.getFilesDir(), BACKGROUND_IMAGE_FILE);
        // The pick is copied beside the stored image, which it replaces only once it decodes.
        File copy = new File(activity.getFilesDir(), BACKGROUND_IMAGE_FILE + ".new");
        // Both streams are closed before the catch or the decode runs, so a partial copy can be
        // deleted and decode reads the whole file.
        try (InputStream input = activity.getContentResolver().openInputStream(document.getUri());
             OutputStream output = new FileOutputStream(copy)) {
            // A null stream becomes an IOException, which reaches the same cleanup as a failed
            // read.
            if (input == null) {
                throw new IOException(document.getUri().toString());
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) >= 0) {
                output.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            copy.delete();
            fail();
            return;
        }
        Bitmap bitmap = decode(copy);
        // A null bitmap means the bytes did not decode; either failure discards the copy and
        // leaves the setting alone.
        if (bitmap == null || !copy.renameTo(file)) {
            copy.delete();
            fail();
            return;
        }
        AppSettings.BACKGROUND_IMAGE.putValue(file.getPath());
        activity.runOnUiThread(() -> {
            Bitmap oldBitmap = UiUtils.backgroundBitmap;
            // The new bitmap is published before the old one is recycled, and the identity check
            // keeps a bitmap that is still in the field from being recycled.
            UiUtils.backgroundBitmap = bitmap;
            UiUtils.backgroundSource = file.getPath();
            if (oldBitmap != null && oldBitmap != bitmap) {
                oldBitmap.recycle();
            }
            // Runs last, so the preference redraws from the updated fields.
            preference.notifyChanged();
        });
    }

    private static Bitmap decode(File file) {
        try (InputStream input = new FileInputStream(file)) {
            // decodeStream returns null rather than throwing for data it cannot decode.
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }

    private void fail() {
        // Toasts go through runOnUiThread because run may be on a worker thread.
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.background_image_failed,
                Toast.LENGTH_SHORT).show());
    }
}
