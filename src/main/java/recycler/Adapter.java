/*
 * The final ViewGroup overload casts its parent to RecyclerView and forwards it, so subclasses
 * implement only the RecyclerView overload; RecyclerView passes itself as the parent.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The base of the app's list adapters, whose holders are created for a RecyclerView parent. */
public abstract class Adapter extends RecyclerView.Adapter<ViewHolder> {

    public abstract ViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
