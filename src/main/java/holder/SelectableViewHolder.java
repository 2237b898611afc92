/*
 * Gives each draggable row its own mutable state, whose flags are tested against FLAG_DRAGGING.
 */
package holder;

import android.view.View;

import recycler.ViewHolder;

/** A list row that can be picked up and dragged; itemState.flags has bit 2 set while it is dragged. */
public abstract class SelectableViewHolder extends ViewHolder {

    public static final int FLAG_DRAGGING = 2;

    /**
     * The field is final but the state is mutable: callers change flags in place instead of
     * replacing the state.
     */
    public final ItemState itemState = new ItemState();

    public SelectableViewHolder(View itemView) {
        super(itemView);
    }

    public static final class ItemState {

        public int flags;
    }
}
