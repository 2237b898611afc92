/*
 * Each builder instance owns a fresh, empty WindowInsetsCompat.Builder, which its subclasses
 * share.
 */
package app.insets.animation;

import androidx.core.view.WindowInsetsCompat;

/** Builds window insets. */
public class InsetsBuilderBase {

    public final WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder();
}
