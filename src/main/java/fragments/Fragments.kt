/*
 * Extensions that let fragments close themselves, show short toasts, start activities without
 * crashing when no app matches, and show dialogs as child fragments.
 */
package fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import me.zhanghai.android.files.R

/** Closes the screen of a fragment. */
fun Fragment.finish() = requireActivity().finish()

/** Closes a dialog fragment. */
fun DialogFragment.finish() = dismiss()

fun Fragment.showToast(text: CharSequence) =
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

/** Starts an activity, with a toast when nothing can handle the intent. */
fun Fragment.startActivitySafe(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Only ActivityNotFoundException is caught; any other failure from startActivity still
        // propagates.
        showToast(getString(R.string.activity_not_found))
    }
}

/** Shows a dialog fragment as a child of parent. */
fun <F : DialogFragment> F.showAsChild(parent: Fragment): F {
    // The tag is the dialog's class name, and this is returned so the call can be chained.
    show(parent.childFragmentManager, javaClass.name)
    return this
}
