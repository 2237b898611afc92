/*
 * Lets a one-argument lambda serve as an accessibility command. The two-argument perform is given
 * a default, leaving perform(View) as the only abstract method.
 */
package accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** An AccessibilityViewCommand that needs no arguments. */
public interface ViewCommand extends AccessibilityViewCommand {

    boolean perform(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        // The arguments are dropped; the returned boolean is passed back unchanged.
        return perform(view);
    }
}
