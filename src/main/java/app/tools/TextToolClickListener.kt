package app.tools

import android.widget.TextView
import me.zhanghai.android.files.R
import me.zhanghai.android.files.provider.root.IndexedFunction
import me.zhanghai.android.files.tools.TextToolActivity

/** Click handler for the text tool's buttons; [mode] selects the action. */
class TextToolClickListener(
    private val activity: TextToolActivity,
    private val mode: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (mode) {
            // The IndexedFunction codes are not in button order. Each is paired here with
            // its own title, so keep pairs together when editing.
            0 -> activity.transformText(R.string.text_tool_to_lower_case, IndexedFunction(11))
            1 -> activity.transformText(R.string.text_tool_to_upper_case, IndexedFunction(13))
            2 -> activity.transformText(R.string.text_tool_to_title_case, IndexedFunction(12))
            3 -> activity.transformText(R.string.text_tool_to_sentence_case, IndexedFunction(10))
            4 -> {
                // Copies the output pane, not the input.
                val text = (activity.binding.outputText as TextView).text.toString()
                // Empty output copies nothing and still shows a toast.
                val msg = if (text.isEmpty()) {
                    R.string.tool_nothing_to_copy
                } else {
                    val cm = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
                        as android.content.ClipboardManager
                    cm.setPrimaryClip(android.content.ClipData.newPlainText("Text", text))
                    R.string.tool_copied_to_clipboard
                }
                android.widget.Toast.makeText(activity, activity.getString(msg), android.widget.Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Every mode above 4 lands here. It moves the output into the input with the
                // cursor at the end.
                val text = (activity.binding.outputText as TextView).text.toString()
                // Empty output leaves the input unchanged.
                if (text.isNotEmpty()) {
                    (activity.binding.inputEdit as android.widget.EditText)
                        .setText(text)
                    (activity.binding.inputEdit as android.widget.EditText)
                        .setSelection(text.length)
                }
            }
        }
    }
}
