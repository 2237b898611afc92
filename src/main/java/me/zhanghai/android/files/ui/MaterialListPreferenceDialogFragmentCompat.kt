/*
 * Replaces the ListPreference dialog with a single-choice list that has no OK button. The picked
 * index survives recreation through the saved state. onDialogClosed turns the index into its entry
 * value and stores it only when the dialog closed with a positive result and the change listener
 * agrees.
 */
package me.zhanghai.android.files.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.PreferenceDialogFragmentCompat
import app.announcement.DialogActionListener

/** The dialog of a ListPreference: a tap on an entry picks it and closes the dialog. */
class MaterialListPreferenceDialogFragmentCompat : PreferenceDialogFragmentCompat() {

    /**
     * -1 means nothing is picked; findIndexOfValue also gives -1 when the current value is not
     * among the entry values.
     */
    var clickedDialogEntryIndex = -1

    private val listPreference: ListPreference
        get() = preference as ListPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved index takes precedence over the preference's current value, so a pick made
        // before recreation is kept.
        clickedDialogEntryIndex = savedInstanceState?.getInt(KEY_INDEX)
            ?: listPreference.findIndexOfValue(listPreference.value)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_INDEX, clickedDialogEntryIndex)
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        builder.setSingleChoiceItems(listPreference.entries, clickedDialogEntryIndex, DialogActionListener(7, this))
        // Removes the OK button, so the dialog has no button that gives a positive result.
        builder.setPositiveButton(null, null)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // Index -1 is skipped, so closing with nothing picked changes nothing; index 2, for
        // example, stores entryValues[2] if the change listener returns true.
        if (positiveResult && clickedDialogEntryIndex >= 0) {
            val value = listPreference.entryValues[clickedDialogEntryIndex].toString()
            if (listPreference.callChangeListener(value)) {
                listPreference.value = value
            }
        }
    }

    companion object {
        private const val KEY_INDEX = "clicked_dialog_entry_index"

        @JvmStatic
        fun newInstance(key: String) =
            MaterialListPreferenceDialogFragmentCompat().apply { arguments = Bundle().apply { putString(ARG_KEY, key) } }
    }
}
