package app.tools

import androidx.appcompat.app.AlertDialog
import app.announcement.DialogClickListener
import me.zhanghai.android.files.R
import me.zhanghai.android.files.file.MimeType
import me.zhanghai.android.files.tools.FileHashActivity

/** Click handler for the file hash screen; [mode] selects the action. */
class FileHashClickListener(
    private val activity: FileHashActivity,
    private val mode: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (mode) {
            0 -> { try {
                activity.pickFileLauncher.launch(listOf(MimeType(MimeType.ANY)))
            } catch (e: Exception) { activity.showToast(e.message ?: "无法打开文件选择器") } }
            1 -> {
                val editText = android.widget.EditText(activity).apply {
                    hint = "/sdcard/Download/xxx.apk"; setText(activity.pathText)
                    // Puts the cursor after the prefilled path.
                    setSelection(text.length)
                }
                val container = android.widget.FrameLayout(activity).apply {
                    // 20dp in pixels. At density 2.0 this is 40px on the sides and 20px on top.
                    val px = (20 * resources.displayMetrics.density).toInt()
                    setPadding(px, px / 2, px, 0); addView(editText)
                }
                AlertDialog.Builder(activity).setTitle(R.string.file_hash_custom_file_dialog_title)
                    .setView(container)
                    .setPositiveButton(android.R.string.ok, DialogClickListener(editText, 5, activity))
                    .setNegativeButton(android.R.string.cancel, null).show()
            }
            else -> {
                val hash = activity.shareText
                // An empty hash writes nothing to the clipboard and only shows the nothing-to-copy
                // toast.
                val msg = if (hash.isEmpty()) R.string.tool_nothing_to_copy else {
                    val cm = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
                        as android.content.ClipboardManager
                    cm.setPrimaryClip(android.content.ClipData.newPlainText("Hash", hash))
                    R.string.tool_copied_to_clipboard
                }
                activity.showToast(activity.getString(msg))
            }
        }
    }
}
