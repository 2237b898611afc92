/*
 * Adds nothing to RecyclerView.ViewHolder; subclasses hand their item root view to this
 * constructor.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The base of the app's list view holders. */
public abstract class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
