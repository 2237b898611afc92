/*
 * Shows dialogs in an activity hosted by a test fragment and checks what each button or list item
 * actually does to files, settings, started intents and the hosting screen. Hosting, clicking,
 * idling, waiting and file helpers come from FileTestSupport through a static import; png and mode
 * are local. Clicks go to the latest dialog, so each dialog is shown and answered before the next
 * one.
 */
package me.zhanghai.android.files.filelist;

import static me.zhanghai.android.files.filelist.FileTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;
import java.util.Collections;

import app.settings.AppSettings;
import editor.ConfirmReloadDialogFragment;
import me.zhanghai.android.files.fileaction.ArchivePasswordDialogFragment;
import me.zhanghai.android.files.file.FileItem;
import me.zhanghai.android.files.fileproperties.permission.SetModeDialogFragment;
import me.zhanghai.android.files.storage.AddStorageDialogFragment;
import me.zhanghai.android.files.storage.EditExternalStorageShortcutDialogFragment;
import me.zhanghai.android.files.storage.Storage;
import me.zhanghai.android.files.viewer.image.ImageViewerFragment;
import me.zhanghai.android.files.viewer.text.TextEditorFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DialogActionListenerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void fileDialogsRunTheirActions() throws Exception {
        File file = write(temp.newFile("a.txt"), "a");
        AppCompatActivity activity = host(new Fragment());
        ArchivePasswordDialogFragment password = new ArchivePasswordDialogFragment();
        password.show(activity.getSupportFragmentManager(), null);
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        // The negative button removes the password dialog's fragment from the manager.
        assertFalse(password.isAdded());

        OpenFileAsDialogFragment.Companion.newInstance(path(file)).show(activity.getSupportFragmentManager(), null);
        clickItem(0);
        // The started intent carries the real view intent in EXTRA_INTENT: text/plain, a content
        // URI, and the file's path as an extra.
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals(file.getPath(), view.getStringExtra(util.FragmentExtensions.EXTRA_PATH));

        new AddStorageDialogFragment().show(activity.getSupportFragmentManager(), null);
        clickItem(0);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivity().getAction());

        Storage storage = new Storage(1, null, temp.getRoot().getPath());
        // The edited storage is listed twice around another one; the neutral button removes both
        // copies and leaves only storage 2.
        AppSettings.STORAGES.putValue(Arrays.asList(storage, new Storage(2, "b", "/b"), storage));
        EditExternalStorageShortcutDialogFragment.Companion.newInstance(storage)
                .show(activity.getSupportFragmentManager(), null);
        clickButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Collections.singletonList(new Storage(2, "b", "/b")), AppSettings.STORAGES.getValue());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageViewerDeletesTheShownImageAfterAsking() throws Exception {
        // Widths 3 and 5 tell the pictures apart; index 1 opens the second one.
        File first = png(temp.newFile("1.png"), 3);
        File second = png(temp.newFile("2.png"), 5);
        ImageViewerFragment fragment = ImageViewerFragment.Companion.newInstance(
                Arrays.asList(path(first), path(second)), 1);
        AppCompatActivity activity = host(fragment);
        idle();
        // The pager's first child is its inner RecyclerView, whose holder at position 1 holds the
        // shown image.
        RecyclerView pages = (RecyclerView) fragment.getBinding().getViewPager().getChildAt(0);
        ImageView shown = (ImageView) pages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(5, shown.getDrawable().getIntrinsicWidth());

        fragment.confirmDelete();
        clickButton(DialogInterface.BUTTON_POSITIVE);

        // Confirming deletes the shown file, drops its path, and the title moves to the one image
        // left, "1.png (1/1)".
        assertFalse(second.exists());
        assertEquals(Collections.singletonList(path(first)), fragment.getPaths());
        assertEquals("1.png (1/1)", activity.getTitle().toString());
    }

    @Test
    public void textEditorReloadsOrClosesAfterAsking() throws Exception {
        File file = write(temp.newFile("a.txt"), "saved");
        TextEditorFragment fragment = TextEditorFragment.Companion.newInstance(path(file));
        AppCompatActivity activity = host(fragment);
        fragment.getEditText().setText("changed");

        new ConfirmReloadDialogFragment().show(fragment.getChildFragmentManager(), null);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the reload throws away the edit and reads "saved" from the file again.
        assertEquals("saved", fragment.getEditText().getText().toString());

        fragment.getEditText().setText("changed");
        // Closing with unsaved text asks first, so the activity finishes only after the positive
        // button, and the file still holds "saved".
        fragment.close();
        assertFalse(activity.isFinishing());
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals("saved", read(file));
    }

    /** A mode that the file already had is not set again, unless the change is recursive. */
    @Test
    public void setModeSkipsAnUnchangedModeUnlessRecursive() throws Exception {
        File file = temp.newFile("a.sh");
        Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("rw-r--r--"));
        SetModeDialogFragment fragment = SetModeDialogFragment.Companion.newInstance(FileItem.load(path(file)));
        AppCompatActivity activity = host(new Fragment());
        fragment.show(activity.getSupportFragmentManager(), null);
        idle();
        // Changed behind the dialog's back: only a job that runs puts the dialog's mode back.
        Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("rw-------"));

        clickButton(DialogInterface.BUTTON_POSITIVE);
        // No change is expected, so there is nothing to wait for and a fixed pause is used
        // instead; the mode stays rw------- because the dialog's rw-r--r-- equals what it loaded
        // and is not applied.
        Thread.sleep(200);
        assertEquals("rw-------", mode(file));

        fragment.show(activity.getSupportFragmentManager(), null);
        idle();
        // With recursive checked the job runs even though the mode is unchanged, and it puts
        // rw-r--r-- back.
        fragment.binding.getRecursiveCheck().setChecked(true);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        await(() -> "rw-r--r--".equals(mode(file)));
    }

    /**
     * Writes a PNG that is 2 pixels high, so its intrinsic width identifies it.
     */
    private static File png(File file, int width) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String mode(File file) {
        try {
            return PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath()));
        } catch (IOException e) {
            // Turns the checked IOException into an AssertionError so that mode can be called
            // inside the await lambda.
            throw new AssertionError(e);
        }
    }
}
