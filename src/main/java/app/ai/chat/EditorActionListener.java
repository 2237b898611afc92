/*
 * Lets the keyboard's send key submit the chat by calling the activity's sendMessage.
 */
package app.ai.chat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import me.zhanghai.android.files.ai.AiChatActivity;

/** Sends the chat input on the keyboard's send action. */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int kind;
    public final AiChatActivity activity;

    public EditorActionListener(int kind, AiChatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false for other actions, such as done or next, leaves them to the text view's
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        activity.sendMessage();
        // True tells the text view that the send action was handled.
        return true;
    }
}
