/*
 * Gives a file properties tab direct references to its progress bar, error text, row container,
 * scroll view and refresh layout. All of them are set once in the constructor and never replaced,
 * so the tab code can switch between them without looking views up.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.ThemedSwipeRefreshLayout;

/** The views of a file property tab (layout file_properties_tab_fragment). */
public final class FilePropertiesTabBinding {

    private final FrameLayout root;
    public final TextView errorText;
    public final LinearLayout linearLayout;
    public final ProgressBar progress;
    public final NestedScrollView scrollView;
    public final ThemedSwipeRefreshLayout swipeRefreshLayout;

    public FilePropertiesTabBinding(FrameLayout root, TextView errorText, LinearLayout linearLayout,
            ProgressBar progress, NestedScrollView scrollView, ThemedSwipeRefreshLayout swipeRefreshLayout) {
        // Each reference is stored exactly as given, and none is checked for null.
        this.root = root;
        this.errorText = errorText;
        this.linearLayout = linearLayout;
        this.progress = progress;
        this.scrollView = scrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
