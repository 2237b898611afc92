/*
 * Hosts a Base64 tool screen. onCreate inflates the layout, puts each required view into a
 * binding, and attaches mode, click and checkbox listeners. Three result launchers pick an image
 * and create a text or PNG document. Results reach the screen through updateResult, which stores
 * the Base64 string and MIME type in shared fields and then refreshes the size line and the output
 * view. getOutputText builds the shown text from those fields and the data-URI checkbox, and
 * setLoading switches the progress bar and two buttons, so all these helpers rely on onCreate
 * having set the binding first.
 */
package me.zhanghai.android.files.tools;

import base.BaseActivity;

import databinding.Base64ToolBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.d0_2;

import app.tools.Base64ClickListener;
import app.tools.ToolResultHandler;
import app.tools.ToolSectionListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import contracts.CreateDocumentContract;
import contracts.PickVisualMediaContract;

import callbacks.CheckedChangeListener;

import java.util.Arrays;
import java.util.Locale;

import me.zhanghai.android.files.R;

public final class Base64ToolActivity extends BaseActivity {

    public static final int DEFAULT_MODE;

    /**
     * Set only once onCreate has resolved every required view; updateResult, getOutputText and
     * setLoading read it, so they must not run before then.
     */
    public Base64ToolBinding binding;

    public byte[] imageData;
    /**
     * Empty until updateResult stores data; while it stays empty, getOutputText returns an empty
     * string.
     */
    public String base64Data = "";
    public String encodedText = "";
    /**
     * Starts as image/png, the same value getMimeTypeFromName falls back to, and is used as the
     * media type when the output is wrapped as a data URI.
     */
    public String mimeType = "image/png";

    /**
     * The launchers are created in field initializers, which run during construction, because
     * AndroidX requires registerForActivityResult to be called before the activity is started. All
     * three use ToolResultHandler and differ only by the second argument: 0, 1 and 2.
     */
    public final ActivityResultLauncher pickImageLauncher =
            registerForActivityResult(new PickVisualMediaContract(5), new ToolResultHandler(this, 0));

    /**
     * Creates a document with MIME type text/plain; its result goes to the handler built with 1.
     */
    public final ActivityResultLauncher createTextLauncher =
            registerForActivityResult(
                    new CreateDocumentContract("text/plain", 0),
                    new ToolResultHandler(this, 1));

