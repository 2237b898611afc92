/*
 * Edits a text file in a plain EditText and tracks whether the text has changed since the last
 * read. The file is read only when there is no saved state. Back presses and the reload menu item
 * both check isChanged: with changes they show a confirmation fragment as a child, and without
 * changes they close or reload at once.
 */
package me.zhanghai.android.files.viewer.text

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import editor.ConfirmCloseDialogFragment
import editor.ConfirmCloseListener
import editor.ConfirmReloadDialogFragment
import editor.ConfirmReloadListener
import fragments.finish
import fragments.showAsChild
import fragments.showToast
import j3.r_2
import me.zhanghai.android.files.R
import util.PathArgs
import util.getArgs
import util.parcelableCreator
import util.putArgs
import util.readPath
import java.io.IOException
import java.nio.file.Files

/** Shows a text file for editing; closing or reloading with changes asks first. */
class TextEditorFragment : Fragment(), ConfirmCloseListener, ConfirmReloadListener {

    lateinit var editText: EditText
        private set

    /** Whether the text differs from what was last read. */
    var isChanged = false
        private set

    private val path: r_2
        get() = getArgs<Args>().path

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started; while active it always takes the back press and routes it to close.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = close()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        editText = EditText(inflater.context)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit sets the flag, including the setText in reload, which is why reload
                // clears the flag only after setting the text.
                isChanged = true
            }
        })
        // Skipped after recreation, so recreating the fragment does not read the file again.
        if (savedInstanceState == null) {
            reload()
        }
        return editText
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, MENU_RELOAD, Menu.NONE, R.string.text_editor_reload)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // With unsaved changes, reloading waits for a confirmation child dialog; otherwise the
            // file is read at once.
            MENU_RELOAD ->
                if (isChanged) ConfirmReloadDialogFragment().showAsChild(this) else reload()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Closes the editor; with unsaved changes, ConfirmCloseDialogFragment asks first. */
    fun close() {
        if (isChanged) ConfirmCloseDialogFragment().showAsChild(this) else finish()
    }

    /** Reads the file again, dropping the changes. */
    fun reload() {
        try {
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8, and the whole file is read
            // into memory.
            editText.setText(String(Files.readAllBytes(path.path)))
            // Cleared after setText, whose text change has just set the flag, so a fresh read
            // counts as unchanged.
            isChanged = false
        } catch (e: IOException) {
            // On a read failure the old text and the flag stay as they were, and the exception
            // text is shown in a toast.
            showToast(e.toString())
        }
    }

    class Args(path: r_2) : PathArgs(path) {
        companion object {
            @JvmField
            val CREATOR = parcelableCreator { Args(it.readPath()) }
        }
    }

    companion object {
        private const val MENU_RELOAD = Menu.FIRST

        fun newInstance(path: r_2) = TextEditorFragment().putArgs(Args(path), Args::class)
    }
}
