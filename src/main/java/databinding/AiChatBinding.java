/*
 * Holds the chat screen's root and child views for the activity, all set once in the constructor.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** Views of the AI chat screen: input, message list, send button and toolbar. */
public final class AiChatBinding {

    public final LinearLayout root;
    /**
     * The children are stored as plain View even though typed widgets are passed in. Users must
     * cast back to EditText, RecyclerView, ImageButton or Toolbar.
     */
    public final View input;
    public final View list;
    public final View sendButton;
    public final View toolbar;

    public AiChatBinding(LinearLayout root, EditText input, RecyclerView list, ImageButton sendButton,
            Toolbar toolbar, int kind) {
        this.root = root;
        this.input = input;
        this.list = list;
        this.sendButton = sendButton;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
