/*
 * Keeps every view of the Base64 screen. Nineteen fields come from the constructor, and five alias
 * fields are derived from them, so listeners written against either set of names reach the same
 * widgets. All fields are final and are set only once, inside the constructor.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * The views of the Base64 screen (layout base64_tool_activity). Besides the activity's names it
 * carries the names its listeners read: input, textLayout and fileLayout (the two sections),
 * imageContainer and infoContainer (the preview box around the decoded image and its info), infoText.
 */
public final class Base64ToolBinding {

    public final LinearLayout root;
    public final EditText inputText;
    public final ProgressBar progressBar;
    public final MaterialButton pickImageButton;
    public final MaterialButton shareImageButton;
    public final TextView hintText;
    public final LinearLayout imageLayout;
    public final LinearLayout textLayout;
    public final TextView outputText;
    public final TextView sizeText;
    public final MaterialButton shareTextButton;
    public final MaterialButtonToggleGroup modeGroup;
    public final MaterialButton copyTextButton;
    public final CheckBox imageCheckBox;
    public final ImageView imageView;
    public final TextView imageText;
    public final MaterialButton saveImageButton;
    public final MaterialButton clearButton;
    public final Toolbar toolbar;

    /**
     * Alias fields: input and infoText are the same objects as inputText and imageText, and
     * fileLayout is imageLayout. Any change made through one name shows through the other, because
     * no view is copied or wrapped.
     */
    public final EditText input;
    public final LinearLayout fileLayout;
    /**
     * imageContainer and infoContainer are the direct parents of imageView and imageText. Hiding a
     * container therefore hides the image or text together with its siblings.
     */
    public final View imageContainer;
    public final View infoContainer;
    public final TextView infoText;

    public Base64ToolBinding(LinearLayout root, EditText inputText, ProgressBar progressBar,
            MaterialButton pickImageButton, MaterialButton shareImageButton, TextView hintText,
            LinearLayout imageLayout, LinearLayout textLayout, TextView outputText,
            TextView sizeText, MaterialButton shareTextButton,
            MaterialButtonToggleGroup modeGroup, MaterialButton copyTextButton,
            CheckBox imageCheckBox, ImageView imageView, TextView imageText,
            MaterialButton saveImageButton, MaterialButton clearButton, Toolbar toolbar) {
        this.root = root;
        this.inputText = inputText;
        this.progressBar = progressBar;
        this.pickImageButton = pickImageButton;
        this.shareImageButton = shareImageButton;
        this.hintText = hintText;
        this.imageLayout = imageLayout;
        this.textLayout = textLayout;
        this.outputText = outputText;
        this.sizeText = sizeText;
        this.shareTextButton = shareTextButton;
        this.modeGroup = modeGroup;
        this.copyTextButton = copyTextButton;
        this.imageCheckBox = imageCheckBox;
        this.imageView = imageView;
        this.imageText = imageText;
        this.saveImageButton = saveImageButton;
        this.clearButton = clearButton;
        this.toolbar = toolbar;
        // Aliases are assigned after the primary fields, straight from the same arguments.
        this.input = inputText;
        this.fileLayout = imageLayout;
        // getParent is read here, so the image view and image text must already sit in their
        // parents when the binding is built. A detached view gives null. A parent that is not a
        // View makes the cast throw.
        this.imageContainer = (View) imageView.getParent();
        this.infoContainer = (View) imageText.getParent();
        this.infoText = imageText;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
