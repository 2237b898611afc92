/*
 * Exercises the Base64 tool screen end to end: switching between the text and file sections,
 * encoding a picked or typed file, copying and saving the result, and decoding typed Base64 or a
 * data URI into an image preview that can be saved. Files come from a temporary folder and reach
 * the activity through ToolTestSupport, which serves them as content Uris and answers the pending
 * picker or creator. Encoding and decoding finish in the background, so each test waits with
 * idleUntil on the output, a toast or the preview. The last test calls the static size and MIME
 * helpers directly.
 */
package me.zhanghai.android.files.tools;

import static me.zhanghai.android.files.tools.ToolTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import databinding.Base64ToolBinding;

import java.io.ByteArrayOutputStream;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Base64ToolActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Base64ToolActivity activity;
    private Base64ToolBinding binding;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Base64ToolActivity.class).setup().get();
        // The tests read and write the views through the activity's own binding field.
        binding = activity.binding;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private File file(String name, byte[] data) throws Exception {
        return Files.write(new File(folder.getRoot(), name).toPath(), data).toFile();
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored and the bytes decode back to exactly
        // width by height.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private String output() {
        return binding.outputText.getText().toString();
    }

    @Test
    public void modeButtonsSwitchBetweenTextAndFileSections() {
        assertEquals(View.VISIBLE, binding.textLayout.getVisibility());
        assertEquals(View.GONE, binding.fileLayout.getVisibility());
        click(R.id.base64_mode_file);
        assertEquals(View.GONE, binding.textLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.fileLayout.getVisibility());
        click(R.id.text);
        assertEquals(View.VISIBLE, binding.textLayout.getVisibility());
        assertEquals(View.GONE, binding.fileLayout.getVisibility());
    }

    @Test
    public void pickedImageIsEncodedWithItsSize() throws Exception {
        byte[] data = png(3, 2);
        click(R.id.base64_pick_image);
        Intent request = answer(activity, document(file("dot.png", data)));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        assertEquals("image/*", request.getType());
        // The file is read off the main thread, so the test waits for any output before comparing
        // it.
        idleUntil(() -> output().length() > 0);
        String expected = Base64.encodeToString(data, Base64.NO_WRAP);
        assertEquals(expected, output());
        // The size line shows the file's byte count, then the output length in characters inside
        // full-width brackets; NO_WRAP output has no line breaks, so its length is 4 × ceil(n /
        // 3).
        assertEquals(data.length + " B（" + expected.length() + " 个字符）", binding.sizeText.getText().toString());
        assertEquals(View.GONE, binding.progressBar.getVisibility());
    }

    @Test
    public void typedPathIsEncodedEmptyIgnoredMissingToasts() throws Exception {
        File source = file("hello.bin", "hello".getBytes());
        click(R.id.enter_path);
        // A path of only spaces is expected to be dropped before any work starts: no progress bar
        // and no toast.
        enterPath("  ");
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        assertNull(ShadowToast.getLatestToast());
        click(R.id.enter_path);
        enterPath(source.getPath());
        // The five bytes of "hello" encode to eight characters, the last one padding.
        idleUntil(() -> output().equals("aGVsbG8="));
        click(R.id.enter_path);
        enterPath(new File(folder.getRoot(), "missing.png").getPath());
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Base64 转换失败", ShadowToast.getTextOfLatestToast());
        // A failed read toasts but leaves the previous output in place.
        assertEquals("aGVsbG8=", output());
    }

    @Test
    public void copyGivesPlainOrDataUriOutput() throws Exception {
        click(R.id.base64_copy);
        assertEquals("还没有结果", ShadowToast.getTextOfLatestToast());
        click(R.id.base64_pick_image);
        // The bytes are not a real JPEG; the upper-case extension alone is expected to give
        // image/jpeg in the data URI below.
        answer(activity, document(file("PHOTO.JPG", "abc".getBytes())));
        idleUntil(() -> output().equals("YWJj"));
        click(R.id.base64_copy);
        assertEquals("YWJj", clipboard(activity));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        // Checking the box rewrites the shown output into a data URI at once, without a new read.
        binding.imageCheckBox.setChecked(true);
        assertEquals("data:image/jpeg;base64,YWJj", output());
        click(R.id.base64_copy);
        assertEquals("data:image/jpeg;base64,YWJj", clipboard(activity));
    }

    @Test
    public void outputIsSavedAsTextDocument() throws Exception {
        click(R.id.base64_save_text);
        assertEquals("还没有结果", ShadowToast.getTextOfLatestToast());
        click(R.id.enter_path);
        enterPath(file("a.gif", "GIF89a".getBytes()).getPath());
        idleUntil(() -> output().length() > 0);
        // The box is checked before saving, so the saved text carries the data URI prefix; the six
        // bytes of "GIF89a" give eight characters with no padding.
        binding.imageCheckBox.setChecked(true);
        File target = new File(folder.getRoot(), "out.txt");
        click(R.id.base64_save_text);
        Intent request = answer(activity, Uri.fromFile(target));
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        assertEquals("text/plain", request.getType());
        // The suggested name is base64-, then eight digits, a dash, six digits and .txt.
        assertTrue(request.getStringExtra(Intent.EXTRA_TITLE).matches("base64-\\d{8}-\\d{6}\\.txt"));
        idleUntil(() -> "已保存到 out.txt".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("data:image/gif;base64,R0lGODlh", new String(Files.readAllBytes(target.toPath())));
    }

    @Test
    public void dataUriWithWhitespaceDecodesToPreview() throws Exception {
        byte[] data = png(3, 2);
        // DEFAULT inserts line breaks, so together with the prefix and the outer spaces the
        // decoder has to drop whitespace and the data URI header before decoding.
        String text = Base64.encodeToString(data, Base64.DEFAULT);
        binding.input.setText("  data:image/png;base64," + text + " ");
        click(R.id.base64_decode);
        idleUntil(() -> binding.imageContainer.getVisibility() == View.VISIBLE);
        // The info line reports width×height and the decoded byte count.
        assertEquals("解码完成：3×2，" + data.length + " B", binding.infoText.getText().toString());
        assertEquals(3, binding.imageView.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void emptyBadOrNonImageInputToastsAndShowsNothing() throws Exception {
        // Four inputs that must all fail: whitespace only, a data URI with an empty payload,
        // characters outside Base64, and valid Base64 of "hello", which is not an image.
        String[] inputs = {" \n ", "data:image/png;base64,", "@@不是 Base64@@", "aGVsbG8="};
        for (int i = 0; i < inputs.length; i++) {
            binding.input.setText(inputs[i]);
            click(R.id.base64_decode);
            // Toasts add up over the loop, so input i is done when the count reaches i + 1; the
            // copy in shown gives the lambda an effectively final value.
            int shown = i + 1;
            idleUntil(() -> ShadowToast.shownToastCount() == shown);
            assertEquals("Base64 转换失败", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, binding.progressBar.getVisibility());
        }
        assertEquals(View.GONE, binding.imageContainer.getVisibility());
        assertNull(activity.imageData);
    }

    @Test
    public void decodedImageIsSavedAsPngDocument() throws Exception {
        // Before any image has been decoded, saving only toasts.
        click(R.id.base64_save_image);
        assertEquals("还没有结果", ShadowToast.getTextOfLatestToast());
        byte[] data = png(4, 4);
        binding.input.setText(Base64.encodeToString(data, Base64.NO_WRAP));
        click(R.id.base64_decode);
        idleUntil(() -> activity.imageData != null);
        File target = new File(folder.getRoot(), "pic.png");
        click(R.id.base64_save_image);
        Intent request = answer(activity, Uri.fromFile(target));
        assertEquals("image/png", request.getType());
        assertTrue(request.getStringExtra(Intent.EXTRA_TITLE).matches("decoded-\\d{8}-\\d{6}\\.png"));
        idleUntil(() -> "已保存到 pic.png".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file is expected to hold exactly the bytes that were encoded.
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void sizeAndMimeRules() {
        // formatFileSize turns a negative size into "?" and shows sizes under 1024 as plain bytes.
        // Above that it uses one decimal in the largest unit up to GB, so 3 TiB shows as 3072.0
        // GB. FileHashActivity.formatSize uses two decimals and goes on to TB.
        assertEquals("?", Base64ToolActivity.formatFileSize(-1));
        assertEquals("1023 B", Base64ToolActivity.formatFileSize(1023));
        assertEquals("1.5 KB", Base64ToolActivity.formatFileSize(1536));
        assertEquals("5.0 MB", Base64ToolActivity.formatFileSize(5L << 20));
        assertEquals("3072.0 GB", Base64ToolActivity.formatFileSize(3L << 40));
        assertEquals("1023 B", FileHashActivity.formatSize(1023));
        assertEquals("1.50 KB", FileHashActivity.formatSize(1536));
        assertEquals("2.00 TB", FileHashActivity.formatSize(2L << 40));
        // The extension is matched without regard to case, and an unknown or missing one falls
        // back to image/png.
        String[][] mimes = {{"a.JPEG", "image/jpeg"}, {"b.webp", "image/webp"}, {"c.Bmp", "image/bmp"},
                {"d.gif", "image/gif"}, {"e.txt", "image/png"}, {"noext", "image/png"}};
        for (String[] mime : mimes) {
            assertEquals(mime[1], Base64ToolActivity.getMimeTypeFromName(null, mime[0]));
        }
    }
}
