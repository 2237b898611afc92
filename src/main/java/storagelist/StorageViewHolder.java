/*
 * Keeps the row's binding, whose root becomes the item view, so the row's views are reached
 * through binding fields.
 */
package storagelist;

import binding.StorageItemBinding;
import holder.SelectableViewHolder;

/** A storage row. */
public final class StorageViewHolder extends SelectableViewHolder {

    public final StorageItemBinding binding;

    public StorageViewHolder(StorageItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
