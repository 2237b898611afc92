/*
 * Chooses the click action by kind and casts target to the type that kind requires.
 */
package click;

import android.view.View;

import app.tools.ToolItem;

import me.zhanghai.android.files.ai.AiChatActivity;

/** Click listeners of the app: kind 5 sends the chat input, kind 16 runs a tool row's action. */
public final class KindClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public KindClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // An unknown kind fails with IllegalStateException instead of silently doing nothing. A
        // wrong target type for a known kind fails with a cast exception.
        switch (kind) {
            case 5:
                ((AiChatActivity) target).sendMessage();
                break;
            case 16:
                ((ToolItem) target).onClick.a();
                break;
            default:
                throw new IllegalStateException("Unknown click listener kind " + kind);
        }
    }
}
