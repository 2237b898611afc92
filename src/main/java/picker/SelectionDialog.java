/*
 * Adds one public, mutable listener field that stays null until a caller assigns it.
 */
package picker;

import androidx.fragment.app.DialogFragment;

/** A dialog whose listener is told of each selection. */
public class SelectionDialog extends DialogFragment {

    public SelectionListener selectionListener;
}
