/*
 * Computes MD5, SHA-1 and SHA-256 for a file and shows the three hashes with the file's name and
 * formatted size. onCreate inflates the layout and checks that each required view is present. It
 * then builds the binding and gives three buttons a FileHashClickListener with the indexes 0, 1
 * and 2. computeDigests reads a stream once into all three digests and returns a map from
 * algorithm name to text. showResult expects exactly those keys: it fills the hash views and the
 * name line, and it rebuilds shareText. setLoading toggles the progress bar and the pick button,
 * and binding is the shared state every method reads after onCreate.
 */
package me.zhanghai.android.files.tools;

import base.BaseActivity;

import databinding.FileHashBinding;

import S3.e_2;

import T3.h_2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.d0_2;

import com.google.android.material.button.MaterialButton;

import androidx.activity.result.ActivityResultLauncher;

import contracts.PickVisualMediaContract;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Triple;

import app.tools.FileHashClickListener;
import app.tools.ToolResultHandler;

import me.zhanghai.android.files.provider.root.IndexedFunction;

import me.zhanghai.android.files.R;

public final class FileHashActivity extends BaseActivity {

    /**
     * Null until onCreate assigns it, and that happens only after every required view is found.
     * Each read in this class checks for null and throws, so setLoading and showResult must not
     * run before onCreate has completed.
     */
    public FileHashBinding binding;

    /**
     * Starts empty and stays empty until showResult runs. showResult then replaces it with a
     * multi-line summary of the name, the size and all three hashes.
     */
    public String shareText = "";

    public String pathText = "";

