/*
 * Keeps the row's binding, whose root becomes the holder's item view, so binding code reaches the
 * row's views through state.
 */
package app.tools;

import databinding.ItemBinding;

import recycler.ViewHolder;

/** Holds the views of one row of the tools list. */
public final class ActionViewHolder extends ViewHolder {

    public final ItemBinding state;

    public ActionViewHolder(ItemBinding state) {
        super(state.getRoot());
        this.state = state;
    }
}
