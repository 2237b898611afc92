/*
 * Checks that the file-hash screen computes MD5, SHA-1 and SHA-256 of a file reached through the
 * document picker or through a typed path. It also checks that the screen shows the file's name
 * and size, reports a missing file with a toast, and copies a text summary. setUp writes the three
 * bytes "abc" to a temporary file, and the expected constants are the lower-case hex digests of
 * those bytes.
 */
package me.zhanghai.android.files.tools;

import static me.zhanghai.android.files.tools.ToolTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import databinding.FileHashBinding;

import java.io.File;
import java.nio.file.Files;

import me.zhanghai.android.files.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileHashActivityTest {

    private static final String MD5 = "900150983cd24fb0d6963f7d28e17f72";
    private static final String SHA1 = "a9993e364706816aba3e25717850c26c9cd0d89d";
    private static final String SHA256 = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FileHashActivity activity;
    private FileHashBinding binding;
    private File abc;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(FileHashActivity.class).setup().get();
        binding = activity.binding;
        abc = Files.write(new File(folder.getRoot(), "abc.txt").toPath(), "abc".getBytes()).toFile();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void assertHashesOfAbc() throws InterruptedException {
        // Only md5Text is awaited; the other two digests are expected to be filled in the same
        // update, with the progress indicator hidden.
        idleUntil(() -> binding.md5Text.length() > 0);
        assertEquals(MD5, binding.md5Text.getText().toString());
        assertEquals(SHA1, binding.sha1Text.getText().toString());
        assertEquals(SHA256, binding.sha256Text.getText().toString());
        // On screen the size follows the name in full-width brackets.
        assertEquals("abc.txt（3 B）", binding.documentPathText.getText().toString());
        assertEquals(View.GONE, binding.loadingProgress.getVisibility());
    }

    @Test
    public void pickedFileIsHashed() throws Exception {
        click(R.id.file_hash_pick);
        Intent request = answer(activity, document(abc));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        assertEquals("*/*", request.getType());
        assertHashesOfAbc();
    }

    @Test
    public void typedPathIsHashed() throws Exception {
        click(R.id.enter_path);
        enterPath(abc.getPath());
        assertHashesOfAbc();
    }

    @Test
    public void missingFileToastsByPathAndByPicker() throws Exception {
        click(R.id.enter_path);
        // The typed path does not exist, so the first toast is the failure.
        enterPath(new File(folder.getRoot(), "gone.apk").getPath());
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("无法计算哈希", ShadowToast.getTextOfLatestToast());
        click(R.id.file_hash_pick);
        // document registers no input stream for a missing file, so opening the picked Uri fails
        // and gives the second toast.
        answer(activity, document(new File(folder.getRoot(), "gone.bin")));
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("无法计算哈希", ShadowToast.getTextOfLatestToast());
        // After both failures no digest is shown.
        assertEquals("", binding.md5Text.getText().toString());
        assertEquals(View.GONE, binding.loadingProgress.getVisibility());
    }

    @Test
    public void copyGivesTheSummary() throws Exception {
        click(R.id.copy_result);
        assertEquals("没有可复制的内容", ShadowToast.getTextOfLatestToast());
        click(R.id.enter_path);
        enterPath(abc.getPath());
        idleUntil(() -> binding.md5Text.length() > 0);
        click(R.id.copy_result);
        // The copied summary uses ASCII brackets after two spaces, and each label is padded to the
        // same width before its colon.
        assertEquals("abc.txt  (3 B)\nMD5     : " + MD5 + "\nSHA-1   : " + SHA1 + "\nSHA-256 : " + SHA256,
                clipboard(activity));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }
}
