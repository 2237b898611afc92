/*
 * bindPending sets an adapter from onCreateAdapter on the list view, then calls the screen's
 * onAttached; with no screen set, nothing happens.
 */
package preference;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

/** A preference fragment that binds its screen to its list when asked. */
public abstract class PreferenceHost extends PreferenceFragmentCompat {

    public void bindPending() {
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null) {
            getListView().setAdapter(onCreateAdapter(screen));
            screen.onAttached();
        }
    }
}
