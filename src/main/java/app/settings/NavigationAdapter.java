/*
 * Serves one of two lists to a RecyclerView, chosen by which constructor runs: bookmark
 * directories (type 0) or storages (type 1). The final viewType decides, in every method, how
 * items are identified, inflated and bound, so one instance never mixes the two kinds. Creation
 * inflates the matching layout and looks up each required child, throwing with the resource name
 * of the first one missing. Binding fills those views from the item, shows or hides the foreground
 * according to the holder's item state, and installs a click listener carrying the adapter and the
 * item.
 */
package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SimpleListAdapter;
import binding.DirectoryItemBinding;
import binding.StorageItemBinding;
import check.Checks;
import click.IndexedClickListener;
import core.Views;
import list.ItemAdapter;

import me.zhanghai.android.files.navigation.BookmarkDirectory;
import me.zhanghai.android.files.storage.Storage;
import me.zhanghai.android.foregroundcompat.ForegroundLinearLayout;

import recycler.ViewHolder;

import shared.UiUtils;

import storagelist.StorageListener;
import storagelist.StorageViewHolder;

import util.Utils;

import me.zhanghai.android.files.R;

public final class NavigationAdapter extends SimpleListAdapter implements ItemAdapter {
    /**
     * Fixed at construction: 0 for bookmark directories, 1 for storages. Every switch treats any
     * value other than 0 as the storage case.
     */
    public final int viewType;
    /**
     * Holds a BookmarkDirectoryListener or a StorageListener to match viewType, typed as Object so
     * one field serves both.
     */
    public final Object listener;

    public NavigationAdapter(BookmarkDirectoryListener listener) {
        super();
        this.viewType = 0;
        Checks.checkParameterNotNull("listener", listener);
        this.listener = listener;
    }

    public NavigationAdapter(StorageListener listener) {
        super();
        this.viewType = 1;
        Checks.checkParameterNotNull("listener", listener);
        this.listener = listener;
    }

