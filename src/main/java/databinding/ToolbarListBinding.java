/*
 * Holds a toolbar and a RecyclerView under a LinearLayout root, tagged by kind so that one class
 * can stand for more than one such layout.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** A toolbar over a list (layout tools_activity); kind 0 is the tools list. */
public final class ToolbarListBinding {

    public final LinearLayout root;
    public final RecyclerView rcvToolsList;
    public final Toolbar toolbar;
    public final int kind;

    public ToolbarListBinding(LinearLayout root, RecyclerView rcvToolsList, Toolbar toolbar,
            int kind) {
        this.root = root;
        this.rcvToolsList = rcvToolsList;
        this.toolbar = toolbar;
        // kind is stored for callers to check; this class never branches on it.
        this.kind = kind;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
