/*
 * Backs a RecyclerView with an internal list. replace swaps in all items and moveItem reorders
 * one, each notifying the adapter. Subclasses create view holders through the RecyclerView-typed
 * overload.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import recycler.ViewHolder;

/** A RecyclerView adapter over a list that the owner replaces as a whole. */
public abstract class SimpleListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final List<Object> items = new ArrayList<>();

    public Object getItemAt(int position) {
        return items.get(position);
    }

    public List<Object> getItems() {
        // A read-only view of the live list, so it reflects later changes. Passing it to replace
        // would clear it before it is copied.
        return Collections.unmodifiableList(items);
    }

    public void replace(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        // Signals a full refresh, with no per-item animations.
        notifyDataSetChanged();
    }

    public void moveItem(int from, int to) {
        // to is an index into the list after removal. Moving 0 to 2 in [A, B, C, D] gives [B, C,
        // A, D], which matches notifyItemMoved(0, 2).
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract ViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes itself as the parent, so this cast holds.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