    @Override
    public final long getItemId(int i) {
        // Ids come from the item rather than its position, so a row keeps its id when items move
        // within the list.
        switch (this.viewType) {
            case 0:
                return ((BookmarkDirectory) getItemAt(i)).id;
            default:
                return ((Storage) getItemAt(i)).getId();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                BookmarkDirectoryViewHolder bookmarkDirectoryViewHolder = (BookmarkDirectoryViewHolder) viewHolder;
                BookmarkDirectory bookmarkDirectory = (BookmarkDirectory) getItemAt(i);
                DirectoryItemBinding itemBinding = bookmarkDirectoryViewHolder.binding;
                ForegroundLinearLayout root = itemBinding.getRoot();
                Checks.checkExpressionNotNull("getRoot(...)", root);
                Drawable foreground = Views.getForeground(root);
                Checks.checkNotNull(foreground);
                // mutate() gives this row its own drawable state, so hiding the foreground here
                // does not affect other rows sharing the drawable. The foreground is shown unless
                // the holder's item-state flags contain 2.
                foreground.mutate().setVisible(!((bookmarkDirectoryViewHolder.itemState.flags & 2) != 0), false);
                // A new listener is built on every bind, so it refers to the item bound at this
                // position now, not to one from an earlier bind.
                itemBinding.getRoot().setOnClickListener(new IndexedClickListener(this, 4, bookmarkDirectory));
                ((TextView) itemBinding.nameText).setText(bookmarkDirectory.getName());
                ((TextView) itemBinding.summaryText).setText(Utils.toDisplayString(bookmarkDirectory.path));
                return;
            default:
                StorageViewHolder storageViewHolder = (StorageViewHolder) viewHolder;
                Storage storage = (Storage) getItemAt(i);
                StorageItemBinding storageBinding = storageViewHolder.binding;
                ForegroundLinearLayout storageRoot = storageBinding.getRoot();
                Checks.checkExpressionNotNull("getRoot(...)", storageRoot);
                Drawable storageForeground = Views.getForeground(storageRoot);
                Checks.checkNotNull(storageForeground);
                // Same rule as bookmark rows: the foreground is mutated, then hidden when the
                // item-state flags contain 2.
                storageForeground.mutate().setVisible(!((storageViewHolder.itemState.flags & 2) != 0), false);
                storageBinding.getRoot().setOnClickListener(new IndexedClickListener(this, 6, storage));
                ((ImageView) storageBinding.iconImage).setImageResource(storage.getIconRes());
                TextView textView2 = (TextView) storageBinding.nameText;
                textView2.setActivated(storage.isActive());
                // The name is resolved with the text view's own context.
                Context context = textView2.getContext();
                Checks.checkExpressionNotNull("getContext(...)", context);
                textView2.setText(storage.getName(context));
                ((TextView) storageBinding.descriptionText).setText(storage.getDescription());
                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // Declared outside the switch so the shared error path below can read resources from
        // whichever layout was inflated.
        View viewInflate;
        // Resource ID reported when a required child view is missing
        int missingId = R.id.navigation_item_name;
        switch (this.viewType) {
            case 0:
                Checks.checkParameterNotNull("parent", recyclerView);
                Context context = recyclerView.getContext();
                Checks.checkExpressionNotNull("getContext(...)", context);
                // Inflated against the RecyclerView with attachToRoot false, so the view gets the
                // parent's layout params while the RecyclerView does the attaching.
                viewInflate = UiUtils.getLayoutInflater(context).inflate(R.layout.bookmark_directory_item, recyclerView, false);
                // Children are looked up in a fixed order and the first null stops the chain. With
                // the drag handle present and the name missing, missingId keeps its initial name
                // id.
                ImageView imageView = (ImageView) d0_2.u(viewInflate, R.id.navigation_item_drag_handle);
                if (imageView != null) {
                    TextView textView = (TextView) d0_2.u(viewInflate, R.id.navigation_item_name);
                    if (textView != null) {
                        // Set before the path lookup, so a missing path reports the path id.
                        missingId = R.id.navigation_item_path;
                        TextView textView2 = (TextView) d0_2.u(viewInflate, R.id.navigation_item_path);
                        if (textView2 != null) {
                            // The layout root is cast to ForegroundLinearLayout, so the bookmark
                            // layout must have that type at its root.
                            return new BookmarkDirectoryViewHolder(new DirectoryItemBinding((ForegroundLinearLayout) viewInflate, imageView, textView, textView2, 0));
                        }
                    }
                } else {
                    missingId = R.id.navigation_item_drag_handle;
                }
                break;
            default:
                Checks.checkParameterNotNull("parent", recyclerView);
                Context context2 = recyclerView.getContext();
                Checks.checkExpressionNotNull("getContext(...)", context2);
                viewInflate = UiUtils.getLayoutInflater(context2).inflate(R.layout.storage_item, recyclerView, false);
                // Storage rows check description, drag handle, icon, then name. Each else branch
                // records the id that failed, and a missing name leaves the initial value.
                TextView textView3 = (TextView) d0_2.u(viewInflate, R.id.navigation_item_description);
                if (textView3 != null) {
                    ImageView imageView2 = (ImageView) d0_2.u(viewInflate, R.id.navigation_item_drag_handle);
                    if (imageView2 != null) {
                        ImageView imageView3 = (ImageView) d0_2.u(viewInflate, R.id.navigation_item_icon);
                        if (imageView3 != null) {
                            TextView textView4 = (TextView) d0_2.u(viewInflate, R.id.navigation_item_name);
                            if (textView4 != null) {
                                return new StorageViewHolder(new StorageItemBinding((ForegroundLinearLayout) viewInflate, textView3, imageView2, imageView3, textView4));
                            }
                        } else {
                            missingId = R.id.navigation_item_icon;
                        }
                    } else {
                        missingId = R.id.navigation_item_drag_handle;
                    }
                } else {
                    missingId = R.id.navigation_item_description;
                }
                break;
        }
        // Reached only after a lookup returned null, since every full success returns early. For
        // example, a storage row without its icon reports the icon's resource name here.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId));
        NullPointerException nullPointerException = new NullPointerException(strConcat);
        throw nullPointerException;
    }
}
