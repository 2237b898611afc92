/*
 * When the dialog is cancelled, for example by the back key or an outside touch, the waiting
 * continuation is resumed with false, the same answer the reject button gives.
 */
package app.fragment.transition;

import android.content.DialogInterface;

import o4.h_2;

/** Cancelling the tool confirmation dialog rejects the call. */
public final class t_2 implements DialogInterface.OnCancelListener {

    public final int kind;
    public final h_2 continuation;

    public t_2(int kind, h_2 continuation) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The isActive guard stops a cancel that follows a button click, or the coroutine's own
        // cancellation, from resuming a second time.
        if (continuation.isActive()) {
            continuation.resumeWith(false);
        }
    }
}
