/*
 * Drives the file-list fragments and their dialogs from Robolectric tests. host attaches a
 * fragment to a fresh activity, write and read move UTF-8 text into and out of real files, and
 * dialog, clickButton and clickItem act on the latest shown AlertDialog. Every helper that touches
 * the UI runs the paused main looper with idle afterwards, so handlers posted by a click run
 * before the test continues. await adds polling with sleeps for work that finishes on other
 * threads.
 */
package me.zhanghai.android.files.filelist;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import j3.r_2;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Hosts the file manager's fragments and drives their dialogs in the file-manager tests. */
public final class FileTestSupport {

    private FileTestSupport() {
    }

    public static AppCompatActivity host(Fragment fragment) {
        // setup() takes the activity through create, start and resume; commitNow then adds the
        // fragment synchronously into the content frame, so its views exist when host returns.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .commitNow();
        return activity;
    }

    public static r_2 path(File file) {
        // Wraps the file's java.nio path in an r_2, which newInstance and FileItem.load take here.
        return new r_2(file.toPath());
    }

    public static File write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static AlertDialog dialog() {
        // Runs the looper first so that a dialog whose show was posted is on screen, then fails
        // unless the latest dialog is an AlertDialog that is still showing.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            fail("no dialog shown");
        }
        return (AlertDialog) dialog;
    }

    public static void clickButton(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    public static void clickItem(int position) {
        // The list item is clicked with no view, and the position also serves as its id.
        dialog().getListView().performItemClick(null, position, position);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on other threads, running the main looper meanwhile. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds with a 20 ms sleep, about five seconds; the looper runs before every
        // check so that main-thread callbacks of the background work can make the condition true.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
