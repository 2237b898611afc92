/*
 * Registers an image document picker while the preference is attached, and offers choose or remove
 * in a dialog on click. The summary tells whether a background image is set. The picked document
 * goes to BackgroundImageResultCallback, and the dialog's choices go to
 * BackgroundImageDialogListener.
 */
package me.zhanghai.android.files.settings

import android.content.Context
import android.util.AttributeSet
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.settings.AppSettings
import app.settings.BackgroundImageDialogListener
import app.settings.BackgroundImageResultCallback
import document.PickedDocument
import me.zhanghai.android.files.R
import me.zhanghai.android.files.file.MimeType

/** The background image: pick one with the document picker, or remove it. */
class BackgroundImagePreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    @JvmField
    var imageLauncher: ActivityResultLauncher<List<MimeType>>? = null

    override fun onAttached() {
        super.onAttached()
        // Without an activity nothing is registered, and imageLauncher stays null.
        val activity = context.findActivity() ?: return
        @Suppress("UNCHECKED_CAST")
        val callback = BackgroundImageResultCallback(this, activity) as ActivityResultCallback<PickedDocument?>
        // Registered by key without a lifecycle owner, so it stays registered until onDetached
        // unregisters it.
        imageLauncher = activity.activityResultRegistry.register(key, PickedDocument.Contract(), callback)
    }

    override fun onDetached() {
        imageLauncher?.unregister()
        imageLauncher = null
        super.onDetached()
    }

    override fun onClick() {
        val entries = arrayOf(
            context.getString(R.string.background_image_choose), context.getString(R.string.background_image_remove)
        )
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(entries, BackgroundImageDialogListener(entries, entries[1], this))
            .show()
    }

    override fun getSummary(): CharSequence = context.getString(
        if (AppSettings.BACKGROUND_IMAGE.value.isNullOrEmpty()) R.string.background_image_none else R.string.background_image_set
    )

    /**
     * Made public so code outside the class can ask for a redraw, for example of the summary.
     */
    public override fun notifyChanged() = super.notifyChanged()
}
