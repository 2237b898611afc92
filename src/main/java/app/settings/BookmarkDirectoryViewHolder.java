/*
 * Selectable row holding a bookmark directory's inflated binding, whose root becomes the row's
 * item view.
 */
package app.settings;

import binding.DirectoryItemBinding;
import holder.SelectableViewHolder;

public final class BookmarkDirectoryViewHolder extends SelectableViewHolder {

    public final DirectoryItemBinding binding;

    public BookmarkDirectoryViewHolder(DirectoryItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }
}
