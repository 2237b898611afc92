/*
 * Drives the real SettingsActivity under Robolectric through preference clicks and dialog buttons.
 * Four areas are covered: bookmark and storage lists edited in dialogs, the hidden foreground on a
 * bound bookmark row, a picked background image stored in the files directory, and a list
 * preference choice. The open helper builds one activity per test. The dialog, clickButton,
 * clickItem, idle, await and path helpers come from FileTestSupport.
 */
package app.settings;

import static me.zhanghai.android.files.filelist.FileTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;

import j3.r_2;
import me.zhanghai.android.files.navigation.BookmarkDirectory;
import me.zhanghai.android.files.settings.SettingsActivity;
import me.zhanghai.android.files.storage.Storage;
import shared.UiUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsPreferencesTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Built lazily by open and reused, so later open calls search the same fragment; the
     * background image test also needs it for shadowOf, so open must come first.
     */
    private SettingsActivity activity;

    private Preference open(String key) {
        if (activity == null) {
            activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        }
        // The first fragment of the activity is taken to be the preference screen holding the key.
        return ((PreferenceFragmentCompat) activity.getSupportFragmentManager().getFragments().get(0))
                .findPreference(key);
    }

    private static Object customView() {
        // The AppCompat alert dialog puts a custom view inside its custom frame; the first child
        // is the dialog's content, an EditText when renaming and a RecyclerView for lists.
        return ((FrameLayout) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    @Test
    public void bookmarksAndStoragesAreListedAndEdited() throws Exception {
        // Both settings are written before open, so the summaries read these values when the
        // screen is built.
        AppSettings.BOOKMARK_DIRECTORIES.putValue(Collections.singletonList(
                new BookmarkDirectory(7, null, path(temp.getRoot()))));
        AppSettings.STORAGES.putValue(Collections.singletonList(new Storage(3, "U 盘", "/storage/usb")));
        Preference bookmarks = open("bookmark_directories");
        // A bookmark with a null name is summarised by the name of its directory.
        assertEquals(temp.getRoot().getName(), bookmarks.getSummary().toString());

        bookmarks.performClick();
        // Tapping the first row opens a rename dialog whose content is an EditText.
        clickRow(0);
        ((EditText) customView()).setText("工作");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("工作", AppSettings.BOOKMARK_DIRECTORIES.getValue().get(0).getName());
        // The positive button saves the new name to the setting and updates the summary at once.
        assertEquals("工作", bookmarks.getSummary().toString());

        Preference storages = open("storages");
        assertEquals("U 盘", storages.getSummary().toString());
        storages.performClick();
        clickRow(0);
        // The neutral button of the storage dialog removes that storage, leaving the list empty.
        clickButton(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(AppSettings.STORAGES.getValue().isEmpty());
    }

    private static void clickRow(int position) {
        RecyclerView list = (RecyclerView) customView();
        // A RecyclerView in a dialog is not laid out here, so it is measured and laid out by hand
        // to create its child rows; without this getChildAt returns no row.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(position).performClick();
        // Runs queued main-thread work such as showing the dialog the click opened.
        idle();
    }

    @Test
    public void draggedRowHidesItsForeground() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        NavigationAdapter adapter = new NavigationAdapter((BookmarkDirectoryListener) bookmark -> { });
        adapter.replace(Collections.singletonList(new BookmarkDirectory(1, "a", new r_2(new File("/a").toPath()))));
        BookmarkDirectoryViewHolder holder = (BookmarkDirectoryViewHolder) adapter.onCreateViewHolder(parent, 0);

        // With flags 2 binding hides the row's foreground, and with 0 it shows it again, so each
        // bind sets visibility in both directions.
        holder.itemState.flags = 2;
        adapter.onBindViewHolder(holder, 0);
        assertFalse(core.Views.getForeground(holder.itemView).isVisible());
        holder.itemState.flags = 0;
        adapter.onBindViewHolder(holder, 0);
        assertTrue(core.Views.getForeground(holder.itemView).isVisible());
    }

    @Test
    public void pickedBackgroundImageIsStoredUntilRemoved() throws Exception {
        File image = temp.newFile("picked.png");
        try (FileOutputStream output = new FileOutputStream(image)) {
            // A real 4 by 3 PNG is written so the picked file decodes to a bitmap.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        Preference preference = open("background_image");
        preference.performClick();
        clickItem(0);
        // The first item launches an ACTION_OPEN_DOCUMENT request for a result; its request code
        // is used below to deliver the picked URI through the activity result registry.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        Uri picked = Uri.parse("content://picker/picked.png");
        // The shadow content resolver serves the PNG bytes for the content URI the picker returns.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(image));
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK,
                new Intent().setData(picked));

        // Copying and decoding finish later, so the test polls until the shared bitmap is set.
        await(() -> UiUtils.backgroundBitmap != null);
        File stored = new File(AppSettings.BACKGROUND_IMAGE.getValue());
        // The image is copied into the app's files directory with the same size, and the setting
        // points at that copy.
        assertEquals(activity.getFilesDir(), stored.getParentFile());
        assertEquals(image.length(), stored.length());
        assertEquals(4, UiUtils.backgroundBitmap.getWidth());
        assertEquals("已设置", preference.getSummary().toString());

        preference.performClick();
        clickItem(0);
        request = shadowOf(activity).getNextStartedActivityForResult();
        Uri text = Uri.parse("content://picker/notes.txt");
        shadowOf(activity.getContentResolver()).registerInputStream(text, new ByteArrayInputStream("不是图片".getBytes()));
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK,
                new Intent().setData(text));
        // Bytes that are not an image only raise a toast; the stored path, the file and the bitmap
        // stay as they were.
        await(() -> "无法读取此图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(stored.getPath(), AppSettings.BACKGROUND_IMAGE.getValue());
        assertEquals(image.length(), stored.length());
        assertEquals(4, UiUtils.backgroundBitmap.getWidth());

        preference.performClick();
        // The second item removes the image: the setting becomes an empty string, the bitmap null
        // and the summary shows unset.
        clickItem(1);
        assertEquals("", AppSettings.BACKGROUND_IMAGE.getValue());
        assertEquals(null, UiUtils.backgroundBitmap);
        assertEquals("未设置", preference.getSummary().toString());
    }

    @Test
    public void listPreferenceTakesTheTappedEntry() {
        ListPreference preference = (ListPreference) open("talk_style");
        preference.performClick();
        clickItem(1);
        assertEquals(preference.getEntryValues()[1].toString(), AiSettings.TALK_STYLE.getValue());
        // Tapping an entry both stores its value and dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
