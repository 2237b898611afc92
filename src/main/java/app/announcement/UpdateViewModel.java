/*
 * List view holder that passes an ItemBinding's root view to ViewHolder and keeps the binding so
 * its views can be reached later.
 */
package app.announcement;

import databinding.ItemBinding;

import recycler.ViewHolder;

public final class UpdateViewModel extends ViewHolder {
	public final ItemBinding state;

	public UpdateViewModel(final ItemBinding state) {
		super(state.getRoot());
		this.state = state;
	}
}
