package app.announcement;

import I4.ItemBinding;

import p0.ViewHolder;

/**
 * Holds its binding so the item view can be rebound.
 */
public final class UpdateViewModel extends ViewHolder {
	public final ItemBinding state;

	public UpdateViewModel(final ItemBinding state) {
		super(state.a());
		this.state = state;
	}
}
