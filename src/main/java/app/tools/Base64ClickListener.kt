/*
 * Handles the Base64 tool screen's button clicks, with the integer action chosen at construction
 * picking the behaviour. Picking an image, saving text and saving an image go through the
 * activity's result launchers. One button opens a path dialog that hands off to
 * DialogClickListener, and another copies the output text to the clipboard. The decode action
 * cleans the input, then decodes it to bytes and then to a bitmap off the main thread in the
 * activity's lifecycle scope, and shows the result. All state lives on the activity: encodedText,
 * base64Data, imageData and binding; decoding sets imageData, which the save-image action then
 * checks.
 */
package app.tools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.announcement.DialogClickListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R
import me.zhanghai.android.files.file.MimeType
import me.zhanghai.android.files.tools.Base64ToolActivity
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Any action value other than 0 to 4, negatives included, falls through to the save-image branch.
 */
class Base64ClickListener(private val activity: Base64ToolActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> { // 打开图片按钮
                try {
                    // Any exception thrown while launching is shown as a toast, using a fixed
                    // fallback text when its message is null.
                    activity.pickImageLauncher.launch(P1.a_2.L(MimeType.IMAGE_ANY))
                } catch (e: Exception) {
                    activity.showToast(e.message ?: "无法打开图片选择器")
                }
            }
            1 -> { // 打开源文件按钮 - 弹出对话框输入路径
                val input = EditText(activity)
                input.hint = "/sdcard/Pictures/xxx.png"
                // The field is prefilled from activity.encodedText, with the cursor placed after
                // its last character.
                input.setText(activity.encodedText)
                input.setSelection(input.text.length)
                val container = FrameLayout(activity)
                // This converts 20dp to pixels; at density 2.0 that gives 40px left and right,
                // 20px top and 0 bottom.
                val padding = (20 * container.resources.displayMetrics.density).toInt()
                container.setPadding(padding, padding / 2, padding, 0)
                container.addView(input)
                AlertDialog.Builder(activity)
                    .setTitle(R.string.tool_base64_open_source_file)
                    .setView(container)
                    .setPositiveButton(android.R.string.ok, DialogClickListener(input, 4, activity))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            2 -> { // 复制结果按钮
                val resultText = activity.getOutputText()
                // When the output is empty the clipboard is left untouched and the no-result
                // message is shown instead.
                val message = if (resultText.isEmpty()) {
                    activity.getString(R.string.tool_base64_encode_no_result_yet)
                } else {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Base64", resultText))
                    activity.getString(R.string.copied_to_clipboard)
                }
                activity.showToast(message)
            }
            3 -> { // 保存结果按钮
                // Saving depends on activity.base64Data, not on the output text the copy button
                // reads.
                if (activity.base64Data.isEmpty()) {
                    val message = activity.getString(R.string.tool_base64_encode_no_result_yet)
                    activity.showToast(message)
                } else {
                    // Locale.US keeps the timestamp digits ASCII whatever the device locale,
                    // giving a name like base64-yyyyMMdd-HHmmss.txt.
                    val defaultName = "base64-" + SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date()) + ".txt"
                    activity.createTextLauncher.launch(defaultName)
                }
            }
            4 -> { // 解码并预览按钮
                val binding = activity.binding
                var input = binding.input.text.toString().trim()
                // 处理可能的 data:image/xxx;base64, 前缀
                val commaIndex = input.indexOf(";base64,")
                // ";base64," is 8 characters, so "data:image/png;base64,AAAA" becomes "AAAA";
                // without the "data:" start the marker stays in the input.
                if (input.startsWith("data:") && commaIndex >= 0) {
                    input = input.substring(commaIndex + 8)
                }
                // 移除空白字符
                input = input.filter { !it.isWhitespace() }
                // Input that is empty after cleaning fails at once, before the loading state is
                // turned on.
                if (input.isEmpty()) {
                    val message = activity.getString(R.string.tool_base64_decode_failed)
                    activity.showToast(message)
                    return
                }
                activity.setLoading(true)
                activity.lifecycleScope.launch {
                    val bytes = withContext(Dispatchers.IO) { DecodeBase64Task(input, null).k(Unit) as ByteArray? }
                    // A null or zero-length decode counts as failure, and loading is cleared
                    // before the toast.
                    if (bytes == null || bytes.isEmpty()) {
                        activity.setLoading(false)
                        val message = activity.getString(R.string.tool_base64_decode_failed)
                        activity.showToast(message)
                        return@launch
                    }
                    val bitmap = withContext(Dispatchers.IO) { DecodeImageTask(bytes, null).k(Unit) as android.graphics.Bitmap? }
                    // Loading is cleared before the bitmap is checked, so both outcomes hide it.
                    activity.setLoading(false)
                    if (bitmap == null) {
                        val message = activity.getString(R.string.tool_base64_decode_failed)
                        activity.showToast(message)
                        return@launch
                    }
                    // imageData is set only once a bitmap decodes, which enables the save-image
                    // branch.
                    activity.imageData = bytes
                    activity.binding.imageContainer.visibility = View.VISIBLE
                    activity.binding.imageView.visibility = View.VISIBLE
                    activity.binding.imageView.setImageBitmap(bitmap)
                    activity.binding.infoContainer.visibility = View.VISIBLE
                    // The info line shows the pixel size, such as "640×480", and the byte count
                    // passed through formatFileSize.
                    val infoText = activity.getString(R.string.decode_complete_info, "${bitmap.width}×${bitmap.height}", Base64ToolActivity.formatFileSize(bytes.size.toLong()))
                    activity.binding.infoText.text = infoText
                }
            }
            else -> { // 保存图片按钮
                // The save-image branch needs imageData, which only a successful decode sets.
                if (activity.imageData == null) {
                    val message = activity.getString(R.string.tool_base64_encode_no_result_yet)
                    activity.showToast(message)
                } else {
                    val defaultName = "decoded-" + SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date()) + ".png"
                    activity.createImageLauncher.launch(defaultName)
                }
            }
        }
    }
}
