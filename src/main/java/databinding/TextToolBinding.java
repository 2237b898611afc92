/*
 * Holds references to the text tool screen's widgets, stored once, so the activity reaches the
 * input, the output label and text, the toolbar and each button through a field.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

/**
 * The views of the text tool screen (layout text_tool_activity). The button fields keep the
 * activity's names; inputEdit is the same EditText as inputEdittext.
 */
public final class TextToolBinding {

    public final LinearLayout root;
    public final MaterialButton urlEncodeButton;
    public final MaterialButton base64DecodeButton;
    public final MaterialButton urlDecodeButton;
    public final EditText inputEdittext;
    /**
     * This is an alias of inputEdittext, not a second view.
     */
    public final EditText inputEdit;
    public final TextView outputLabel;
    public final TextView outputText;
    public final Toolbar toolbar;
    public final MaterialButton copyButton;
    public final MaterialButton jsonCompressButton;
    public final MaterialButton actionButton;

    /**
     * Six MaterialButton parameters sit at separate positions. Swapping two of them still compiles
     * but attaches the wrong action to a button, so keep call sites in this exact order.
     */
    public TextToolBinding(LinearLayout root, MaterialButton urlEncodeButton,
            MaterialButton base64DecodeButton, MaterialButton urlDecodeButton,
            EditText inputEdittext, TextView outputLabel, TextView outputText, Toolbar toolbar,
            MaterialButton copyButton, MaterialButton jsonCompressButton,
            MaterialButton actionButton) {
        this.root = root;
        this.urlEncodeButton = urlEncodeButton;
        this.base64DecodeButton = base64DecodeButton;
        this.urlDecodeButton = urlDecodeButton;
        this.inputEdittext = inputEdittext;
        // It is set from the same argument as inputEdittext, so text read or written through
        // either name is the same.
        this.inputEdit = inputEdittext;
        this.outputLabel = outputLabel;
        this.outputText = outputText;
        this.toolbar = toolbar;
        this.copyButton = copyButton;
        this.jsonCompressButton = jsonCompressButton;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
