/*
 * Holds one final TextView reference, set once at construction.
 */
package textview;

import android.widget.TextView;

/** Helper state kept for one TextView. */
public final class TextViewHelper {

    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
