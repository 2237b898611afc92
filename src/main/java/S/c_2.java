/*
 * Swipe-to-refresh listener that forwards each refresh gesture to a BindingFragment held in
 * target.
 */
package S;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fileinfo.BindingFragment;

/** The swipe-to-refresh listener of a property tab (kind 6): it refreshes the tab. */
public final class c_2 implements SwipeRefreshLayout.OnRefreshListener {

    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be a BindingFragment, or the cast throws ClassCastException at the first
     * refresh.
     */
    @Override
    public void onRefresh() {
        ((BindingFragment) target).onRefresh();
    }
}
