/*
 * Hosts the preference screen in an activity with a toolbar and shows list preferences in a
 * single-choice dialog. onCreate sets up the toolbar and, only on a fresh start, puts
 * SettingsFragment in the container; after recreation the fragment manager restores the fragment
 * itself. SettingsFragment loads the preference XML and routes ListPreference dialogs to
 * MaterialListPreferenceDialogFragmentCompat, leaving every other dialog to the default handling.
 */
package me.zhanghai.android.files.settings;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import base.BaseActivity;

import me.zhanghai.android.files.R;
import me.zhanghai.android.files.ui.MaterialListPreferenceDialogFragmentCompat;

/** The settings screen: the AI assistant, the talk style and the file manager's preferences. */
public final class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        t(findViewById(R.id.toolbar));
        p2.a_2 appBar = p();
        // When appBar is null, the up button and the title are skipped rather than failing.
        if (appBar != null) {
            appBar.I1(true);
            appBar.L1(R.string.settings_title);
        }
        // With saved state the fragment manager has already restored SettingsFragment, and adding
        // another would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.settings, rootKey);
        }

        /** A list preference picks its entry with one tap. */
        @Override
        public void onDisplayPreferenceDialog(Preference preference) {
            if (!(preference instanceof ListPreference)) {
                super.onDisplayPreferenceDialog(preference);
                return;
            }
            MaterialListPreferenceDialogFragmentCompat fragment =
                    MaterialListPreferenceDialogFragmentCompat.newInstance(preference.getKey());
            // The dialog fragment looks up its preference through the target fragment and the key
            // in its arguments, so the target has to be set before show.
            fragment.setTargetFragment(this, 0);
            fragment.show(getParentFragmentManager(), MaterialListPreferenceDialogFragmentCompat.class.getName());
        }
    }
}
