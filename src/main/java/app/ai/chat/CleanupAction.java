/*
 * Meant as a cancellation callback: f takes no notice of the cause, always dismisses the held
 * dialog and returns Unit.
 */
package app.ai.chat;

import android.app.Dialog;

/** Dismisses the confirmation dialog when the waiting coroutine is cancelled. */
public final class CleanupAction implements e4.l_2 {

    public final int kind;
    public final Dialog dialog;

    public CleanupAction(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public Object f(Object cause) {
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
