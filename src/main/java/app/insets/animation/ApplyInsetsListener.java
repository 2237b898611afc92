/*
 * Single-method callback that takes a view and its insets and returns WindowInsetsCompat.
 */
package app.insets.animation;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface ApplyInsetsListener {
   WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
