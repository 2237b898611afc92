/*
 * Keeps the icon, name, description and drag handle of one storage row under a
 * ForegroundLinearLayout root, ready for an adapter to bind.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import me.zhanghai.android.foregroundcompat.ForegroundLinearLayout;

/** The views of a storage row (layout storage_item). */
public final class StorageItemBinding {

    private final ForegroundLinearLayout root;
    public final TextView descriptionText;
    public final ImageView dragHandle;
    public final ImageView iconImage;
    public final TextView nameText;

    public StorageItemBinding(ForegroundLinearLayout root, TextView descriptionText, ImageView dragHandle,
            ImageView iconImage, TextView nameText) {
        // References are stored as passed; this class neither inflates views nor checks them for
        // null.
        this.root = root;
        this.descriptionText = descriptionText;
        this.dragHandle = dragHandle;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    public ForegroundLinearLayout getRoot() {
        return root;
    }
}
