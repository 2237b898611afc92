/*
 * One binding class serves two layouts, chosen by which constructor runs. Each constructor sets
 * every field of the other layout to null. Only root and progress hold a view in both forms, so
 * code must know which form it holds before it reads any other field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of two layouts: a chat bubble (card, title, text, result, progress) and the announcement
 * screen (list, empty and error texts, progress, toolbar). The fields of the other layout stay
 * null.
 */
public final class AssistantItemBinding {

    /**
     * root is typed View because it is a FrameLayout in the bubble form and a LinearLayout in the
     * announcement form.
     */
    public final View root;
    public final MaterialCardView card;
    public final TextView result;
    public final ProgressBar progress;
    public final TextView text;
    public final TextView title;
    public final RecyclerView list;
    public final TextView emptyText;
    public final TextView errorText;
    public final Toolbar toolbar;

    /**
     * Bubble form: list, emptyText, errorText and toolbar stay null here.
     */
    public AssistantItemBinding(FrameLayout root, MaterialCardView card, TextView result,
            ProgressBar progress, TextView text, TextView title) {
        this.root = root;
        this.card = card;
        this.result = result;
        this.progress = progress;
        this.text = text;
        this.title = title;
        this.list = null;
        this.emptyText = null;
        this.errorText = null;
        this.toolbar = null;
    }

    /**
     * Announcement form: card, result, text and title stay null here.
     */
    public AssistantItemBinding(LinearLayout root, RecyclerView list, TextView emptyText,
            TextView errorText, ProgressBar progress, Toolbar toolbar, int kind) {
        this.root = root;
        this.list = list;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.progress = progress;
        this.toolbar = toolbar;
        this.card = null;
        this.result = null;
        this.text = null;
        this.title = null;
    }

    public View getRoot() {
        return root;
    }
}
