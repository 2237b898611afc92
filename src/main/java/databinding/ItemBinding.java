/*
 * One card binding reused for two row types. kind records which type it is, and so what each of
 * the three generic views holds.
 */
package databinding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

/**
 * A card row with three views. Kind 4 is an announcement (title, content, date), kind 5 a tool
 * (icon, summary, title).
 */
public final class ItemBinding {

    public final MaterialCardView root;
    /**
     * The views are plain View, so the adapter must cast each one to the widget its kind requires.
     */
    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;
    public final int kind;

    public ItemBinding(MaterialCardView root, View primaryView, View secondaryView,
            View tertiaryView, int kind) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.kind = kind;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