    /**
     * Creates a document with MIME type image/png; its result goes to the handler built with 2.
     */
    public final ActivityResultLauncher createImageLauncher =
            registerForActivityResult(
                    new CreateDocumentContract("image/png", 0),
                    new ToolResultHandler(this, 2));

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Maps a file name to an image MIME type by its extension. Recognized endings are .jpg or
     * .jpeg, .webp, .gif and .bmp, and the test ignores case, so "Photo.JPEG" gives image/jpeg.
     * Every other name, including one ending in .png or with no extension, yields image/png. A
     * null name throws at the toLowerCase call.
     */
    public static final String getMimeTypeFromName(Base64ToolActivity activity, String name) {
        // Lowercasing with a fixed locale keeps the extension match independent of the device
        // language.
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".bmp")) {
            return "image/bmp";
        }
        return "image/png";
    }

    /**
     * Stores the new Base64 string and MIME type before rebuilding the views, because
     * getOutputText reads those fields. The size line combines the formatted byte size with the
     * character count of the raw Base64 string, which excludes any data URI prefix.
     */
    public static final void updateResult(Base64ToolActivity activity, long size, String mime, String base64) {
        activity.base64Data = base64;
        activity.mimeType = mime;
        Base64ToolBinding b = activity.binding;
        // A negative size is shown as "?" by formatFileSize.
        String sizeStr = formatFileSize(size);
        String format = activity.getString(R.string.tool_base64_char_count, Integer.valueOf(activity.base64Data.length()));
        String sizeText = activity.getString(R.string.tool_size_with_detail, sizeStr, format);
        b.sizeText.setText(sizeText);
        Base64ToolBinding b2 = activity.binding;
        // The output follows the current checkbox state, so the same data appears either bare or
        // as a data URI.
        b2.outputText.setText(activity.getOutputText());
    }

    /**
     * Formats a byte count with one decimal place, dividing by 1024 per unit. For example, 512
     * gives "512 B" and 1536 gives "1.5 KB". 5000000 becomes 4882.8 and then 4.77, giving "4.8
     * MB". Negative input gives "?".
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 0) {
            return "?";
        }
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        int i = 0;
        double size = (double) bytes / 1024.0;
        // The index bound keeps GB as the largest unit. So 2 × 1024⁴ bytes steps down to 2048 and
        // prints as "2048.0 GB".
        while (size >= 1024.0 && i < units.length - 1) {
            size /= 1024.0;
            i++;
        }
        // Locale.US keeps the decimal separator a dot on every device.
        return String.format(Locale.US, "%.1f %s", Arrays.copyOf(new Object[]{size, units[i]}, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached; the root is later passed to setContentView.
        View inflated = getLayoutInflater().inflate(R.layout.base64_tool_activity, null, false);

        // id always holds the resource id of the view being looked up. When a lookup returns null,
        // the nested chain falls through to the throw at the end with that id.
        int id = R.id.base64_input;
        EditText inputText = (EditText) d0_2.u(inflated, R.id.base64_input);
        if (inputText != null) {
            id = R.id.base64_progress;
            ProgressBar progressBar = (ProgressBar) d0_2.u(inflated, R.id.base64_progress);
            if (progressBar != null) {
                id = R.id.base64_copy;
                MaterialButton pickImageButton = (MaterialButton) d0_2.u(inflated, R.id.base64_copy);
                if (pickImageButton != null) {
                    id = R.id.base64_decode;
                    MaterialButton shareImageButton = (MaterialButton) d0_2.u(inflated, R.id.base64_decode);
                    if (shareImageButton != null) {
                        id = R.id.base64_decode_hint;
                        TextView hintText = (TextView) d0_2.u(inflated, R.id.base64_decode_hint);
                        if (hintText != null) {
                            id = R.id.base64_file_section;
                            LinearLayout imageLayout = (LinearLayout) d0_2.u(inflated, R.id.base64_file_section);
                            if (imageLayout != null) {
                                id = R.id.base64_text_section;
                                LinearLayout textLayout = (LinearLayout) d0_2.u(inflated, R.id.base64_text_section);
                                if (textLayout != null) {
                                    id = R.id.base64_output;
                                    TextView outputText = (TextView) d0_2.u(inflated, R.id.base64_output);
                                    if (outputText != null) {
                                        id = R.id.base64_size;
                                        TextView sizeText = (TextView) d0_2.u(inflated, R.id.base64_size);
                                        if (sizeText != null) {
                                            id = R.id.enter_path;
                                            MaterialButton shareTextButton = (MaterialButton) d0_2.u(inflated, R.id.enter_path);
                                            if (shareTextButton != null) {
                                                id = R.id.base64_mode_file;
                                                // These two ids are only checked for presence;
                                                // neither result is kept in the binding.
                                                if (d0_2.u(inflated, R.id.base64_mode_file) != null) {
                                                    id = R.id.text;
                                                    if (d0_2.u(inflated, R.id.text) != null) {
                                                        // From here on, id is assigned in the else branches
                                                        // instead of before each lookup, which reports the
                                                        // same failing id.
                                                        MaterialButtonToggleGroup modeGroup = (MaterialButtonToggleGroup) d0_2.u(inflated, R.id.base64_mode_group);
                                                        if (modeGroup != null) {
                                                            MaterialButton copyTextButton = (MaterialButton) d0_2.u(inflated, R.id.base64_pick_image);
                                                            if (copyTextButton != null) {
                                                                CheckBox imageCheckBox = (CheckBox) d0_2.u(inflated, R.id.base64_data_uri);
                                                                if (imageCheckBox != null) {
                                                                    ImageView imageView = (ImageView) d0_2.u(inflated, R.id.base64_image);
                                                                    if (imageView != null) {
                                                                        TextView imageText = (TextView) d0_2.u(inflated, R.id.base64_image_info);
                                                                        if (imageText != null) {
                                                                            MaterialButton saveImageButton = (MaterialButton) d0_2.u(inflated, R.id.base64_save_text);
                                                                            if (saveImageButton != null) {
                                                                                MaterialButton clearButton = (MaterialButton) d0_2.u(inflated, R.id.base64_save_image);
                                                                                if (clearButton != null) {
                                                                                    Toolbar toolbar = (Toolbar) d0_2.u(inflated, R.id.toolbar);
                                                                                    if (toolbar != null) {
                                                                                        // The inflated root is cast to LinearLayout; a
                                                                                        // layout with a different root type would throw
                                                                                        // ClassCastException here.
                                                                                        LinearLayout root = (LinearLayout) inflated;
                                                                                        this.binding = new Base64ToolBinding(
                                                                                                root,
                                                                                                inputText,
                                                                                                progressBar,
                                                                                                pickImageButton,
                                                                                                shareImageButton,
                                                                                                hintText,
                                                                                                imageLayout,
                                                                                                textLayout,
                                                                                                outputText,
                                                                                                sizeText,
                                                                                                shareTextButton,
                                                                                                modeGroup,
                                                                                                copyTextButton,
                                                                                                imageCheckBox,
                                                                                                imageView,
                                                                                                imageText,
                                                                                                saveImageButton,
                                                                                                clearButton,
                                                                                                toolbar);
                                                                                        setContentView(root);
                                                                                        // The toolbar becomes the support action bar, so the
                                                                                        // up arrow and title set below apply to it.
                                                                                        setSupportActionBar(binding.toolbar);
                                                                                        ActionBar ab = getSupportActionBar();
                                                                                        if (ab != null) {
                                                                                            ab.setDisplayHomeAsUpEnabled(true);
                                                                                            ab.setTitle(R.string.tool_base64_title);
                                                                                        }
                                                                                        // Register the checked listener, then select the default mode button
                                                                                        binding.modeGroup.addOnButtonCheckedListener(new ToolSectionListener(this));
                                                                                        // Because the listener was added first, checking
                                                                                        // R.id.text notifies it, so the initial mode is
                                                                                        // applied when the screen opens.
                                                                                        binding.modeGroup.check(R.id.text);
                                                                                        // Each button gets its own Base64ClickListener with
                                                                                        // this activity and a distinct index from 0 to 5.
                                                                                        binding.copyTextButton.setOnClickListener(
                                                                                                new Base64ClickListener(this, 0));
                                                                                        binding.shareTextButton.setOnClickListener(
                                                                                                new Base64ClickListener(this, 1));
                                                                                        // getOutputText reads this checkbox, so its state
                                                                                        // decides whether the next output is a data URI.
                                                                                        binding.imageCheckBox.setOnCheckedChangeListener(
                                                                                                new CheckedChangeListener(2, this));
                                                                                        binding.pickImageButton.setOnClickListener(
                                                                                                new Base64ClickListener(this, 2));
                                                                                        binding.saveImageButton.setOnClickListener(
                                                                                                new Base64ClickListener(this, 3));
                                                                                        binding.shareImageButton.setOnClickListener(
                                                                                                new Base64ClickListener(this, 4));
                                                                                        binding.clearButton.setOnClickListener(
                                                                                                new Base64ClickListener(this, 5));
                                                                                        // Returning here skips the exception that follows
                                                                                        // the nested checks.
                                                                                        return;
                                                                                    }
                                                                                    id = R.id.toolbar;
                                                                                } else {
                                                                                    id = R.id.base64_save_image;
                                                                                }
                                                                            } else {
                                                                                id = R.id.base64_save_text;
                                                                            }
                                                                        } else {
                                                                            id = R.id.base64_image_info;
                                                                        }
                                                                    } else {
                                                                        id = R.id.base64_image;
                                                                    }
                                                                } else {
                                                                    id = R.id.base64_data_uri;
                                                                }
                                                            } else {
                                                                id = R.id.base64_pick_image;
                                                            }
                                                        } else {
                                                            id = R.id.base64_mode_group;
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
        }
        // Reached only when some lookup returned null. getResourceName turns the failing id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
    }

    /**
     * Returns an empty string while no Base64 data is held, even with the checkbox checked, so a
     * bare prefix is never shown. Otherwise, with mimeType image/png and data "AAAA", it gives
     * "data:image/png;base64,AAAA" when checked and "AAAA" when not.
     */
    public final String getOutputText() {
        if (base64Data.length() == 0) {
            return "";
        }
        // When checked, the output is wrapped as a data URI
        boolean checked = binding.imageCheckBox.isChecked();
        if (checked) {
            return "data:" + mimeType + ";base64," + base64Data;
        }
        return base64Data;
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE. While loading, the progress bar shows and the
     * buttons bound as shareImageButton and copyTextButton are disabled; a call with false hides
     * the bar and enables them again.
     */
    public final void setLoading(boolean loading) {
        int vis = loading ? 0 : 8;
        binding.progressBar.setVisibility(vis);
        boolean enabled = !loading;
        binding.shareImageButton.setEnabled(enabled);
        binding.copyTextButton.setEnabled(enabled);
    }

    public final void showToast(String message) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, message, 0).show();
    }
}
