package app.insets.animation;

import android.view.View;

import N.M0_2;

/**
 * Receives a view and its compat insets and returns insets.
 */
public interface ApplyInsetsListener {
   M0_2 onApplyInsets(View view, M0_2 insets);
}
