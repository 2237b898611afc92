/*
 * Gives the file hash screen direct references to its widgets. They are set once in the
 * constructor and never replaced, so the activity can update the digest texts, progress and
 * buttons without lookups.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

/** The views of the file hash screen (layout file_hash_activity). */
public final class FileHashBinding {

    public final LinearLayout root;
    public final MaterialButton shareButton;
    public final TextView documentPathText;
    public final MaterialButton copyButton;
    /**
     * Each digest has its own view, so each row is set and read separately.
     */
    public final TextView md5Text;
    public final MaterialButton pickButton;
    public final ProgressBar loadingProgress;
    public final TextView sha1Text;
    public final TextView sha256Text;
    public final Toolbar toolbar;

    public FileHashBinding(LinearLayout root, MaterialButton shareButton, TextView documentPathText,
            MaterialButton copyButton, TextView md5Text, MaterialButton pickButton,
            ProgressBar loadingProgress, TextView sha1Text, TextView sha256Text, Toolbar toolbar) {
        // Arguments are matched by position, and several share a type: four TextViews and three
        // MaterialButtons. A swapped pair still compiles and wires the wrong widget.
        this.root = root;
        this.shareButton = shareButton;
        this.documentPathText = documentPathText;
        this.copyButton = copyButton;
        this.md5Text = md5Text;
        this.pickButton = pickButton;
        this.loadingProgress = loadingProgress;
        this.sha1Text = sha1Text;
        this.sha256Text = sha256Text;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
