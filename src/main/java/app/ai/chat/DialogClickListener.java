/*
 * Resumes the waiting continuation with true when kind is 0 and false for any other kind; the
 * button index passed to onClick plays no part.
 */
package app.ai.chat;

import android.content.DialogInterface;

import o4.h_2;

/** A button of the tool confirmation dialog: kind 0 allows the call, kind 1 rejects it. */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final h_2 continuation;

    public DialogClickListener(int kind, h_2 continuation) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The isActive guard means that once the continuation has been resumed or cancelled, for
        // example by the cancel listener, a later click does nothing.
        if (continuation.isActive()) {
            continuation.resumeWith(kind == 0);
        }
    }
}