    /**
     * Built by a field initializer, so it exists as soon as the activity object is constructed,
     * before onCreate runs.
     */
    public final ActivityResultLauncher pickFileLauncher = h(
            new ToolResultHandler(this, 3),
            new PickVisualMediaContract(5));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.file_hash_activity, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int missingId = R.id.copy_result;
        // Lookups run in a fixed order and stop at the first null result. If several views are
        // absent, only the first one in this order is reported.
        MaterialButton shareButton = (MaterialButton) d0_2.u(view, R.id.copy_result);
        if (shareButton != null) {
            missingId = R.id.file_hash_name;
            TextView documentPathText = (TextView) d0_2.u(view, R.id.file_hash_name);
            if (documentPathText != null) {
                missingId = R.id.enter_path;
                MaterialButton copyButton = (MaterialButton) d0_2.u(view, R.id.enter_path);
                if (copyButton != null) {
                    missingId = R.id.file_hash_md5_label;
                    // The three label views are only checked for presence. They are not passed
                    // into the binding.
                    if (d0_2.u(view, R.id.file_hash_md5_label) != null) {
                        missingId = R.id.file_hash_md5;
                        TextView md5Text = (TextView) d0_2.u(view, R.id.file_hash_md5);
                        if (md5Text != null) {
                            missingId = R.id.file_hash_pick;
                            MaterialButton pickButton = (MaterialButton) d0_2.u(view, R.id.file_hash_pick);
                            if (pickButton != null) {
                                missingId = R.id.progress;
                                ProgressBar loadingProgress = (ProgressBar) d0_2.u(view, R.id.progress);
                                if (loadingProgress != null) {
                                    missingId = R.id.file_hash_sha1_label;
                                    if (d0_2.u(view, R.id.file_hash_sha1_label) != null) {
                                        missingId = R.id.file_hash_sha1;
                                        TextView sha1Text = (TextView) d0_2.u(view, R.id.file_hash_sha1);
                                        if (sha1Text != null) {
                                            missingId = R.id.file_hash_sha256_label;
                                            if (d0_2.u(view, R.id.file_hash_sha256_label) != null) {
                                                missingId = R.id.file_hash_sha256;
                                                TextView sha256Text = (TextView) d0_2.u(view, R.id.file_hash_sha256);
                                                if (sha256Text != null) {
                                                    missingId = R.id.toolbar;
                                                    Toolbar toolbar = (Toolbar) d0_2.u(view, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        // The inflated root must be a LinearLayout. Any
                                                        // other root type makes this cast throw
                                                        // ClassCastException.
                                                        LinearLayout root = (LinearLayout) view;
                                                        // Reached only after every lookup above returned a
                                                        // non-null view, so none of the views handed to the
                                                        // binding is null.
                                                        this.binding = new FileHashBinding(root, shareButton,
                                                                documentPathText, copyButton, md5Text, pickButton,
                                                                loadingProgress, sha1Text, sha256Text, toolbar);
                                                        setContentView(root);
                                                        FileHashBinding binding = this.binding;
                                                        if (binding == null) {
                                                            P1.a_2.d0("binding");
                                                            throw null;
                                                        }
                                                        t(binding.toolbar);
                                                        p2.a_2 appBar = p();
                                                        if (appBar != null) {
                                                            appBar.I1(true);
                                                            // Uses the same title resource as the file hash
                                                            // entry in the tools list.
                                                            appBar.L1(R.string.tool_file_hash_title);
                                                        }
                                                        FileHashBinding binding2 = this.binding;
                                                        if (binding2 == null) {
                                                            P1.a_2.d0("binding");
                                                            throw null;
                                                        }
                                                        // One listener class serves all three buttons. The
                                                        // index tells them apart: 0 is pick, 1 is the path
                                                        // dialog, 2 is copy. Keep each index paired with its button.
                                                        binding2.pickButton.setOnClickListener(
                                                                new FileHashClickListener(this, 0));
                                                        FileHashBinding binding3 = this.binding;
                                                        if (binding3 == null) {
                                                            P1.a_2.d0("binding");
                                                            throw null;
                                                        }
                                                        // Index 1 goes to the button found under
                                                        // R.id.enter_path, which the binding holds as
                                                        // copyButton.
                                                        binding3.copyButton.setOnClickListener(
                                                                new FileHashClickListener(this, 1));
                                                        FileHashBinding binding4 = this.binding;
                                                        if (binding4 == null) {
                                                            P1.a_2.d0("binding");
                                                            throw null;
                                                        }
                                                        // Index 2 goes to the button found under
                                                        // R.id.copy_result, which the binding holds as
                                                        // shareButton.
                                                        binding4.shareButton.setOnClickListener(
                                                                new FileHashClickListener(this, 2));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId still holds that view's id. For
        // example, if every view before the toolbar was found but the toolbar was not, the message
        // names the toolbar resource.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * When loading is true, the progress bar is shown and the pick button is disabled. When it is
     * false, the bar is hidden with GONE so it takes no layout space, and the pick button is
     * enabled again. The other two buttons are not touched either way.
     */
    public final void setLoading(boolean loading) {
        FileHashBinding binding = this.binding;
        if (binding == null) {
            P1.a_2.d0("binding");
            throw null;
        }
        binding.loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        FileHashBinding binding2 = this.binding;
        if (binding2 == null) {
            P1.a_2.d0("binding");
            throw null;
        }
        binding2.pickButton.setEnabled(!loading);
    }

    /**
     * Throws NoSuchAlgorithmException if one of the three algorithms is unavailable. Any
     * IOException from the stream escapes the method, so the caller gets all three results or
     * none. The stream is read to its end but is not closed here.
     */
    public static final LinkedHashMap computeDigests(
            FileHashActivity fileHashActivity, InputStream inputStream)
            throws IOException, NoSuchAlgorithmException {
        MessageDigest md5Digest = MessageDigest.getInstance("MD5");
        e_2 md5Pair = new e_2("MD5", md5Digest);
        MessageDigest sha1Digest = MessageDigest.getInstance("SHA-1");
        e_2 sha1Pair = new e_2("SHA-1", sha1Digest);
        MessageDigest sha256Digest = MessageDigest.getInstance("SHA-256");
        e_2[] pairs = {md5Pair, sha1Pair, new e_2("SHA-256", sha256Digest)};
        LinkedHashMap digests = new LinkedHashMap(p2.a_2.d1(3));
        h_2.A2(digests, pairs);
        // Feed the whole stream to every digest in a single pass.
        byte[] buffer = new byte[65536];
        // One 64 KiB buffer is reused for every read. For a 100,000-byte stream that fills the
        // buffer on each call, the reads return 65,536 bytes, then 34,464, then -1.
        while (true) {
            int read = inputStream.read(buffer);
            // read may return fewer bytes than the buffer holds. A return of 0 only updates each
            // digest with nothing, and only a negative count ends the loop.
            if (read < 0) {
                break;
            }
            // Only the first read bytes are passed to each digest, so bytes left over in the
            // buffer from a longer earlier read are never hashed.
            Iterator iterator = digests.values().iterator();
            while (iterator.hasNext()) {
                ((MessageDigest) iterator.next()).update(buffer, 0, read);
            }
        }
        // The result keeps the digest map's key order. Calling digest() finishes each
        // MessageDigest and resets it.
        LinkedHashMap hashes = new LinkedHashMap(p2.a_2.d1(digests.size()));
        for (Map.Entry entry : (Set<Map.Entry>) digests.entrySet()) {
            Object key = entry.getKey();
            byte[] digestBytes = ((MessageDigest) entry.getValue()).digest();
            P1.a_2.h("digest(...)", digestBytes);
            // Each converted value is stored under its algorithm name. showResult reads these
            // values as Strings under exactly the names "MD5", "SHA-1" and "SHA-256".
            hashes.put(key, h_2.y2(digestBytes, new IndexedFunction(9)));
        }
        return hashes;
    }

    /**
     * Expects result as a name, a size held as a Number, and a map from algorithm name to text. If
     * a key is absent from the map, its text view gets null. The share text then contains the word
     * null, because string concatenation turns null into that word.
     */
    public static final void showResult(FileHashActivity fileHashActivity, Triple result) {
        String name = (String) result.getFirst();
        long size = ((Number) result.getSecond()).longValue();
        Map hashes = (Map) result.getThird();
        FileHashBinding binding = fileHashActivity.binding;
        if (binding == null) {
            P1.a_2.d0("binding");
            throw null;
        }
        // The name and the formatSize output fill the format arguments of
        // R.string.tool_size_with_detail, in that order.
        binding.documentPathText.setText(fileHashActivity.getString(R.string.tool_size_with_detail, new Object[]{name, formatSize(size)}));
        FileHashBinding binding2 = fileHashActivity.binding;
        if (binding2 == null) {
            P1.a_2.d0("binding");
            throw null;
        }
        binding2.md5Text.setText((CharSequence) hashes.get("MD5"));
        FileHashBinding binding3 = fileHashActivity.binding;
        if (binding3 == null) {
            P1.a_2.d0("binding");
            throw null;
        }
        binding3.sha1Text.setText((CharSequence) hashes.get("SHA-1"));
        FileHashBinding binding4 = fileHashActivity.binding;
        if (binding4 == null) {
            P1.a_2.d0("binding");
            throw null;
        }
        binding4.sha256Text.setText((CharSequence) hashes.get("SHA-256"));
        // Each label is padded to eight characters so the colons line up. For a file a.bin of 2048
        // bytes, the first line reads a.bin  (2.00 KB) and is followed by one line per algorithm.
        String text = new StringBuilder(name).append("  (")
                .append(formatSize(size))
                .append(')')
                .toString()
                + "\n"
                + "MD5     : "
                + ((String) hashes.get("MD5"))
                + "\n"
                + "SHA-1   : "
                + ((String) hashes.get("SHA-1"))
                + "\n"
                + "SHA-256 : "
                + ((String) hashes.get("SHA-256"));
        P1.a_2.h("toString(...)", text);
        fileHashActivity.shareText = text;
    }

    public final void showToast(String msg) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, msg, 0).show();
    }

    /**
     * Sizes under 1024, including zero and negatives, print as whole bytes, such as 1023 B. Larger
     * sizes are divided by 1024 for each unit until the value is under 1024 or the unit reaches
     * TB. For example, 1536 gives 1.50 KB and 5,368,709,120 gives 5.00 GB. 2,251,799,813,685,248
     * stays in TB and gives 2048.00 TB.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        double bytes = size;
        int unitIndex = 0;
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024;
        while (true) {
            if (value < 1024.0 || unitIndex >= 3) {
                break;
            }
            value /= 1024;
            unitIndex++;
        }
        // Locale.US keeps the decimal point a dot whatever the device locale is, so the result
        // always has two decimals and a dot.
        return String.format(Locale.US, "%.2f %s", Arrays.copyOf(new Object[]{Double.valueOf(value), units[unitIndex]}, 2));
    }

    public static final int DEFAULT_INDEX = 0;
}
