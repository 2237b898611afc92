/*
 * Remembers the dialog that DialogFragment creates, so it can be reached after creation.
 */
package app.fragment.transition;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A DialogFragment that keeps its dialog and the listener told when it is dismissed. */
public class DismissibleDialogFragment extends DialogFragment {

    /**
     * Starts as the fragment itself, since DialogFragment implements OnDismissListener.
     */
    public DialogInterface.OnDismissListener dismissListener = this;
    public Dialog shownDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // shownDialog is null until onCreateDialog runs and afterwards holds the most recently
        // created dialog.
        shownDialog = super.onCreateDialog(savedInstanceState);
        return shownDialog;
    }
}
