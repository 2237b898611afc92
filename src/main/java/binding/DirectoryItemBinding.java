/*
 * Keeps the views of one bookmark directory row, so an adapter can set the name and summary texts
 * and reach the drag handle without repeated lookups.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import me.zhanghai.android.foregroundcompat.ForegroundLinearLayout;

/** The views of a bookmark directory row (layout bookmark_directory_item). */
public final class DirectoryItemBinding {

    /**
     * Unlike the public child views, the root is reachable only through getRoot.
     */
    private final ForegroundLinearLayout root;
    public final ImageView dragHandle;
    public final TextView nameText;
    public final TextView summaryText;

    /** variant is 0, the only layout of this binding. */
    public DirectoryItemBinding(ForegroundLinearLayout root, ImageView dragHandle, TextView nameText,
            TextView summaryText, int variant) {
        this.root = root;
        this.dragHandle = dragHandle;
        this.nameText = nameText;
        this.summaryText = summaryText;
    }

    public ForegroundLinearLayout getRoot() {
        return root;
    }
}
